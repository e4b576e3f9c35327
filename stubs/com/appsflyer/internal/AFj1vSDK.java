// Stand-in for AppsFlyer SDK internals merged under this name (not a public API): a queued task.
package com.appsflyer.internal;

public class AFj1vSDK {}
