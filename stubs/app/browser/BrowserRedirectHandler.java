// Stand-in for Smaato's in-app browser redirect callback, which the shrinker moved into app.browser: the
// browser presenter it belongs to.
package app.browser;

public final class BrowserRedirectHandler {
    public final BrowserController controller;

    public BrowserRedirectHandler(BrowserController controller) {
        this.controller = controller;
    }
}
