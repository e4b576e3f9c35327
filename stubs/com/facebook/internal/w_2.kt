// Stand-in for the Facebook SDK's enum (shrunk to w_2) of dialog actions served from the fb.gg
// authority, with a = the action name. No Gaming Services dialogs exist here, so it lists none.
package com.facebook.internal

enum class w_2(@JvmField val a: String)
