package de.talritor.beautyqr;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import de.talritor.beautyqr.enc.QREncodings;
import de.talritor.beautyqr.util.UrlShortener;

/**
 * Asks the shortening service off the UI thread while a progress dialog shows, then hands the
 * result to setEncodingFromText (direct) or openResultScreen, with shortening done.
 */
class UrlShortenTask extends AsyncTask<String, Void, String> {
	final BeautyQRApp app;
	final ProgressDialog progress;
	final boolean direct;
	final boolean lucky;
	final QREncodings.Types type;

	UrlShortenTask(BeautyQRApp app, boolean direct, boolean lucky, QREncodings.Types type){
		this.app = app;
		this.progress = ProgressDialog.show(app, "", "");
		this.direct = direct;
		this.lucky = lucky;
		this.type = type;
	}

	@Override
	protected String doInBackground(String... urls) {
		return UrlShortener.shortenUrl(urls[0]);
	}

	@Override
	protected void onPostExecute(String url) {
		progress.dismiss();
		if (direct)
			app.setEncodingFromText(false, url);
		else
			app.openResultScreen(false, url, lucky, type);
	}
}
