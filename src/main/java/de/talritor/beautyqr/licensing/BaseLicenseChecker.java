/*
 * Asks the licence service whether this app is licensed and reports the answer to the main screen:
 * licensed sets LICENSE_STATE to VALID; refused sets INVALID and opens the unlicensed dialog; an
 * answer asking to retry opens the dialog with its Retry button.
 */
package de.talritor.beautyqr.licensing;

import de.talritor.beautyqr.BeautyQRApp;
import de.talritor.beautyqr.Config;
import de.talritor.beautyqr.Config$License;
import de.talritor.beautyqr.R;

import licenseservice.LicenseService;

public class BaseLicenseChecker implements LicenseService.Listener {

	private final BeautyQRApp app;

	private LicenseService service;

	public BaseLicenseChecker(BeautyQRApp app) {
		this.app = app;
		this.service = new LicenseService();
	}

	public synchronized void checkAccess() {
		service.checkLicense(app.getPackageName(), this);
	}

	public synchronized void onLicenseResult(int response) {
		if (service == null) {
			return;
		}
		if (response == LicenseService.LICENSED) {
			Config.LICENSE_STATE = Config$License.VALID;
			app.postToast(app.getString(R.string.app_name));
		} else if (response == LicenseService.RETRY) {
			app.setBusyIndicator(true);
		} else {
			Config.LICENSE_STATE = Config$License.INVALID;
			app.postToast(app.getString(R.string.unlicensed_dialog_title));
			app.setBusyIndicator(false);
		}
	}

	public synchronized void onDestroy() {
		service = null;
	}
}
