/*
 * Runnable that starts the help activity with an explicit intent built from the activity's base
 * context.
 */
package de.talritor.beautyqr;

import android.content.Intent;

import de.talritor.beautyqr.help.BQRHelpActivity;

class HelpScreenLauncher implements Runnable {
	final BeautyQRActivity activity;
	
	HelpScreenLauncher(BeautyQRActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Intent launchHelp = new Intent(activity.getBaseContext(), BQRHelpActivity.class);
		activity.startActivity(launchHelp);
	}
}
