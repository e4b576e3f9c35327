// Stand-in for Firebase Performance's SessionManager (not served): the one instance the perf
// module provides.
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }
}
