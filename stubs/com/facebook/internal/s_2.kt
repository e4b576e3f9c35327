// Stand-in for the Facebook SDK's FetchedAppSettings (shrunk to s_2): g = automatic app-event
// logging enabled by the server settings.
package com.facebook.internal

class s_2(@JvmField val g: Boolean)
