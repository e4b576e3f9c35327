// Stand-in for Smaato's CsmParameters: the client-side mediation settings of a request.
package com.smaato.sdk.core.mvvm.model.csm;

public final class CsmParameters {
}
