// Stand-in for Coil's ImageSource.Metadata (coil-base): the base of what a CacheSnapshot knows of its image.
package app.metadata

abstract class MonitorInfo
