// Stand-in for Smaato's VastElementPresenter and its listener.
package com.smaato.sdk.video.vast.widget.element;

public interface VastElementPresenter {
    interface Listener {
    }
}
