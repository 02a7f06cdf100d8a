// Stand-in for the Play-services Api holder (package gms.api in this code): the client side that asks for a minimum APK.
package gms.api;

public final class Api {
    private Api() {
    }

    public interface Client {
        boolean requiresGooglePlayServices();

        int getMinApkVersion();
    }

    /** A client with a fixed need for Play services, for callers that have no client of their own. */
    public static class BaseClient implements Client {
        private final boolean requiresGooglePlayServices;
        private final int minApkVersion;

        public BaseClient(boolean requiresGooglePlayServices, int minApkVersion) {
            this.requiresGooglePlayServices = requiresGooglePlayServices;
            this.minApkVersion = minApkVersion;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return requiresGooglePlayServices;
        }

        @Override
        public int getMinApkVersion() {
            return minApkVersion;
        }
    }
}
