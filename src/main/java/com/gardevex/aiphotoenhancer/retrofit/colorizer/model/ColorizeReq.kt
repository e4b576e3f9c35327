/*
 * Holds six string fields, including renderFactor, as one immutable request value.
 */
package com.gardevex.aiphotoenhancer.retrofit.colorizer.model

data class ColorizeReq (val api_key:String, val packagename:String, val img:String, val time:String, val renderFactor:String, val Authorization:String)
