/*
 * Ads button of the unlicensed dialog. It dismisses the dialog and then asks the app to start ads
 * through initAds.
 */
package de.talritor.beautyqr;

import android.content.DialogInterface;

final class AdsClickListener implements DialogInterface.OnClickListener {

    final BeautyQRApp app;

    AdsClickListener(BeautyQRApp app) {
      this.app = app;
    }

    public void onClick(final DialogInterface dialog, final int which) {
      dialog.dismiss();
      app.initAds();
    }

  }
