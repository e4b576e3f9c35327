// Stand-in for Smaato's SomaAdRequest: an ad request to Smaato's ad server.
package com.smaato.sdk.core.mvvm.model.soma;

public final class SomaAdRequest {
}
