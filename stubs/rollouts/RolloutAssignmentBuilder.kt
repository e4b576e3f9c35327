// Stand-ins for Firebase Remote Config's rollout state (not served): the interop RolloutAssignment
// with its AutoValue builder (setFlags marks the template version as set), and RolloutsState.
package rollouts

object RolloutDefaults {
    @JvmField
    val marker = Any()
}

class RolloutAssignment(
    @JvmField val rolloutId: String,
    @JvmField val variantId: String,
    @JvmField val parameterKey: String,
    @JvmField val parameterValue: String,
    @JvmField val templateVersion: Long
)

class RolloutAssignmentBuilder {
    @JvmField var rolloutId: String? = null
    @JvmField var variantId: String? = null
    @JvmField var parameterKey: String? = null
    @JvmField var parameterValue: String? = null
    @JvmField var templateVersion: Long = 0L
    @JvmField var setFlags: Int = 0

    fun build(): RolloutAssignment {
        val missing = StringBuilder()
        if (rolloutId == null) missing.append(" rolloutId")
        if (variantId == null) missing.append(" variantId")
        if (parameterKey == null) missing.append(" parameterKey")
        if (parameterValue == null) missing.append(" parameterValue")
        if (setFlags and 1 == 0) missing.append(" templateVersion")
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:$missing")
        return RolloutAssignment(rolloutId!!, variantId!!, parameterKey!!, parameterValue!!, templateVersion)
    }
}

class RolloutsSnapshot(@JvmField val rolloutAssignments: Set<Any?>)
