/*
 * Turns touch events into translation, scale and rotation of the view it is attached to. Each
 * event reduces the fingers still down to their mid-point and, for two or more, the distance and
 * angle between the first two, all in the parent's coordinates. Only ACTION_MOVE applies the
 * change since the previous event, and every event then stores its own values as the reference for
 * the next. That reference lives in the listener, so one instance serves one view at a time.
 */
package vallero.photoframes.christmasphotoframes.MyTouch;

import android.view.MotionEvent;
import android.view.View;

import vallero.photoframes.christmasphotoframes.OnTouch;

/**
 * Moves the view it is set on: one finger drags it, two fingers also scale and rotate it. A touch
 * down first asks onTouch to remove every overlay's edit border.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private final OnTouch onTouch;
    // Mid-point of the fingers, their distance and the angle between the first two, as measured
    // in the parent's coordinates at the previous event.
    private float lastX, lastY, lastDistance, lastAngle;

    public MultiTouchListener(OnTouch onTouch) {
        this.onTouch = onTouch;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            onTouch.removeBorder();
        }
        // A finger that is going up no longer counts.
        int leaving = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float[] points = new float[2 * event.getPointerCount()];
        int count = 0;
        // The finger that is lifting is left out here, so the mid-point and distance already
        // describe the fingers that stay. Otherwise the view would jump at the next move.
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != leaving) {
                points[2 * count] = event.getX(i);
                points[2 * count + 1] = event.getY(i);
                count++;
            }
        }
        // Event coordinates are the view's own; its matrix turns them into the parent's (less the
        // view's layout position, which cancels out), which stay put while the view moves.
        view.getMatrix().mapPoints(points);
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += points[2 * i] / count;
            y += points[2 * i + 1] / count;
        }
        float distance = 0, angle = 0;
        if (count > 1) {
            distance = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
            angle = (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
        }
        if (action == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            // lastDistance is 0 after a one-finger event, and this check skips the division then.
            // Example: two fingers at (100, 200) and (140, 200) that move to (120, 160) and (120,
            // 240) keep their mid-point, scale the view by 80 / 40 = 2 and add 90 degrees of
            // rotation.
            if (count > 1 && lastDistance > 0) {
                float scale = view.getScaleX() * distance / lastDistance;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
        }
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastAngle = angle;
        return true;
    }
}
