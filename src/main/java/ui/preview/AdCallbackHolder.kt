package ui.preview

/** The ad callback FunctionObserver wraps under tag 12 (nothing in the tree builds one yet). */
interface AdCallbackHolder : (Any?) -> Any?
