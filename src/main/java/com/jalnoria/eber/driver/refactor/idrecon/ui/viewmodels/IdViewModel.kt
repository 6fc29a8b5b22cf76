/*
 * Runs identity checks with ML Kit. recognizeText reads an ID image and hands the text to use
 * cases that pull out an ID number and a birthdate. detectFaces checks that a photo contains a
 * face. extractFrames samples ten video frames and posts left and right eye-open probabilities
 * into primaryScore and secondaryScore. Observers registered in init gather up to ten scores per
 * eye and publish a liveness flag from how much they vary. Results reach the UI through LiveData,
 * and both ML clients are closed in onCleared.
 */
package com.jalnoria.eber.driver.refactor.idrecon.ui.viewmodels

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnoria.eber.refactor.domain.usecase.GetBirthdateFromText
import com.jalnoria.eber.refactor.domain.usecase.GetIdFromText
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.pow
import kotlin.math.sqrt

class IdViewModel(
    private val getIdFromTextUseCase: GetIdFromText,
    private val getBirthDateFromTextUseCase: GetBirthdateFromText
) : ViewModel() {
    /**
     * Latin-script text recognizer, used only by recognizeText.
     */
    private var visionClient: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    /**
     * Classification mode is what fills in the eye-open probabilities that extractFrames reads
     * from each detected face.
     */
    private val detectorOptions: FaceDetectorOptions = FaceDetectorOptions.Builder()
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
        .build()
    private val contourOptions = FaceDetectorOptions.Builder()
        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
        .build()

    private val faceDetector: FaceDetector = FaceDetection.getClient(detectorOptions)
    private val _uiState = MutableLiveData<ScanState>()
    val uiState: LiveData<ScanState> get() = _uiState
    private val _recognizedText: MutableLiveData<String> = MutableLiveData()
    val recognizedText: LiveData<String> get() = _recognizedText
    private val _imageState = MutableLiveData<ImageState>()
    val imageState: LiveData<ImageState> get() = _imageState
    /**
     * Per-frame eye-open probabilities posted by extractFrames; the init observers turn each
     * stream into a liveness flag.
     */
    val primaryScore = MutableLiveData<Double>()
    val secondaryScore = MutableLiveData<Double>()

    val primaryLiveness = MutableLiveData<Boolean>()
    val secondaryLiveness = MutableLiveData<Boolean>()

    fun getDetector(): FaceDetector = faceDetector

    override fun onCleared() {
        super.onCleared()
        visionClient.close()
        faceDetector.close()
    }
    /**
     * Buffers of at most ten scores each, filled by the observers on the main thread and emptied
     * by extractFrames on the main thread.
     */
    val primaryFrames = mutableListOf<Double>()
    val secondaryFrames = mutableListOf<Double>()
    init {
        // Adds scores until ten are held. After that, each new score is dropped, but the
        // statistics are recomputed and posted again. Liveness is true when the population
        // standard deviation exceeds 0.01. For example, ten scores of 1.0 give deviation 0, so
        // false. Five of 0.9 and five of 0.1 give mean 0.5, variance 0.16 and deviation 0.4, so
        // true.
        primaryScore.observeForever {
            if (primaryFrames.size < 10) primaryFrames.add(it)
            if (primaryFrames.size == 10) {
                val scores = primaryFrames.toDoubleArray()
                val mean = scores.average()
                Log.e("RAUL", "processFrames: [${scores.map { "$it," }}]")
                Log.e("RAUL", "processFrames: $mean")
                val variance = scores.sumOf { (it - mean).pow(2.0) } / scores.size
                val stdDev = sqrt(variance)
                Log.e("RAUL", "processFrames: $stdDev")
                primaryLiveness.postValue(stdDev > 0.01)
            }
        }

        // Same computation for the second score stream, published as secondaryLiveness.
        secondaryScore.observeForever {
            if (secondaryFrames.size < 10) secondaryFrames.add(it)
            if (secondaryFrames.size == 10) {
                val scores = secondaryFrames.toDoubleArray()
                val mean = scores.average()
                Log.e("RAUL", "processFrames: [${scores.map { "$it," }}]")
                Log.e("RAUL", "processFrames: $mean")
                val variance = scores.sumOf { (it - mean).pow(2.0) } / scores.size
                val stdDev = sqrt(variance)
                Log.e("RAUL", "processFrames: $stdDev")
                secondaryLiveness.postValue(stdDev > 0.01)
            }
        }
    }

    /**
     * Returns the launched Job. Face detection results arrive later through ML Kit callbacks,
     * after this coroutine has finished.
     */
    fun extractFrames(context: Context, videoUri: Uri) =
        viewModelScope.launch(Dispatchers.Default) {
            val retriever = MediaMetadataRetriever()
            try {
                videoState.postValue(VideoState.Extracting)
                // Clearing on Main keeps all access to the frame lists on the thread where the
                // observers run, and empties them before new scores are posted.
                withContext(Dispatchers.Main) {
                    primaryFrames.clear()
                    secondaryFrames.clear()
                }
                retriever.setDataSource(context, videoUri)

                // Duration is in milliseconds and falls back to 0 when missing, which puts every
                // sample at time 0. For example, 5000 ms gives an interval of 500 and samples at
                // 0, 500, … 4500 ms.
                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                val interval = duration / 10 // 10 frames

                for (i in 0 until 10) {
                    val frameTime = i * interval
                    // getFrameAtTime takes microseconds, hence the factor of 1000. A null frame is
                    // skipped, so fewer than ten score pairs may be posted.
                    val frame = retriever.getFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST)
                    frame?.let {
                        val image = InputImage.fromBitmap(it, 0)
                        getDetector()
                            .process(image)
                            .addOnSuccessListener { faces ->
                                if (faces.isNotEmpty()) {
                                    videoState.postValue(VideoState.Ready)
                                    // One score pair is posted per detected face, so a frame with
                                    // several faces fills the buffers faster. A missing
                                    // probability counts as 1.0.
                                    for (face in faces) {
                                        primaryScore.postValue(face.leftEyeOpenProbability?.toDouble() ?: 1.0)
                                        secondaryScore.postValue(face.rightEyeOpenProbability?.toDouble() ?: 1.0)
                                    }
                                } else {
                                    // A frame with no face still posts 1.0 for both streams, and
                                    // these count toward the ten buffered scores.
                                    primaryScore.postValue(1.0)
                                    secondaryScore.postValue(1.0)
                                }
                            }.addOnFailureListener {
                                // Detector errors are reported through uiState, not videoState.
                                _uiState.postValue(ScanState.Failure)
                            }
                    }
                }

            } catch (e: Throwable) {
                // Any failure here, including an unreadable URI, is reported as a scan failure
                // through uiState.
                _uiState.postValue(ScanState.Failure)
            } finally {
                retriever.release()
            }
        }

    val videoState = MutableLiveData<VideoState>()

    /**
     * On success, the same Text goes to both extractors, which run as separate coroutines with no
     * set order between their results.
     */
    fun recognizeText(bitmap: Bitmap, rotationDegree: Int) {
        val image = InputImage.fromBitmap(bitmap, rotationDegree)
        visionClient.process(image).addOnSuccessListener { firebaseVisionText: Text ->
            extractId(firebaseVisionText, bitmap)
            extractBirthdate(firebaseVisionText, bitmap)
        }.addOnFailureListener { e: Exception ->
            _uiState.postValue(ScanState.Failure)
        }
    }

    /**
     * Posts Loading, then Success carrying the input bitmap if any face is found, or Failure if
     * none is. A detector error goes to uiState instead, so imageState stays at Loading.
     */
    fun detectFaces(bitmap: Bitmap) {
        _imageState.postValue(ImageState.Loading)
        val image = InputImage.fromBitmap(bitmap, 0)
        faceDetector.process(image)
            .addOnSuccessListener { faces ->
                if (faces.isNotEmpty()) {
                    _imageState.postValue(ImageState.Success(bitmap))
                } else {
                    _imageState.postValue(ImageState.Failure)
                }
            }
            .addOnFailureListener { _uiState.postValue(ScanState.Failure) }
    }

    /**
     * Adding SupervisorJob to the context gives this coroutine a new parent Job, so cancelling
     * viewModelScope does not cancel it.
     */
    fun extractBirthdate(text: Text, bitmap: Bitmap) = viewModelScope.launch(
        Dispatchers.IO + SupervisorJob()
    ) {
        val birthdate = getBirthDateFromTextUseCase(text)
        _recognizedText.postValue(birthdate)
    }

    /**
     * Posts Loading, then Success with the ID and the scanned bitmap, or Failure when the use case
     * returns null.
     */
    fun extractId(text: Text, bitmap: Bitmap) {
        viewModelScope.launch(
            Dispatchers.IO + SupervisorJob()
        ) {
            _uiState.postValue(ScanState.Loading)
            val id = getIdFromTextUseCase(text)
            if (id == null)
                _uiState.postValue(ScanState.Failure)
            else
                _uiState.postValue(ScanState.Success(id, bitmap))
        }
    }

    /**
     * Extracting is posted when extraction starts, and Ready each time a frame with at least one
     * face is processed.
     */
    sealed class VideoState {
        object Ready : VideoState()
        object Extracting : VideoState()
    }
    sealed class ImageState {
        class Success(val bitmap: Bitmap) : ImageState()
        object Loading : ImageState()
        object Failure : ImageState()
    }
    /**
     * Posted by recognizeText and extractId, and Failure also by detector errors in detectFaces
     * and extractFrames.
     */
    sealed class ScanState {
        object Loading : ScanState()
        class Success(val id: String, val bitmap: Bitmap) : ScanState()
        object Failure : ScanState()
    }
}
