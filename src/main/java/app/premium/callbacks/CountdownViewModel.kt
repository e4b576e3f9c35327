package app.premium.callbacks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The 50 % offer's countdown, shared by the activity's screens: offerState gives the milliseconds
 * left, one second less each second, and a negative value once the time is up.
 */
class CountdownViewModel : ViewModel() {
    private val remaining = MutableStateFlow<Long?>(null)
    private var ticker: Job? = null

    val offerState: Flow<Long> = remaining.filterNotNull()

    /**
     * Goes on from [millis], the time left shown a second ago: the next value is one second less.
     * A running countdown is replaced.
     */
    fun startCountdown(millis: Long) {
        ticker?.cancel()
        ticker = viewModelScope.launch {
            var left = millis - 1000
            while (left >= 0) {
                remaining.value = left
                delay(1000)
                left -= 1000
            }
            remaining.value = left
        }
    }
}
