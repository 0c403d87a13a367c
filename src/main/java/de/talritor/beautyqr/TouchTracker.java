/*
 * Tracks one touch pointer: record copies the position, size and pointer id for a pointer index of
 * a MotionEvent and marks it active, moving the old values into the prev fields. update moves
 * current values into prev and clears active.
 */
package de.talritor.beautyqr;

import android.view.MotionEvent;

class TouchTracker {
    final BeautyQRActivity activity;
    float x, y, prevX, prevY, size, prevSize;
    int id;
    boolean active;

    TouchTracker(BeautyQRActivity activity) {
        this.activity = activity;
        active = false;
    }

    void record(MotionEvent event, int pointerIndex) {
        prevX = x;
        prevY = y;
        prevSize = size;
        x = event.getX(pointerIndex);
        y = event.getY(pointerIndex);
        size = event.getSize(pointerIndex);
        id = event.getPointerId(pointerIndex);
        active = true;
    }

    void update() {
        prevX = x;
        prevY = y;
        prevSize = size;
        active = false;
    }
}
