// Stand-in for Glide's Resource as the shrinker renamed it.
package resource

interface ResourceHandle
