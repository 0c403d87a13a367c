/*
 * One-method contract that ImageShareHandler implements to save and share an image.
 */
package de.talritor.beautyqr;

import de.talritor.beautyqr.util.AppException;

public interface ShareHandler {
    void share(String shortText, String text, State encState, boolean remote, int maxSize) throws AppException;
}
