/*
 * Pinches rescale the shared image matrix around the gesture focus, keeping the total scale within
 * 1x to 4x; one-finger moves pan it by the step from last, which every event updates.
 */
package com.drarira.coc.helpers;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms with two fingers (1x to 4x) and pans with one.
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix imageMatrix = new Matrix();
    private final PointF last = new PointF();
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total, then divides back to a step: at scale 3.5 a 1.5 gesture
                // gives min(4, 5.25)/3.5 ≈ 1.14, landing at exactly 4.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Panning needs zoom above 1x and no pinch underway.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && scale > 1f) {
            imageMatrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
            setImageMatrix(imageMatrix);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // After a finger lifts, last follows the finger still down (index 1 if index 0
            // lifted), so the next move does not jump.
            int keep = event.getActionIndex() == 0 ? 1 : 0;
            last.set(event.getX(keep), event.getY(keep));
        } else {
            last.set(event.getX(), event.getY());
        }
        // Claims every event, so later ones in the gesture still arrive.
        return true;
    }
}
