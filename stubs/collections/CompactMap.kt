// The shrunk name of androidx.collection.ArrayMap.
package collections

typealias CompactMap = androidx.collection.ArrayMap<Any?, Any?>
