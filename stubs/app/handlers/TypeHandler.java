// Stand-in for a library's per-class handler type that the shrinker moved into app.handlers (the value of
// the one-entry class map CommonUtils.createSingleEntryMap builds); nothing calls a member of it.
package app.handlers;

public interface TypeHandler {
}
