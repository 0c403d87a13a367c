/*
 * License states; Config.LICENSE_STATE holds one, starting as UNCHECKED or VALID depending on the
 * market.
 */
package de.talritor.beautyqr;

public enum Config$License {
  UNCHECKED, VALID, INVALID
}
