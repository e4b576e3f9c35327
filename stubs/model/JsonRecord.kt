// Stand-in for an SDK's shrunk JSON-backed record (not served).
package model

import org.json.JSONObject

class JsonRecord(@JvmField val json: JSONObject)
