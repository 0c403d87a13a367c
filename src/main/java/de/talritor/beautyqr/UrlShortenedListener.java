/*
 * Yes button of the URL-shorten dialog. It shows a short toast, dismisses the dialog, and then
 * encodes the stored URL with the shorten flag set to true. The direct flag decides the route:
 * setEncodingFromText when it is true, openResultScreen as a URL-type code with the stored lucky
 * flag otherwise.
 */
package de.talritor.beautyqr;

import android.content.DialogInterface;
import android.widget.Toast;

import de.talritor.beautyqr.enc.QREncodings;

final class UrlShortenedListener implements DialogInterface.OnClickListener {

    final BeautyQRApp app;
    final boolean direct;
    final String url;
    final boolean lucky;

    UrlShortenedListener(BeautyQRApp app, boolean direct, String url,
        boolean lucky) {
      this.app = app;
      this.direct = direct;
      this.url = url;
      this.lucky = lucky;
    }

    public void onClick(final DialogInterface dialog, final int which) {
      Toast.makeText(app, app.getString(R.string.msg_url_shorted),
          Toast.LENGTH_SHORT).show();
      dialog.dismiss();
      // Matches UrlNotShortenedListener except for the true flag and the toast text, so the two
      // buttons differ only in whether the URL is shortened.
      if (this.direct)
        app.setEncodingFromText(true, this.url);
      else
        app.openResultScreen(true, this.url,
            this.lucky, QREncodings.Types.URL);
    }

  }
