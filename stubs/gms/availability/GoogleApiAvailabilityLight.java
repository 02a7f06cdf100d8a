// Stand-in for the Play-services availability check: reads the installed Play-services package through PackageManager.
package gms.availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class GoogleApiAvailabilityLight implements AvailabilityChecker {
    public static final GoogleApiAvailabilityLight INSTANCE = new GoogleApiAvailabilityLight();
    public static final String PACKAGE_NAME = "com.google.android.gms";

    /** Connection result codes: 0 available, 1 missing, 2 update required, 3 disabled. */
    @Override
    public int resolveAvailability(Context context, int minApkVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (info.getLongVersionCode() < minApkVersion) {
            return 2;
        }
        if (!info.applicationInfo.enabled) {
            return 3;
        }
        return 0;
    }
}
