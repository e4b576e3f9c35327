// The shrunk name of Glide's Resource as a drawable encoder receives it.
package resources

typealias DrawableResource = com.bumptech.glide.load.engine.Resource<*>
