package de.talritor.beautyqr;

import android.content.DialogInterface;

final class NoOpExitListener implements DialogInterface.OnClickListener {

    /**
     * Does nothing; the dialog closes by itself.
     */
    public void onClick(final DialogInterface dialog, final int which) {
      // nothing to do, the dialog closes by itself
    }

  }
