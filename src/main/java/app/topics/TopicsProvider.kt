/*
 * Fetches ad topics from the platform TopicsManager as a suspend call and turns the response into
 * a TopicsResult. getTopics goes through fetchTopics, which suspends in requestTopics until the
 * ContinuationReceiver gets the manager's answer. Each returned topic's taxonomy version, model
 * version and ID are then copied into a TopicItem. Subclasses change only the request that
 * buildRequest produces.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationReceiver
import sandbox.CallbackExecutor
import sandbox.RequestBuilders

abstract class TopicsProvider(val mTopicsManager: TopicsManager) {

    open suspend fun getTopics(request: TopicsRequestParams): TopicsResult {
        return fetchTopics(request)
    }

    private suspend fun fetchTopics(request: TopicsRequestParams): TopicsResult {
        val topicResponse = requestTopics(request)
        val mappedTopics =
            topicResponse.topics.map {
                TopicItem(
                    it.taxonomyVersion,
                    it.modelVersion,
                    it.topicId
                )
            }
        return TopicsResult(mappedTopics)
    }

    private suspend fun requestTopics(request: TopicsRequestParams) =
        suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            mTopicsManager.getTopics(
                buildRequest(request),
                CallbackExecutor(0),
                ContinuationReceiver(continuation))
        }

    /**
     * The base request does not read the params at all.
     */
    open fun buildRequest(request: TopicsRequestParams): GetTopicsRequest =
        RequestBuilders.withSdkName(RequestBuilders.newBuilder())
            .build()
}
