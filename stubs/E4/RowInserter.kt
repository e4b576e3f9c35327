// Stand-in for the shrunk name of Firebase's component factory (firebase-components): builds a
// component from its container.
package E4

import x6.TalneDorDao

interface RowInserter {
    fun create(container: TalneDorDao): Any?
}
