// Stand-in for WorkManager's stop-work runnable state (not in work-runtime 2.8.1): the launcher that
// stops the work of a token.
package scheduling

class TokenHolder(@JvmField val launcher: Any?)
