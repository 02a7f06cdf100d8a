// Stand-in for the happy-moment helper of the app's rate-us / ad SDK: records each call and runs the
// follow-up after the delay on the main looper; it shows no prompt.
package helper;

import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;

public final class HappyMomentHelper {

	private static final HappyMomentHelper INSTANCE = new HappyMomentHelper();

	private int calls;
	private String lastActivity;

	public static HappyMomentHelper getInstance() {
		return INSTANCE;
	}

	public void onHappyMoment(AppCompatActivity activity, int mode, int delayMs, Runnable onDone) {
		calls++;
		lastActivity = activity.getClass().getSimpleName();
		if (onDone != null) {
			new Handler(Looper.getMainLooper()).postDelayed(onDone, delayMs);
		}
	}

	public int getCalls() {
		return calls;
	}

	public String getLastActivity() {
		return lastActivity;
	}
}
