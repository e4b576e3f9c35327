// Stand-in for Play Billing's internal zzco (obfuscated, not in the served billing API).
package com.google.android.gms.internal.play_billing

class zzco
