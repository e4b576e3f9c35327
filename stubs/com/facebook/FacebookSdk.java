// Stand-in for the Facebook SDK's FacebookSdk (not served): the request-code offset of its
// activity results (the SDK's default, 0xface).
package com.facebook;

public final class FacebookSdk {
    public static int getCallbackRequestCodeOffset() {
        return 0xface;
    }
}
