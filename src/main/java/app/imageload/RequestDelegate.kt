package app.imageload

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import app.imagetarget.ImageDrawableTarget
import coil.ImageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.Job

/** A request running for a view's target, kept so the view can restart or cancel it. */
class RequestDelegate(
    val imageLoader: ImageLoader,
    val request: ImageRequest,
    val target: ImageDrawableTarget?,
    val lifecycle: Lifecycle,
    val job: Job
) : DefaultLifecycleObserver
