// Stand-in for LevelPlay's LevelPlayAdInfo: the info of a loaded ad.
package com.unity3d.mediation;

public class LevelPlayAdInfo {}
