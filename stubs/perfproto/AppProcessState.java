// Stand-in for Firebase Performance's ApplicationProcessState proto enum (perfproto in this tree): the app's
// process state a metric was taken in.
package perfproto;

public enum AppProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
