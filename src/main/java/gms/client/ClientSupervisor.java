package gms.client;

import android.content.ServiceConnection;

import java.util.concurrent.Executor;

/**
 * Shares one service binding per ServiceKey among its clients. ConnectionManager is the
 * implementation and holds the state that unbindService works on.
 */
public abstract class ClientSupervisor {
    public abstract boolean bindService(ServiceKey serviceKey, ServiceConnection serviceConnection, String realClientName, Executor executor);

    /**
     * Removes a client. When none is left, release message 0 is posted after releaseDelayMs; a
     * client that binds before then cancels it.
     */
    public final void unbindService(ServiceKey serviceKey, ServiceConnection serviceConnection) {
        ConnectionManager manager = (ConnectionManager) this;
        synchronized (manager.connectionsByKey) {
            GmsServiceConnection shared = (GmsServiceConnection) manager.connectionsByKey.get(serviceKey);
            Preconditions.checkState(shared != null && shared.connections.remove(serviceConnection) != null,
                    "Trying to unbind a GmsServiceConnection that was not bound before.  config=" + serviceKey);
            if (shared.connections.isEmpty()) {
                manager.handler.sendMessageDelayed(manager.handler.obtainMessage(0, serviceKey), manager.releaseDelayMs);
            }
        }
    }
}
