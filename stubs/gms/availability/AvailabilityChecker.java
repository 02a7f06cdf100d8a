// Stand-in for the Play-services availability check (package gms.availability in this code).
package gms.availability;

import android.content.Context;

public interface AvailabilityChecker {
    int resolveAvailability(Context context, int minApkVersion);
}
