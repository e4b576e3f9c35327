// Stand-in for an SDK's shrunk pending-event holder (not served; merged by the shrinker under this
// name): the sender and the name of the event it holds.
package holders

import tasks.EventSender

class BulkShareImageHolderM(@JvmField val sender: EventSender?, @JvmField val eventName: String?)
