// Stand-in for IronSource's AdInfo: the info of a loaded ad.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {}
