/*
 * Contract for analyzers that rate a code's validity, report a confidence value and can be reset.
 */
package de.talritor.beautyqr;

public interface QRAnalyzer {
  /**
   * @return The validity of the analyzed code
   */
  QRAnalyzer$STATUS analyze(boolean colorInverted);

  float getConfidence();

  void reset();
}
