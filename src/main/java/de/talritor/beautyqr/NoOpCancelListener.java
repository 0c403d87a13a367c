/*
 * Negative-button handler that does nothing on purpose; the AlertDialog closes itself after the
 * click.
 */
package de.talritor.beautyqr;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnClickListener {

    public void onClick(final DialogInterface dialog, final int which) {
      return;
    }

  }
