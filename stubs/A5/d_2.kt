// Stand-in for the shrunk callable of FirebaseRemoteConfig.setConfigSettingsAsync (kind 0): it
// stores the settings on the remote config.
package A5

import java.util.concurrent.Callable

class d_2(val kind: Int, val config: RemoteConfigInstance, val settings: j) : Callable<Void?> {
    override fun call(): Void? {
        config.settings = settings
        return null
    }
}
