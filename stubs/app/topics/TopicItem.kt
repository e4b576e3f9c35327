// Stand-in for androidx.privacysandbox.ads-adservices' Topic (not served): one topic of a topics response.
package app.topics

data class TopicItem(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
