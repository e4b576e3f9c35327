// Stand-in for Smaato's handler-backed scheduler, which the shrinker moved into app.scheduling: the action
// it has pending.
package app.scheduling;

public final class HandlerScheduler {
    public Runnable pendingAction;
}
