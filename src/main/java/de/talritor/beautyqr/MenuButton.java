/*
 * Image-drawn touch buttons for a Processing sketch activity; a button with children heads a
 * group, and its children are hit-tested and drawn only while it is expanded. findTouched marks a
 * hit button pressed and records the time, and draw keeps showing the pressed image until
 * PRESS_FEEDBACK_MS has passed, then clears pressed. The activity's pressedButton field is shared
 * by all buttons: a touch on any button collapses the group recorded there, and a touch on a
 * header records that header instead.
 */
package de.talritor.beautyqr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import processing.core.PImage;

/**
 * Menu button that can head a group; at most one group, held in activity.pressedButton, is open
 * at a time.
 */
class MenuButton {
    final BeautyQRActivity activity;
    /**
     * How long a touched button keeps its pressed image; draw clears pressed once this many
     * milliseconds have passed since pressTime.
     */
    public static final long PRESS_FEEDBACK_MS = 500;
    private PImage normalImage;
    private PImage pressedImage;
    private PImage disabledImage;
    public int x;
    public int y;
    /**
     * Screen size is the normal image's size times activity.scale, truncated, e.g. a 64-pixel
     * image at scale 1.5 gives 96; findTouched tests the inclusive range x..x+width and
     * y..y+height.
     */
    public int width;
    public int height;
    /**
     * True while this header's children are drawn and hit-tested.
     */
    public boolean expanded;
    private boolean pressed;
    private long pressTime;
    /**
     * A disabled button ignores touches, also for its children, and draws disabledImage; showAlpha
     * then draws it at alpha 200.
     */
    boolean disabled;
    boolean showAlpha;
    boolean selected;
    /**
     * Null until addChild is first called; only a button with a non-null list acts as a group
     * header.
     */
    private List children;
    private String featureName; // feature name used e.g., in toast message
    /**
     * When false draw renders nothing; findTouched does not read this flag.
     */
    boolean visible;

    public MenuButton(BeautyQRActivity activity, String normalImageName, String pressedImageName, int x,
                      int y, String disabledImageName) {
        // Delegates with a null feature name, so showNotSupported falls back to the default
        // string.
        this(activity, normalImageName, pressedImageName, x, y, disabledImageName, null);
    }

    public MenuButton(BeautyQRActivity activity, String normalImageName, String pressedImageName, int x,
                      int y, String disabledImageName, String featureName) {
        this.activity = activity;
        expanded = false;
        this.pressed = false;
        pressTime = 0;
        this.disabled = false;
        showAlpha = false;
        selected = false;
        visible = true;
        this.x = x;
        this.y = y;
        normalImage = activity.loadImage(normalImageName);
        // Without a pressed image name the normal image is reused for the pressed state.
        if (pressedImageName != null) {
            pressedImage = activity.loadImage(pressedImageName);
        } else {
            pressedImage = activity.loadImage(normalImageName);
        }
        // Unlike the other two images, the disabled image name is prefixed with the activity's
        // icon path.
        disabledImage = activity.loadImage(activity.getIconPath() + disabledImageName);
        width = (int) (normalImage.width * activity.scale);
        height = (int) (normalImage.height * activity.scale);
        this.featureName = featureName;
    }

    /**
     * Returns this button when the touch is inside it, otherwise for an expanded header the first
     * child that reports a hit; null when nothing is hit or when the touch only closes this
     * header.
     */
    public MenuButton findTouched(int tx, int ty) {
        if (disabled) {
            return null;
        }
        if (tx >= x && tx <= x + width && ty >= y && ty <= y + height) {
            pressed = true;
            pressTime = System.currentTimeMillis();
			/* close expanded parent button that is not this button */
            if (activity.pressedButton != null) {
                if (activity.pressedButton == this && activity.pressedButton.expanded) {
					/* we pressed the same group header. close it */
                    activity.pressedButton.expanded = false;
                    return null;
                } else {
                    activity.pressedButton.expanded = false;
                }
            }
            // Only a header opens and becomes the recorded group; a leaf returns itself with
            // expanded unchanged.
            if (children != null) {
                expanded = true;
                activity.pressedButton = this;
            }
            return this;
        }
        // Children are checked only after this button's own bounds miss, in the order they were
        // added.
        if (expanded && children != null) {
            Iterator it = children.iterator();
            while (it.hasNext()) {
                MenuButton b = (MenuButton) it.next();
                MenuButton hit = b.findTouched(tx, ty);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    public void addChild(MenuButton b) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(b);
    }

    /**
     * Shows featureName as the toast text when set, otherwise the default not-supported string
     * from resources.
     */
    public void showNotSupported() {
        if (featureName != null) {
            activity.showToast(featureName, true);
        } else {
            activity.showToast(activity
                    .getString(R.string.toast_feature_not_supported_in_free_default), true);
        }
    }

    public void draw() {
        if (!visible) {
            return;
        }
        // A disabled button draws only its disabled image and never its children.
        if (disabled) {
            if (showAlpha) {
                // tint(255, 200) keeps colours unchanged at alpha 200 of 255; noTint afterwards
                // resets the shared drawing state for later images.
                activity.tint(255, 200.0F);
            }
            activity.image(disabledImage, x, y, width, height);
            activity.noTint();
        } else {
            if (expanded || pressed) {
                activity.image(pressedImage, x, y, width, height);
                // draw the children of an expanded group
                if (children != null) {
                    Iterator it = children.iterator();
                    while (it.hasNext()) {
                        MenuButton b = (MenuButton) it.next();
                        b.draw();
                    }
                }
                // An expanded header keeps the pressed image after pressed expires here, until
                // expanded is cleared by a touch.
                if (System.currentTimeMillis() - pressTime >= PRESS_FEEDBACK_MS) {
                    pressed = false;
                }
            } else {
                activity.image(normalImage, x, y, width, height);
            }
        }
    }
}
