package de.talritor.beautyqr;

import android.content.DialogInterface;
import android.widget.Toast;

import de.talritor.beautyqr.enc.QREncodings;

final class UrlNotShortenedListener implements DialogInterface.OnClickListener {

    final BeautyQRApp app;
    final boolean direct;
    final String url;
    final boolean lucky;

    UrlNotShortenedListener(BeautyQRApp app, boolean direct, String url,
        boolean lucky) {
      this.app = app;
      this.direct = direct;
      this.url = url;
      this.lucky = lucky;
    }

    /**
     * Encodes the URL unshortened, via setEncodingFromText if direct, otherwise via openResultScreen as
     * a URL type with the stored lucky flag.
     */
    public void onClick(final DialogInterface dialog, final int which) {
      Toast.makeText(app, app.getString(R.string.msg_url_not_shorted),
          Toast.LENGTH_SHORT).show();
      dialog.dismiss();
      if (this.direct)
        app.setEncodingFromText(false, this.url);
      else
        app.openResultScreen(false, this.url,
            this.lucky, QREncodings.Types.URL);
    }

  }
