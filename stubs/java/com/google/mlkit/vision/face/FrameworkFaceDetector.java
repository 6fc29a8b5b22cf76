// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no registry here serves.
// Detects faces with the framework's android.media.FaceDetector: the bitmap is rotated upright,
// copied to RGB_565 with an even width (what the framework detector needs), and each face found is
// turned into a bounding box around its eyes' midpoint, in the upright image's coordinates.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class FrameworkFaceDetector implements FaceDetector {
    private static final int MAX_FACES = 10;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "face-detector");
        t.setDaemon(true);
        return t;
    });

    private final FaceDetectorOptions options;

    FrameworkFaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    @Override
    public Task<List<Face>> process(InputImage image) {
        return Tasks.call(EXECUTOR, () -> detect(image));
    }

    static List<Face> detect(InputImage image) {
        Bitmap source = image.getBitmapInternal();
        if (source == null)
            throw new IllegalArgumentException("Only bitmap images can be processed here");
        int rotation = image.getRotationDegrees();
        if (rotation != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotation);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
        }
        int width = source.getWidth() & ~1;
        int height = source.getHeight();
        List<Face> result = new ArrayList<>();
        if (width < 2 || height < 1) return result;
        Bitmap rgb = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        new Canvas(rgb).drawBitmap(source, 0, 0, null);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(width, height, MAX_FACES).findFaces(rgb, found);
        PointF mid = new PointF();
        for (int i = 0; i < count; i++) {
            android.media.FaceDetector.Face f = found[i];
            if (f == null) continue;
            f.getMidPoint(mid);
            float eyes = f.eyesDistance();
            // A face is about two eye-distances wide and three high, the eyes a third from the top.
            Rect box = new Rect(Math.round(mid.x - eyes), Math.round(mid.y - eyes),
                    Math.round(mid.x + eyes), Math.round(mid.y + 2 * eyes));
            result.add(new Face(box, null, null, null));
        }
        return result;
    }
}
