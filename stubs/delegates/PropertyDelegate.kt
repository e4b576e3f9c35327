// Stand-in for the shrunk property-delegate interface the merged observable property implements
// (its getValue/setValue are plain members); no member is called through it.
package delegates

interface PropertyDelegate
