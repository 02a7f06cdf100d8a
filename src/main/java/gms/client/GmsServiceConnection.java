/*
 * Holds one shared binding for a ServiceKey and fans its connect and disconnect events out to
 * every registered ServiceConnection. ConnectionManager creates it and calls bind. The platform
 * callbacks then update binder, componentName and state under the manager's map lock, and they
 * cancel the what-1 timeout message that bind posted.
 */
package gms.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

import gms.binding.ConnectionBinder;

public final class GmsServiceConnection implements ServiceConnection, BoundServiceCallbacks {
    /**
     * The last component reported by either callback; it stays null until one arrives.
     */
    public ComponentName componentName;
    public final ConnectionManager manager;
    public final ServiceKey key;
    // 1 = connected, 2 = disconnected, 3 = binding in progress
    public int state = 2;
    public IBinder binder;
    /**
     * Client callbacks are keyed by themselves, so a given ServiceConnection appears at most once.
     */
    public final HashMap connections = new HashMap();
    /**
     * Result of the last bind attempt; SupervisorCallback clears it when it unbinds an idle
     * connection.
     */
    public boolean bound;

    public GmsServiceConnection(ConnectionManager connectionManager, ServiceKey serviceKey) {
        this.manager = connectionManager;
        this.key = serviceKey;
    }

    public final void bind(String realClientName, Executor executor) {
        // State 3 is set before the platform call and stays until a callback arrives or the bind
        // fails.
        this.state = 3;
        // The current VM policy is saved and restored in finally, so the loosened unsafe-intent
        // rule on Android 12 and later applies only around this bind.
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build());
        }
        try {
            ConnectionBinder connectionBinder = this.manager.connector;
            Context context = this.manager.context;
            this.bound = connectionBinder.bindService(context, realClientName, this.key.resolveIntent(context), this, this.key.flags, executor);
            if (this.bound) {
                ConnectionManager connectionManager = this.manager;
                // A successful bind arms a what-1 message. If no callback removes it first,
                // SupervisorCallback handles it as a timeout after releaseDelayMs.
                Message timeoutMessage = connectionManager.handler.obtainMessage(1, this.key);
                connectionManager.handler.sendMessageDelayed(timeoutMessage, connectionManager.releaseDelayMs);
                return;
            }
            // A failed bind returns to state 2 and still unbinds, ignoring an
            // IllegalArgumentException from that call.
            this.state = 2;
            try {
                ConnectionManager connectionManager = this.manager;
                connectionManager.connector.unbindService(connectionManager.context, this);
            } catch (IllegalArgumentException e) {
            }
        } finally {
            StrictMode.setVmPolicy(vmPolicy);
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (this.manager.connectionsByKey) {
            this.manager.handler.removeMessages(1, this.key);
            this.binder = iBinder;
            this.componentName = componentName;
            // Each client is called while the map lock is held, and state becomes 1 only after all
            // of them return.
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.connections.values()) {
                serviceConnection.onServiceConnected(componentName, iBinder);
            }
            this.state = 1;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.manager.connectionsByKey) {
            this.manager.handler.removeMessages(1, this.key);
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) this.connections.values()) {
                serviceConnection.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }
}
