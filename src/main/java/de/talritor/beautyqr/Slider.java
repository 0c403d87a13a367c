/*
 * Horizontal image slider for a Processing activity whose thumb eases toward the touch position.
 * update must run each frame: it derives hover and drag from the activity's mouse fields, clamps
 * the target into minX..maxX and moves the thumb by 1/easing of the remaining distance. draw
 * renders the track and thumb images at the current position. getValue reads the activity's
 * brightnessSlider instead of this instance.
 */
package de.talritor.beautyqr;

import processing.core.PApplet;
import processing.core.PImage;

class Slider {
    final BeautyQRActivity activity;

    int trackLength;
    int thumbSize;
    float ratio;
    float trackX, trackY;
    float thumbX;
    float homeX, targetX;
    float minX, maxX;
    public boolean locked;
    int easing;
    boolean hovered;
    boolean dragging;
    private float thumbWidth;
    private float thumbHeight;
    PImage buttonImage;
    PImage sliderImage;

    public Slider(BeautyQRActivity activity, float trackX, float trackY,
                  int length, int thumbSize, int easing) {
        this.activity = activity;
        locked = false;
        trackLength = length;
        this.thumbSize = thumbSize;
        // For length 200 and thumbSize 20 this gives 200 / 180, about 1.11.
        ratio = (float) length / (float) (length - this.thumbSize);
        this.trackX = trackX;
        // trackY is stored shifted up by half the thumb size, so the passed y is the track's
        // vertical centre.
        this.trackY = trackY - this.thumbSize / 2;
        // The thumb starts centred: trackX 100, length 200, thumbSize 20 give thumbX = 100 + 100 -
        // 10 = 190, also kept as homeX for reset; maxX is then 280.
        thumbX = this.trackX + this.trackLength / 2 - this.thumbSize / 2;
        homeX = thumbX;
        targetX = thumbX;
        minX = this.trackX;
        maxX = this.trackX + this.trackLength - this.thumbSize;
        this.easing = easing;

        buttonImage = activity.loadImage(activity.getIconPath() + "slider_button1.png");
        sliderImage = activity.loadImage(activity.getIconPath() + "slider1.png");
        // Thumb width and height are taken from the track image, not the button image, and
        // truncated to whole pixels after scaling.
        thumbWidth = (int) (sliderImage.width * activity.scale);
        thumbHeight = (int) (sliderImage.height * activity.scale);
    }

    public float clamp(float n, float min, float max) {
        return PApplet.min(PApplet.max(n, min), max);
    }

    public boolean isMouseOver() {
        return activity.mouseX > trackX && activity.mouseX < trackX + trackLength
                && activity.mouseY > trackY && activity.mouseY < trackY + thumbSize;
    }

    public void draw() {
        activity.image(sliderImage, trackX, trackY - thumbHeight / 6,
                thumbWidth, thumbHeight);
        // The button is drawn as a square of side thumbHeight, shifted left and up by a sixth of
        // that side.
        activity.image(buttonImage, thumbX - thumbHeight / 6, trackY
                - thumbHeight / 6, thumbHeight, thumbHeight);
    }

    public int getValue() {
        // Maps the thumb position to 0..250, 0 at minX and 250 at maxX; the centred thumb above
        // gives (190 - 100) / 180 * 250 = 125.
        return (int) (250.0f * ((activity.brightnessSlider.thumbX - activity.brightnessSlider.minX) / (activity.brightnessSlider.maxX - activity.brightnessSlider.minX)));

    }

    public void reset() {
        thumbX = homeX;
        targetX = thumbX;
    }

    public void update() {
        // A locked slider neither reacts to input nor keeps easing toward its target.
        if (locked == false) {
            if (isMouseOver()) {
                hovered = true;
            } else {
                hovered = false;
            }
            // Dragging starts only when pressed over the track, then continues outside it until
            // release.
            if (activity.mousePressed && hovered == true) {
                dragging = true;
            }
            if (!activity.mousePressed) {
                dragging = false;
            }
            if (dragging == true) {
                // Centres the thumb on the pointer within the allowed range.
                targetX = clamp(activity.mouseX - thumbSize / 2,
                        minX, maxX);
            }
            // Movement stops within 1 pixel of the target; easing must be non-zero because it
            // divides the step, e.g. easing 4 and distance 40 move 10 this frame.
            if (PApplet.abs(targetX - thumbX) > 1) {
                thumbX = thumbX + (targetX - thumbX) / easing;
            }
        }
    }
}
