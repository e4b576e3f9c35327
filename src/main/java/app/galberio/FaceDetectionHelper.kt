package app.galberio

import android.graphics.BitmapFactory
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

object FaceDetectionHelper {

    val faceDetector: FaceDetector = FaceDetection.getClient(FaceDetectorOptions.Builder().build())

    /**
     * The answer comes through onResult, not the return value. The detector listeners fire after
     * runInBackground has returned, so callers cannot await the result.
     */
    suspend fun runInBackground(filePath: String, onResult: (Boolean) -> Unit) {
        withContext(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeFile(filePath)
            // decodeFile gives null for a missing or undecodable file. That case reports false
            // without running the detector.
            if (bitmap == null) {
                onResult(false)
                return@withContext
            }
            faceDetector.process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener { faces ->
                    onResult(faces.isNotEmpty())
                }
                .addOnFailureListener {
                    onResult(false)
                }
        }
    }

}
