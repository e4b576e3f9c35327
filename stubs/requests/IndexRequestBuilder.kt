// Stand-in for the Facebook SDK's index-request builder (not served): the request is a plain map.
package requests

object IndexRequestBuilder {
    @JvmStatic
    fun build(tree: String, token: String?, applicationId: String?): Map<String, String?> =
        mapOf("tree" to tree, "access_token" to token, "app_id" to applicationId)
}
