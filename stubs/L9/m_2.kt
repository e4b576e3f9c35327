// Stand-in for the shrunk kotlinx.serialization.json JsonElement.
package L9

open class m_2
