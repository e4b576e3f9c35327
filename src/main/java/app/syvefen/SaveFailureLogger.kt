/*
 * Writes one fixed debug line under the FragmentSyveFen tag each time it is invoked. It implements
 * (Any?) -> Unit, so it fits wherever a one-argument handler of that shape is expected.
 */
package app.syvefen

import android.util.Log

/**
 * Failure handler paired with SyveFenCallback. Every selector writes the same log line, and
 * data is ignored.
 */
internal class SaveFailureLogger(
    private val selector: Int,
) : (Any?) -> Unit {
    /**
     * Shared instances, so callers reuse one logger per selector instead of building a new one.
     * ThumbnailOneSaveTask passes ZERO and ThumbnailTwoSaveTask passes ONE.
     */
    companion object {
        val ZERO: SaveFailureLogger = SaveFailureLogger(0)

        val ONE: SaveFailureLogger = SaveFailureLogger(1)

        val TWO: SaveFailureLogger = SaveFailureLogger(2)

        val THREE: SaveFailureLogger = SaveFailureLogger(3)
    }

    override fun invoke(data: Any?) {
        when (selector) {
            0 -> {
                Log.d("FragmentSyveFen", "onViewCreated: Failed to create bitmap for saving image")
            }

            1 -> {
                Log.d("FragmentSyveFen", "onViewCreated: Failed to create bitmap for saving image")
            }

            2 -> {
                Log.d("FragmentSyveFen", "onViewCreated: Failed to create bitmap for saving image")
            }

            else -> {
                Log.d("FragmentSyveFen", "onViewCreated: Failed to create bitmap for saving image")
            }
        }
    }
}
