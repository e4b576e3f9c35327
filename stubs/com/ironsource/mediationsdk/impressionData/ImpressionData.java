// Stand-in for IronSource's ImpressionData: the revenue data of one impression.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {}
