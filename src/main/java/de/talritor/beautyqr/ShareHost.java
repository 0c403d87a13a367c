/*
 * Callback contract for progress, cache clearing, scale factor and maximum size.
 */
package de.talritor.beautyqr;

public interface ShareHost {
    void updateProgress (int value);
    void clearCache ();
    float getScaleFactor();
    int getMaxSize();
}
