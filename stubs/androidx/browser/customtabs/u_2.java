// Stand-in for androidx.browser's CustomTabsSession (shrunk name; androidx.browser is not served): the
// session a custom-tabs warm-up is made on.
package androidx.browser.customtabs;

public class u_2 {}
