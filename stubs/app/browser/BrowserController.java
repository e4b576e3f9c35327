// Stand-in for Smaato's in-app browser presenter, which the shrinker moved into app.browser: its logger and
// page model.
package app.browser;

import com.smaato.sdk.core.log.Logger;

public final class BrowserController {
    public final Logger logger;
    public final BrowserPageModel pageModel;

    public BrowserController(Logger logger, BrowserPageModel pageModel) {
        this.logger = logger;
        this.pageModel = pageModel;
    }
}
