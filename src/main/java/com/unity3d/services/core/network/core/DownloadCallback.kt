/*
 * Bridges an asynchronous OkHttp call to a suspended coroutine. The failure and response callbacks
 * resume the continuation either with an exception or with a RequestComplete. A successful body is
 * read in 8192-byte chunks. It goes into the target file when the response has a Cache-Control
 * header without no-cache, and into an in-memory buffer otherwise. Only the file path tracks
 * progress: a state flow of bytes written is debounced and logged as a percentage on the client's
 * IO dispatcher until the copy ends.
 */
package com.unity3d.services.core.network.core

import com.unity3d.services.core.log.DeviceLog
import com.unity3d.services.core.network.model.HttpRequest
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.appendingSink
import okio.buffer

class DownloadCallback(
    private val continuation: CancellableContinuation<OkHttp3Client.RequestComplete>,
    private val client: OkHttp3Client,
    private val file: File,
    private val request: HttpRequest
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
            response.close()
            // The response is closed before resuming so its connection is released, and the status
            // code reaches the caller only through the exception message.
            continuation.resumeWithException(IOException("Network request failed with code ${response.code}"))
            return
        }
        var cacheSink: BufferedSink? = null
        var downloadProgressLoggingJob: Job? = null
        try {
            // With no body, the call resumes with a RequestComplete built from the response alone.
            val body = response.body
                ?: return continuation.resume(OkHttp3Client.RequestComplete(response))
            val contentLength = body.contentLength()
            val byteStream = Buffer()
            val cacheControlHeader = response.header("Cache-Control", null)
            // A missing header, or any value containing no-cache, keeps the body in memory. The
            // sink appends, so bytes already in an existing file stay ahead of the new ones.
            cacheSink = if (cacheControlHeader != null && !cacheControlHeader.contains("no-cache")) {
                if (!file.exists()) {
                    file.createNewFile()
                }
                file.appendingSink().buffer()
            } else {
                null
            }
            val totalBytesWritten = cacheSink?.let {
                MutableStateFlow(0L)
            }
            downloadProgressLoggingJob = totalBytesWritten?.let {
                // The 500 ms debounce logs only settled values: 2,500,000 of 10,000,000 bytes logs
                // 25%. Zero is filtered out, so the initial value prints nothing.
                it.debounce(500)
                    .filter { progressBytes -> progressBytes > 0 }
                    .map { progressBytes -> (progressBytes.toDouble() / contentLength * 100).toInt() }
                    .onEach { progressPercent ->
                        DeviceLog.debug("Downloaded $progressPercent% of ${request.baseURL}")
                    }
                    .launchIn(CoroutineScope(client.dispatchers.io))
            }

            val source = body.source()
            // Reading straight into the cache sink's own buffer lets each flush move the chunk to
            // the file without an extra copy.
            val mirroredSink = cacheSink?.buffer ?: byteStream

            // read the body chunk by chunk until the source is exhausted
            var bytesWritten = 0L
            generateSequence { source.read(mirroredSink, 8192) }
                .takeWhile { it != -1L }
                .forEach {
                    bytesWritten += it
                    // Flushing per chunk stops the sink's buffer from holding the whole body.
                    cacheSink?.flush()
                    totalBytesWritten?.value = bytesWritten
                }

            // finished synchronous part
            cacheSink?.close() // end write cache
            // A state flow never completes, so without this cancel the logging coroutine would
            // keep collecting on the IO scope.
            downloadProgressLoggingJob?.cancel() // cancel progress notifications
            source.close() // close network source
            body.close() // close response

            // resume with the cached file or the downloaded bytes
            continuation.resume(
                OkHttp3Client.RequestComplete(
                    response, cacheSink?.let { file } ?: byteStream.readByteString()
                )
            )
        } catch (exception: IOException) {
            // Each close is wrapped so that a failure while closing cannot replace the original
            // exception passed to the continuation.
            runCatching { cacheSink?.close() }
            downloadProgressLoggingJob?.cancel()
            runCatching { response.close() }
            continuation.resumeWithException(exception)
        }
    }
}
