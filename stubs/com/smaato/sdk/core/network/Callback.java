// Stand-in for Smaato's network callback (not served).
package com.smaato.sdk.core.network;

public interface Callback {
    void onFailure(Call call, Exception error);

    void onResponse(Call call, Response response);
}
