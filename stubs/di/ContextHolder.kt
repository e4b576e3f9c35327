// The shrunk names of a Dagger context module (di.ActivityCallback holds its context) and of
// javax.inject.Provider (inject.InstanceProvider).
package di

typealias ContextHolder = ActivityCallback
typealias InstanceProvider = inject.InstanceProvider
