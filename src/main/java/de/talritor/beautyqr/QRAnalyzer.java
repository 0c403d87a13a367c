/*
 * Contract for analyzers that rate a code's validity, report a confidence value and can be cancelled.
 */
package de.talritor.beautyqr;

public interface QRAnalyzer {
  /**
   * @return The validity of the analyzed code
   */
  STATUS decode(boolean forceFull);

  float getQualityScore();

  void cancel();

  /** Different states returned by a QRAnalyzer */
  enum STATUS {
    VALID, INVALID, UNKNOWN
  }
}
