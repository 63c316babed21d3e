/*
 * Drags a view by keeping its offset from the finger, then clamps each new position to the
 * parent's bounds.
 */
package com.ralsanix.motivational.quotes;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a view with the finger, kept inside its parent.
 */
public class OnDragTouchListener implements View.OnTouchListener {
    private final View mView;
    private float dX, dY;

    public OnDragTouchListener(View view, Context context) {
        mView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The offset between the view and the finger in screen coordinates is stored on
                // down, so the view doesn't jump. With the view at x=100 and the finger at raw
                // x=130, dX is -30; moving the finger to 180 puts the view at 150.
                dX = mView.getX() - event.getRawX();
                dY = mView.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) mView.getParent();
                // The position is clamped to 0 to (parent width − view width). When the view is
                // wider than its parent, that upper bound is negative and max pins the view to 0.
                mView.setX(Math.max(0, Math.min(event.getRawX() + dX, parent.getWidth() - mView.getWidth())));
                mView.setY(Math.max(0, Math.min(event.getRawY() + dY, parent.getHeight() - mView.getHeight())));
                break;
            default:
                break;
        }
        // Returning true consumes every event, so moves keep arriving for the gesture and the view
        // gets no click from these touches.
        return true;
    }
}
