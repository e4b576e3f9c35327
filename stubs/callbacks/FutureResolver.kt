// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Resolver under its shrunk name (its
// class is the completer's first tag).
package callbacks

interface FutureResolver
