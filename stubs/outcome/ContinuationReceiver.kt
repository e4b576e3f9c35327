// Stand-in for the shrunk OutcomeReceiver adapter of androidx.privacysandbox.ads-adservices (not served):
// resumes the continuation with the result or the error, through androidx.core's asOutcomeReceiver.
package outcome

import android.os.OutcomeReceiver
import androidx.core.os.asOutcomeReceiver
import kotlin.coroutines.Continuation

class ContinuationReceiver<R, E : Throwable>(continuation: Continuation<R>) :
    OutcomeReceiver<R, E> by continuation.asOutcomeReceiver()
