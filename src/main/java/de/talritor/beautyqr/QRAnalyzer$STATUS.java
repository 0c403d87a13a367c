/*
 * The three possible results returned by QRAnalyzer.analyze.
 */
package de.talritor.beautyqr;

/** Different states returned by a QRAnalyzer */
public enum QRAnalyzer$STATUS {
  VALID, INVALID, UNKNOWN
}
