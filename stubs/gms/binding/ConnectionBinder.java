// Stand-in for the Play-services binding helper (package gms.binding in this code): binds and unbinds through the Context.
package gms.binding;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public class ConnectionBinder {
    private static final ConnectionBinder INSTANCE = new ConnectionBinder();

    public static ConnectionBinder getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, String realClientName, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        return executor == null
                ? context.bindService(intent, connection, flags)
                : context.bindService(intent, flags, executor, connection);
    }

    public void unbindService(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }
}
