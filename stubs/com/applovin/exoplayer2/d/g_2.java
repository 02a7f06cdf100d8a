// Stand-in: the ad SDK's bundled media player (not rebuilt); a DRM-session event listener and its dispatcher.
package com.applovin.exoplayer2.d;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface g_2 {
    void onDrmEvent();

    class a_2 {
        private final List<g_2> listeners = new CopyOnWriteArrayList<>();

        public void addListener(g_2 listener) {
            listeners.add(listener);
        }

        /** Fires one event at every listener. */
        public void b() {
            for (g_2 listener : listeners) listener.onDrmEvent();
        }

        /** Fires one event at the given listener. */
        public static void d(a_2 dispatcher, g_2 listener) {
            listener.onDrmEvent();
        }
    }
}
