// Stand-in for Smaato's internal VastElementPresenterImpl: the callback its lambda was merged into; it does
// nothing here.
package com.smaato.sdk.video.vast.widget.element;

public final class VastElementPresenterImpl implements VastElementPresenter {
    public static void a(VastElementPresenterImpl presenter, VastElementException error, Listener listener) {
    }
}
