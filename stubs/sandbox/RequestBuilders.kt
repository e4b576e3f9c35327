// Stand-in for the shrunk request helpers of androidx.privacysandbox.ads-adservices (not served): a
// platform GetTopicsRequest builder, and the same builder with the ads SDK name that
// app.topics.TopicsRequestParams carries.
package sandbox

import android.adservices.topics.GetTopicsRequest

object RequestBuilders {
    @JvmStatic
    fun newBuilder(): GetTopicsRequest.Builder = GetTopicsRequest.Builder()

    @JvmStatic
    fun withSdkName(builder: GetTopicsRequest.Builder): GetTopicsRequest.Builder =
        builder.setAdsSdkName("com.google.android.gms.ads")
}
