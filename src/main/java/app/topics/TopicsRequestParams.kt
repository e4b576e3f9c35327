/*
 * Holds the observation flag for a topics request together with a fixed SDK name, and bases
 * equality and hashing on both. Because the name never varies, two instances are equal exactly
 * when their flags match.
 */
package app.topics

class TopicsRequestParams(val shouldRecordObservation: Boolean) {
    private val adsSdkName: String = "com.google.android.gms.ads"
    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsRequestParams) return false
        return this.adsSdkName == other.adsSdkName && this.shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        var hash = adsSdkName.hashCode()
        hash = 31 * hash + shouldRecordObservation.hashCode()
        return hash
    }
}
