/*
 * Maps the ordinal of IMG_FILTER.NO to case number 1; every other constant's slot keeps the
 * default zero.
 */
package de.talritor.beautyqr;

// Ordinal lookup table for switches over QRAnalyzerImpl$IMG_FILTER.
class ImgFilterSwitchMap {
	static final int[] $SwitchMap$de$talritor$beautyqr$QRAnalyzerImpl$IMG_FILTER = new int[QRAnalyzerImpl.IMG_FILTER.values().length];

	static {
		try {
			$SwitchMap$de$talritor$beautyqr$QRAnalyzerImpl$IMG_FILTER[QRAnalyzerImpl.IMG_FILTER.NO.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
	}
}
