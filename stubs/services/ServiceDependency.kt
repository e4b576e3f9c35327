// Stand-in for an SDK service a Dagger provider hands out (not served).
package services

class ServiceDependency
