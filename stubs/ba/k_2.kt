// The shrunk name of okio's BufferedSource (okio, served) as the copied Coil classes import it.
package ba

typealias k_2 = okio.BufferedSource
