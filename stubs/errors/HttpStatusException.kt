// Stand-in for Retrofit's HttpException as the shrinker renamed it: the failed response it carries.
package errors

import http.HttpResponse

class HttpStatusException(@JvmField val response: HttpResponse) : Exception("HTTP error")
