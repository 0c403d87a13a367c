/* Stand-in for the store's licence service: it always refuses. Every request is answered "not licensed" on a background thread, as a binder callback would arrive. */
package licenseservice;

public class LicenseService {

	public static final int LICENSED = 0;

	public static final int NOT_LICENSED = 1;

	public static final int RETRY = 2;

	public interface Listener {
		void onLicenseResult(int response);
	}

	public void checkLicense(String packageName, final Listener listener) {
		new Thread(new Runnable() {
			public void run() {
				listener.onLicenseResult(NOT_LICENSED);
			}
		}).start();
	}
}
