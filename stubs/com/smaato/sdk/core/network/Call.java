// Stand-ins for Smaato's network call, callback and response (not served): the error-report request
// and its outcome.
package com.smaato.sdk.core.network;

public interface Call {
}
