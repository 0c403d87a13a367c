/*
 * Declares an empty final class with no fields or methods.
 */
package de.talritor.beautyqr;

public final class ReservedStub {
}
