// Stand-in for a shrunk SDK interface ServiceRouter implements, with no member the app calls.
package lookup

interface InstanceSource
