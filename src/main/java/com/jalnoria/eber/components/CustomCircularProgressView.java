/*
 * Draws a spinning progress arc. startSpinning runs a repeating linear animator from 0 to 360 over
 * 1000 ms. Each frame stores the angle and invalidates the view, and onDraw draws a 90° arc from
 * that angle inside the padding. stopSpinning cancels and drops the animator, and detaching from
 * the window calls it.
 */
package com.jalnoria.eber.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.ridery.R;

/**
 * An indeterminate circular progress: a quarter arc that turns once a second while spinning.
 */
public class CustomCircularProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ValueAnimator animator;
    private float startAngle;

    public CustomCircularProgressView(Context context) {
        this(context, null);
    }

    public CustomCircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4 dp converted to pixels: at density 2.0 it is 8 px.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.color_app_text));
    }

    public void startSpinning() {
        // A second call while spinning returns early, so two animators never drive the same angle.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            startAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopSpinning() {
        if (animator != null) {
            animator.cancel();
            // Dropping the reference lets the next startSpinning create a fresh animator.
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it does not keep invalidating a view that is no longer shown.
        stopSpinning();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centered on the path, so the bounds are inset by half its width: an 8 px
        // stroke gives a 4 px inset and is not clipped at the edges.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // Passing false draws an open arc rather than a wedge. Angle 0 is at three o'clock, and
        // the 90° sweep runs clockwise.
        canvas.drawArc(bounds, startAngle, 90f, false, paint);
    }
}
