// Stand-in for an SDK's shrunk response converter (not served): turns a response into a value.
package net

interface ResponseConverter {
    fun convert(o1: Any?): Any?
}
