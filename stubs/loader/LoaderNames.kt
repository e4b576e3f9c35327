// The multi-loader factory and the loader of Glide's model-loader internals (loader stand-ins) under
// the second pair of shrunk names the merged holder uses for them.
package loader

typealias LoaderRegistry = MultiLoaderFactory

typealias DataLoader = FetchLoader
