package de.talritor.beautyqr;

import android.content.DialogInterface;

// placeholder, the button gets its real click listener once the dialog is shown
final class NoOpPositiveListener implements DialogInterface.OnClickListener {

    /**
     * Does nothing.
     */
    public void onClick(final DialogInterface dialog, final int which) {
      return;
    }

  }
