package de.talritor.beautyqr;

import android.content.DialogInterface;
import android.widget.Toast;

import de.talritor.beautyqr.enc.QREncodings;

final class UrlNotShortenedListener implements DialogInterface.OnClickListener {

    final BeautyQRApp app;
    final boolean direct;
    final String url;
    final boolean checked;

    UrlNotShortenedListener(BeautyQRApp app, boolean direct, String url,
        boolean checked) {
      this.app = app;
      this.direct = direct;
      this.url = url;
      this.checked = checked;
    }

    /**
     * Encodes the URL unshortened, via setEncodingFromText if direct, otherwise via openResultScreen as
     * a URL type with the stored checked flag.
     */
    public void onClick(final DialogInterface dialog, final int which) {
      Toast.makeText(app, app.getString(R.string.msg_url_not_shorted),
          Toast.LENGTH_SHORT).show();
      dialog.dismiss();
      if (this.direct)
        app.setEncodingFromText(false, this.url);
      else
        app.openResultScreen(false, this.url,
            this.checked, QREncodings.Types.URL);
    }

  }
