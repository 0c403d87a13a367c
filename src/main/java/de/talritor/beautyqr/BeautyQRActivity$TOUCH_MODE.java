package de.talritor.beautyqr;

/**
 * Simple enumerated type to indicate which touch operation is performed
 * on the logo.
 */
enum BeautyQRActivity$TOUCH_MODE {NONE, SINGLE, MULTI}
