// Stand-in for Smaato's RewardedRequestError: a failed rewarded request.
package com.smaato.sdk.rewarded;

public final class RewardedRequestError {
}
