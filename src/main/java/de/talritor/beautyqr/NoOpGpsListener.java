package de.talritor.beautyqr;

import android.content.DialogInterface;

// placeholder, the button gets its real click listener once the dialog is shown
final class NoOpGpsListener implements DialogInterface.OnClickListener {

    /**
     * Does nothing; the GEO dialog replaces it once shown.
     */
    public void onClick(final DialogInterface dialog, final int which) {
      return;
    }

  }
