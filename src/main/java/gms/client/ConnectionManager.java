/*
 * Shares one bound service connection per ServiceKey among many ServiceConnection callers. The map
 * is guarded by its own monitor, which GmsServiceConnection and SupervisorCallback also take.
 * Handler messages keyed by the ServiceKey carry bind timeouts and the release of idle
 * connections.
 */
package gms.client;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.Executor;

import gms.binding.ConnectionBinder;
import gms.handler.SafeHandler;

public final class ConnectionManager extends ClientSupervisor {
    /**
     * Maps ServiceKey to GmsServiceConnection and is read and changed while synchronized on the
     * map itself.
     */
    public final HashMap connectionsByKey = new HashMap();
    public final ConnectionBinder connector;
    public final long releaseDelayMs;
    public final long timeoutMs;
    public final Context context;
    public volatile SafeHandler handler;

    public ConnectionManager(Context context, Looper looper) {
        SupervisorCallback supervisorCallback = new SupervisorCallback(this);
        this.context = context.getApplicationContext();
        // Messages on this handler go to SupervisorCallback: what 0 releases an idle key, and what
        // 1 handles a bind timeout.
        this.handler = new SafeHandler(looper, supervisorCallback);
        this.connector = ConnectionBinder.getInstance();
        this.timeoutMs = 5000L;
        this.releaseDelayMs = 300000L;
    }

    @Override
    public final boolean bindService(ServiceKey serviceKey, ServiceConnection serviceConnection, String realClientName, Executor executor) {
        // Holds the shared connection's bound flag as read inside the lock, so the caller learns
        // whether the underlying bind is in effect.
        boolean bound;
        synchronized (this.connectionsByKey) {
            GmsServiceConnection gmsServiceConnection = (GmsServiceConnection) this.connectionsByKey.get(serviceKey);
            // For the first caller for this key, the caller is registered before bind so the
            // shared callbacks reach it once the service connects.
            if (gmsServiceConnection == null) {
                gmsServiceConnection = new GmsServiceConnection(this, serviceKey);
                gmsServiceConnection.connections.put(serviceConnection, serviceConnection);
                gmsServiceConnection.bind(realClientName, executor);
                this.connectionsByKey.put(serviceKey, gmsServiceConnection);
            } else {
                // Cancels a pending what-0 release for this key, since the key is gaining a client
                // again.
                this.handler.removeMessages(0, serviceKey);
                if (gmsServiceConnection.connections.containsKey(serviceConnection)) {
                    throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=".concat(String.valueOf(serviceKey.toString())));
                }
                gmsServiceConnection.connections.put(serviceConnection, serviceConnection);
                int state = gmsServiceConnection.state;
                // If already connected, the stored binder is delivered at once. In state 3 the
                // caller just waits for the shared callback, and if disconnected the connection
                // binds again.
                if (state == 1) {
                    serviceConnection.onServiceConnected(gmsServiceConnection.componentName, gmsServiceConnection.binder);
                } else if (state == 2) {
                    gmsServiceConnection.bind(realClientName, executor);
                }
            }
            bound = gmsServiceConnection.bound;
        }
        return bound;
    }
}
