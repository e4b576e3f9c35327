// Stand-in for Firebase Crashlytics' crash listener as the merged handler declares it (not served);
// the handler's handleUncaughtException is called directly, so the type carries no members.
package hooks

interface EventHook
