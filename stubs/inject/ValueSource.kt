// javax.inject.Provider under a second shrunk name: the inject.ValueProvider stand-in.
package inject

typealias ValueSource = ValueProvider
