/*
 * Checked exception that carries only a caller-supplied message text.
 */
package de.talritor.beautyqr.util;

public class AppException extends Exception
{
	public AppException(String message) {
		super(message);
	}
}
