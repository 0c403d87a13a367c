/*
 * Constant false flag, so any if (DEBUG) block in code that reads it never runs.
 */
package de.talritor.beautyqr;

public final class DebugFlags {
    public static final boolean DEBUG = false;
}
