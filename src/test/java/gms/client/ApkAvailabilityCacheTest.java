/*
 * Checks the codes ApkAvailabilityCache returns for the Play services package, using packages
 * installed into Robolectric's package manager. The first test traces each case with fresh caches:
 * 1 with no package, 2 when the installed version 100 is below a minimum of 200, 3 when the
 * package is disabled, and 0 otherwise. The second test reuses one cache and shows that stored
 * answers outlive the package's removal.
 */
package gms.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gms.api.Api;
import gms.availability.GoogleApiAvailabilityLight;

@RunWith(RobolectricTestRunner.class)
public class ApkAvailabilityCacheTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Installing the same package name again replaces the earlier entry, which is how the first
     * test switches from enabled to disabled.
     */
    private void installPlayServices(long version, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = GoogleApiAvailabilityLight.PACKAGE_NAME;
        info.setLongVersionCode(version);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = enabled;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private int code(ApkAvailabilityCache cache, int minApkVersion) {
        return cache.getAvailabilityCode(context, new Api.BaseClient(true, minApkVersion));
    }

    @Test
    public void readsMissingOldDisabledAndAvailablePlayServices() {
        assertEquals(1, code(new ApkAvailabilityCache(), 100));
        installPlayServices(100, true);
        assertEquals(2, code(new ApkAvailabilityCache(), 200));
        assertEquals(0, code(new ApkAvailabilityCache(), 100));
        installPlayServices(100, false);
        assertEquals(3, code(new ApkAvailabilityCache(), 100));
    }

    @Test
    public void cachedCodesAreServedAndAnAvailableHigherVersionCoversLowerOnes() {
        installPlayServices(100, true);
        ApkAvailabilityCache cache = new ApkAvailabilityCache();
        assertEquals(0, code(cache, 100));
        shadowOf(context.getPackageManager()).removePackage(GoogleApiAvailabilityLight.PACKAGE_NAME);
        // The package has been removed, yet the same minimum still gives 0, so this answer comes
        // from the cache.
        assertEquals(0, code(cache, 100));
        // 50 is below the 100 already found available, so the cached success covers it.
        assertEquals(0, code(cache, 50));
        // 150 exceeds every version seen available and the package is now gone, so the answer is
        // 1.
        assertEquals(1, code(cache, 150));
        // With false as the first client argument, the same version 150 gives 0.
        assertEquals(0, cache.getAvailabilityCode(context, new Api.BaseClient(false, 150)));
    }
}
