package app.state

import androidx.lifecycle.F_2

/// Factory that produces a fresh `F_2` holder for lazy-backed state slots (e.g. the
/// connection flag of `NetworkViewModel`). Each invocation creates an independent observable
/// holder so multiple ViewModels do not share a single underlying value.
class LiveBoolFactory private constructor() : Function0<F_2<Boolean>> {
  /**
   * A new instance is returned on every call, so separate lazy slots never share one value.
   */
  override fun invoke(): F_2<Boolean> = F_2()

  // Shared instance; the factory has no state of its own.
  companion object {
    val instance: LiveBoolFactory = LiveBoolFactory()
  }
}
