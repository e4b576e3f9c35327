// Stand-in for the shrunk name of FirebaseRemoteConfigSettings and its Builder: b = the minimum
// fetch interval in seconds; j(builder) builds the settings.
package A5

class j() {
    @JvmField var b: Long = 43200L

    constructor(builder: j) : this() {
        b = builder.b
    }
}
