// Stand-in for LevelPlay's LevelPlayAdError: why an ad failed.
package com.unity3d.mediation;

public class LevelPlayAdError {}
