package de.talritor.beautyqr;

import android.os.AsyncTask;

import de.talritor.beautyqr.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Copies the cropped picture to the foreground's own file, so a later crop cannot overwrite
 * it, and makes it the foreground texture.
 */
class FgTextureTask extends AsyncTask<File, Void, Void> {
	final BeautyQRActivity activity;

	FgTextureTask(BeautyQRActivity activity){
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(File... files) {
		File texture = new File(files[0].getParentFile(), "fgTexture.png");
		try {
			FileUtils.copyFile(files[0], texture);
		} catch (IOException ex){
			activity.showToast(activity.getString(R.string.fileIOIssue), false);
			return null;
		}
		activity.beautyQR.setFgTexture(texture.getAbsolutePath());
		return null;
	}
}
