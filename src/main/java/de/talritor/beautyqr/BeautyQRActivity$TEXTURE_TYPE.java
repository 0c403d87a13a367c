/*
 * Names the image slot, logo, background or foreground, that a picked picture fills.
 */
package de.talritor.beautyqr;

/**
 * A utility type to indicate which type the texture is from.
 */
enum BeautyQRActivity$TEXTURE_TYPE {
	LOGO_IMAGE, BG_IMAGE, FG_IMAGE;
}
