package firebase.sessions

import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicReference

/**
 * Stand-in for the sessions SDK's datastore: the flow of stored session data and the current
 * session that CollectSessionsJob keeps from it (OfferTimerCollector kind 0).
 */
class SessionStore(val sessionFlow: Flow<SessionData>) {
    val currentSession = AtomicReference<SessionData?>(null)
}
