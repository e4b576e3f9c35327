package app.eldero

/** The cancel callback FunctionObserver wraps under tag 0 (nothing in the tree builds one yet). */
interface CancelAction : (Any?) -> Any?
