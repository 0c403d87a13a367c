package de.talritor.beautyqr;

import android.os.AsyncTask;

import de.talritor.beautyqr.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Copies the cropped picture to the background's own file, so a later crop cannot overwrite
 * it, and makes it the background texture.
 */
class BgTextureTask extends AsyncTask<File, Void, Void> {
	final BeautyQRActivity activity;

	BgTextureTask(BeautyQRActivity activity){
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(File... files) {
		File texture = new File(files[0].getParentFile(), "bgTexture.png");
		try {
			FileUtils.copyFile(files[0], texture);
		} catch (IOException ex){
			activity.showToast(activity.getString(R.string.fileIOIssue), false);
			return null;
		}
		activity.brightnessSlider.reset();
		activity.beautyQR.setBgTexture(texture.getAbsolutePath());
		return null;
	}
}
