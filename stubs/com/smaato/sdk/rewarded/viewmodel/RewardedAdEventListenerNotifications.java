// Stand-in for Smaato's internal RewardedAdEventListenerNotifications: the callbacks its lambdas were
// merged into; they do nothing here.
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;

public final class RewardedAdEventListenerNotifications {
    public static void e(EventListener listener, RewardedRequestError error) {
    }

    public static void f(EventListener listener, RewardedAdEventListenerNotifications notifications, Throwable error) {
    }

    public static void g(RewardedAdEventListenerNotifications notifications, Consumer consumer) {
    }
}
