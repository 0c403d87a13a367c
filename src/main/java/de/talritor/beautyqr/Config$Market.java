/*
 * Store targets; Config.MARKET picks one, and that choice decides the store links Config builds.
 */
package de.talritor.beautyqr;

enum Config$Market {
  Google, Amazon, RenbeRel
}
