/*
 * Extends the base provider so that version 1 requests also carry the caller's
 * shouldRecordObservation flag. Any other version falls back to the base request, which sets only
 * the SDK name.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import sandbox.RequestBuilders

class RecordingTopicsProvider(topicsManager: TopicsManager, val version: Int) :
    TopicsProvider(topicsManager) {
    override fun buildRequest(request: TopicsRequestParams): GetTopicsRequest {
        when {
            version == 1 -> {
                return RequestBuilders.withSdkName(RequestBuilders.newBuilder())
                    .setShouldRecordObservation(request.shouldRecordObservation)
                    .build()
            }
        }
        return super.buildRequest(request)
    }
}
