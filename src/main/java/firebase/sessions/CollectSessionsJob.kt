package firebase.sessions

/** Collects session data from the repository's flow into its current session. */
class CollectSessionsJob(private val repository: SessionStore)  {

  /** Stores every emitted session data value as the repository's current session. */
  suspend fun collectSessions() {
        // Kind 0 makes each emitted value the current session; this suspends while the flow runs.
        repository.sessionFlow.collect(OfferTimerCollector(repository, 0))
    }
}
