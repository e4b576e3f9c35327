// Stand-in for OkHttp's RoutePlanner as the merged holder names it (internal in the served OkHttp).
package app.holder

interface RoutePlanner
