/*
 * Reports the service package's availability for a client's minimum APK version and remembers each
 * answer in a sparse array keyed by version. Clients that do not need the package get 0 at once.
 * Otherwise the answer comes from an exact cache hit, then from any higher version already
 * recorded as 0, and last from the checker. The result is then stored.
 */
package gms.client;

import android.content.Context;
import android.util.SparseIntArray;

import java.util.Objects;

import gms.api.Api;
import gms.availability.AvailabilityChecker;
import gms.availability.GoogleApiAvailabilityLight;

public final class ApkAvailabilityCache {
    public final SparseIntArray availabilityByCode = new SparseIntArray();
    public AvailabilityChecker availabilityChecker;

    public ApkAvailabilityCache() {
        this.availabilityChecker = GoogleApiAvailabilityLight.INSTANCE;
    }

    public final int getAvailabilityCode(Context context, Api.Client client) {
        int availability;
        Objects.requireNonNull(context, "null reference");
        Objects.requireNonNull(client, "null reference");
        if (!client.requiresGooglePlayServices()) {
            return 0;
        }
        int minApkVersion = client.getMinApkVersion();
        // -1 is the "not cached" sentinel that get returns when the version has no entry.
        int cached = this.availabilityByCode.get(minApkVersion, -1);
        if (cached != -1) {
            return cached;
        }
        int index = 0;
        while (true) {
            if (index >= this.availabilityByCode.size()) {
                availability = -1;
                break;
            }
            // A higher version already known to be available covers this one too.
            int keyAt = this.availabilityByCode.keyAt(index);
            if (keyAt > minApkVersion && this.availabilityByCode.get(keyAt) == 0) {
                availability = 0;
                break;
            }
            index++;
        }
        // Example: with {12000000: 0} cached, asking for 11000000 finds the higher key, yields 0,
        // stores it and never calls the checker.
        if (availability == -1) {
            availability = this.availabilityChecker.resolveAvailability(context, minApkVersion);
        }
        this.availabilityByCode.put(minApkVersion, availability);
        return availability;
    }
}
