// Stand-in for kotlinx.serialization's KSerializer (not served) as the merged serializer cache
// names it; no member is called.
package callbacks

interface SerialHandler
