// Stand-in for the Facebook SDK's GraphResponse (shrunk; the SDK is not served): c is the request's error,
// null on success, and d its JSON body.
package com.facebook

import org.json.JSONObject

class w_2(@JvmField val c: FacebookRequestError?, @JvmField val d: JSONObject?)
