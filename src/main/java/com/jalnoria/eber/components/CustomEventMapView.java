/*
 * Wraps the Google map view so that pinches with two or more fingers are handled here rather than
 * by the map. Once the map is ready, getMapAsync builds a scale detector and a double-tap
 * detector, then stores the map and passes it to the caller. dispatchTouchEvent counts fingers:
 * with two or more it switches the map's gestures off and feeds events only to the scale detector,
 * which turns span changes into throttled zoom animations.
 */
package com.jalnoria.eber.components;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * A map view with adjusted gesture handling:
 *
 * - Map gestures are disabled while more than one finger is on the map; pinch zooming is then
 *   handled by this view instead
 * - Map gestures are enabled again shortly after no fingers remain on the map
 * - Pinch zooming is applied in small animated steps
 * - A double tap zooms in by one step
 */
public class CustomEventMapView extends MapView {

    /**
     * Set to 1 on ACTION_DOWN and to 0 on ACTION_UP, so any miscount from pointer events ends with
     * the gesture.
     */
    private int pointerCount = 0;

    private ScaleGestureDetector scaleDetector;
    private long lastScaleTime = 0;
    /**
     * Span at the last applied zoom step; -1 means there is no reference yet, so the next onScale
     * only records a span.
     */
    private float lastScaleSpan = -1.0f;

    private GestureDetector gestureDetector;

    /**
     * Holds only the delayed re-enable, which disableMapGestures cancels.
     */
    private Handler handler = new Handler();

    private void disableMapGestures() {
        // Cancelling first keeps gestures off when a finger lands within 50 ms of the last lift.
        handler.removeCallbacksAndMessages(null);
        if (map != null && map.getUiSettings().isScrollGesturesEnabled()) {
            map.getUiSettings().setAllGesturesEnabled(false);
        }
    }

    private void enableMapGesturesDelayed() {
        // All gestures are switched together, so the scroll flag stands for all of them; nothing
        // is posted while they are on.
        if (map != null && !map.getUiSettings().isScrollGesturesEnabled()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    map.getUiSettings().setAllGesturesEnabled(true);
                }
            }, 50);
        }
    }

    public CustomEventMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private GoogleMap map;

    private float spanToZoomLevel(float span, float lastSpan) {
        // The zoom change is the base-1.55 log of the span ratio: spreading from 100 to 155 px
        // gives +1, and pinching from 155 to 100 px gives -1.
        return (float) (Math.log(span / lastSpan) / Math.log(1.55));
    }

    @Override
    public void getMapAsync(final OnMapReadyCallback readyCallback) {
        super.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mapInstance) {
                final GoogleMap map = mapInstance;
                scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        if (lastScaleSpan >= 0.0f) {
                            long time = detector.getEventTime();
                            // A throttled event returns before lastScaleSpan changes, so the next
                            // applied step covers the whole span change since the last one.
                            if (time - lastScaleTime < 50) {
                                return false;
                            }

                            lastScaleTime = time;
                            map.animateCamera(CameraUpdateFactory.zoomBy(
                                    spanToZoomLevel(detector.getCurrentSpan(), lastScaleSpan)), 50, null);
                        }
                        lastScaleSpan = detector.getCurrentSpan();
                        return false;
                    }

                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
                        lastScaleSpan = -1.0f;
                        return true;
                    }

                    @Override
                    public void onScaleEnd(ScaleGestureDetector detector) {
                        lastScaleSpan = -1.0f;
                    }
                });
                gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent event) {
                        return false;
                    }

                    @Override
                    public boolean onDoubleTapEvent(MotionEvent event) {
                        // With the map's own gestures off, the map cannot run its own double-tap
                        // zoom as well; they come back once every finger lifts.
                        disableMapGestures();
                        // This callback also fires for the second tap's moves and lift, so only
                        // its down event zooms.
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                            map.animateCamera(CameraUpdateFactory.zoomIn(), 400, null);
                        }
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent event) {
                        return false;
                    }
                });
                // The field is set after both detectors exist, because dispatchTouchEvent treats a
                // non-null map as ready.
                CustomEventMapView.this.map = map;
                readyCallback.onMapReady(map);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (map == null || gestureDetector == null) {
            return super.dispatchTouchEvent(event);
        }

        gestureDetector.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pointerCount = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                ++pointerCount;
                break;
            case MotionEvent.ACTION_UP:
                pointerCount = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                --pointerCount;
                break;
        }

        // Going from two fingers to one leaves gestures off until the last finger lifts.
        if (pointerCount > 1) {
            disableMapGestures();
        } else if (pointerCount < 1) {
            enableMapGesturesDelayed();
        }

        // Here the map never sees the event; only the scale detector does.
        if (pointerCount > 1) {
            return scaleDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

}
