package selection

/**
 * The bulk editor's thumbnail-strip callback role of DelegatingHandler (kind 11): ModeAdapter calls
 * its selectPage/removeItemAt directly on the handler, so the type carries no members.
 */
interface ItemClickListener
