// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no registry here serves.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface FaceDetector {
    /** Finds the faces in the image; the task completes off the calling thread. */
    Task<List<Face>> process(InputImage image);

    /** Releases the detector; the stand-in holds nothing to release. */
    default void close() {
    }
}
