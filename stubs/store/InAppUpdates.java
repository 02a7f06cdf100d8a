// Stand-in for the app store's in-app-update service: it answers "no update" unless a test's own
// call sets one. No update flow is run.
package store;

public final class InAppUpdates {

	private static volatile boolean updateAvailable;

	private InAppUpdates() {
	}

	public static boolean isUpdateAvailable() {
		return updateAvailable;
	}

	public static void setUpdateAvailable(boolean available) {
		updateAvailable = available;
	}
}
