// Stand-in for a shrunk SDK default value object (what ServiceRouter's factory 10 creates).
package items

class DefaultItem
