/*
 * Positive button of the unlicensed dialog. The retry flag passed by showUnlicensedDialog is
 * copied into retryPending and decides what the click does. When it is true, the button restarts
 * the license check on the app. When it is false, the button opens the market page for this app's
 * package and finishes the app.
 */
package de.talritor.beautyqr;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class BuyClickListener implements DialogInterface.OnClickListener {

    final boolean retry;
    final BeautyQRApp app;
    boolean retryPending;

    BuyClickListener(boolean retry, BeautyQRApp app) {
      this.retry = retry;
      this.app = app;
      // Starts equal to retry; onClick reads this copy rather than the final field.
      this.retryPending = this.retry;
    }

    public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
      if (this.retryPending) {
        app.startLicenseCheck();
      } else {
        // The package name is appended to the market details URL, so the listing shown is always
        // this app's own.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
            .parse("http://market.android.com/details?id=" + app.getPackageName()));
        app.startActivity(intent);
        app.finish();
      }
    }

  }
