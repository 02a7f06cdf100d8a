/*
 * Runs the ConnectionManager's delayed work on its handler's looper. A what-0 message unbinds and
 * forgets a key's connection once it has no clients, and a what-1 message reports a bind still in
 * state 3 as disconnected. Each case takes the connections-map lock, which bindService and the
 * connection callbacks also take.
 */
package gms.client;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Objects;

public final class SupervisorCallback implements Handler.Callback {
    public final ConnectionManager manager;

    public SupervisorCallback(ConnectionManager connectionManager) {
        this.manager = connectionManager;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // Returns false for any what other than 0 or 1, so those messages fall through to the
        // Handler's own handling.
        switch (message.what) {
            case 0:
                // Drops a connection that no longer has any clients.
                synchronized (this.manager.connectionsByKey) {
                    ServiceKey serviceKey = (ServiceKey) message.obj;
                    GmsServiceConnection gmsServiceConnection = (GmsServiceConnection) this.manager.connectionsByKey.get(serviceKey);
                    // If a client rejoined after the message was posted, connections is non-empty
                    // and the entry is kept.
                    if (gmsServiceConnection != null && gmsServiceConnection.connections.isEmpty()) {
                        if (gmsServiceConnection.bound) {
                            // Cancels this key's timeout before unbinding, then records the
                            // connection as unbound in state 2.
                            gmsServiceConnection.manager.handler.removeMessages(1, gmsServiceConnection.key);
                            ConnectionManager connectionManager = gmsServiceConnection.manager;
                            connectionManager.connector.unbindService(connectionManager.context, gmsServiceConnection);
                            gmsServiceConnection.bound = false;
                            gmsServiceConnection.state = 2;
                        }
                        // The entry is removed from the map even if it was never bound.
                        this.manager.connectionsByKey.remove(serviceKey);
                    }
                }
                return true;
            case 1:
                // Binding did not report back in time.
                synchronized (this.manager.connectionsByKey) {
                    ServiceKey serviceKey = (ServiceKey) message.obj;
                    GmsServiceConnection gmsServiceConnection = (GmsServiceConnection) this.manager.connectionsByKey.get(serviceKey);
                    if (gmsServiceConnection != null) {
                        // Only a connection still in state 3 is timed out; a connected or
                        // disconnected one is left as it is.
                        if (gmsServiceConnection.state == 3) {
                            Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback ".concat(String.valueOf(serviceKey)), new Exception());
                            ComponentName componentName = gmsServiceConnection.componentName;
                            if (componentName == null) {
                                Objects.requireNonNull(serviceKey);
                                componentName = null;
                            }
                            // With no component recorded, a placeholder built from the key's
                            // package name and the class "unknown" is used, and the package name
                            // must not be empty.
                            if (componentName == null) {
                                String packageName = serviceKey.packageName;
                                Preconditions.checkNotEmpty(packageName);
                                componentName = new ComponentName(packageName, "unknown");
                            }
                            // Reuses the normal disconnect path, so every client is told and state
                            // becomes 2; the nested lock on the same map is re-entered, which Java
                            // monitors allow.
                            gmsServiceConnection.onServiceDisconnected(componentName);
                        }
                        return true;
                    }
                    return true;
                }
            default:
                return false;
        }
    }
}
