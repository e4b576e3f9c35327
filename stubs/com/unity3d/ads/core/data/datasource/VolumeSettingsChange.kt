// Stand-in for the Unity Ads SDK's volume settings change (a mute or volume change), only as a type.
package com.unity3d.ads.core.data.datasource

open class VolumeSettingsChange
