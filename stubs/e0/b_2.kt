// Stand-in for androidx.datastore's preferencesDataStore delegate under its shrunk name: a = the
// store's name.
package e0

class b_2(@JvmField val a: String)
