// Stand-in for the shrunk name of Firebase's component container (firebase-components).
package x6

interface TalneDorDao
