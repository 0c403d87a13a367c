package de.talritor.beautyqr;

import android.os.AsyncTask;

import de.talritor.beautyqr.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Copies the cropped picture to the logo's own file, so a later crop cannot overwrite it,
 * and puts it on the code as the logo.
 */
class LogoImageTask extends AsyncTask<File, Void, Void> {
	final BeautyQRActivity activity;

	LogoImageTask(BeautyQRActivity activity){
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(File... files) {
		File logo = new File(files[0].getParentFile(), "logo.png");
		try {
			FileUtils.copyFile(files[0], logo);
		} catch (IOException ex){
			activity.showToast(activity.getString(R.string.fileIOIssue), false);
			return null;
		}
		activity.beautyQR.loadLogoImage(logo.getAbsolutePath());
		activity.showToast(activity.getString(R.string.toast_movscale), false);
		return null;
	}
}
