/*
 * Exercises ConnectionManager's sharing of one service binding per ServiceKey. Robolectric's
 * bindService shadow is set up to connect KEY's resolved intent to SERVICE with a plain Binder.
 * Client records each callback as "+" or "-" followed by the component's short name, so UP is what
 * a connected client sees. Callbacks go through the main looper, so the tests decide when they run
 * by idling it. The tests read package-visible fields directly: connectionsByKey, handler and
 * releaseDelayMs.
 */
package gms.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {
    private static final ServiceKey KEY = new ServiceKey("com.example.START", "com.example.svc", 1);
    private static final ComponentName SERVICE = new ComponentName("com.example.svc", "com.example.svc.S");
    /**
     * The short name is "com.example.svc/.S" because the class name begins with the package name.
     */
    private static final String UP = "+com.example.svc/.S";

    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowApplication app = shadowOf(context);
    private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
    private ConnectionManager manager;

    private static final class Client implements ServiceConnection {
        final List<String> events = new ArrayList<>();

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            events.add("+" + name.flattenToShortString());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            events.add("-" + name.flattenToShortString());
        }
    }

    @Before
    public void setUp() {
        manager = new ConnectionManager(context, Looper.getMainLooper());
        app.setComponentNameAndServiceForBindServiceForIntent(KEY.resolveIntent(context), SERVICE, new Binder());
    }

    @Test
    public void clientsShareOneBindingAndADisconnectedOneBindsAgain() {
        Client first = new Client();
        Client second = new Client();
        assertTrue(manager.bindService(KEY, first, "test", null));
        // The first client's connect only arrives once the looper runs.
        mainLooper.idle();
        assertTrue(manager.bindService(KEY, second, "test", null));
        // The second client joins a binding that is already connected and gets UP during
        // bindService itself, without idling.
        assertEquals(List.of(UP), second.events);
        // Two clients still produce only one real binding.
        assertEquals(1, app.getBoundServiceConnections().size());

        ((GmsServiceConnection) manager.connectionsByKey.get(KEY)).onServiceDisconnected(SERVICE);
        assertEquals(List.of(UP, "-com.example.svc/.S"), first.events);
        assertEquals(first.events, second.events);

        Client third = new Client();
        manager.bindService(KEY, third, "test", null);
        mainLooper.idle();
        // After the disconnect, a new client triggers a fresh bind and is connected once the
        // looper runs.
        assertEquals(List.of(UP), third.events);
    }

    @Test
    public void sameClientTwiceIsRefused() {
        Client client = new Client();
        manager.bindService(KEY, client, "test", null);
        // The same client object on the same key is an error, not a silent no-op.
        assertThrows(IllegalStateException.class, () -> manager.bindService(KEY, client, "test", null));
    }

    @Test
    public void bindTimeoutReportsDisconnectFromUnknownComponent() {
        Client client = new Client();
        manager.bindService(KEY, client, "test", null);
        // Robolectric's connect callback is still queued: the bind is pending.
        manager.handler.dispatchMessage(manager.handler.obtainMessage(1, KEY));
        assertEquals(List.of("-com.example.svc/unknown"), client.events);
    }

    @Test
    public void lastClientOutReleasesTheBindingAfterTheDelay() {
        Client client = new Client();
        manager.bindService(KEY, client, "test", null);
        mainLooper.idle();
        GmsServiceConnection shared = (GmsServiceConnection) manager.connectionsByKey.get(KEY);
        manager.unbindService(KEY, client);
        // One millisecond short of releaseDelayMs, the binding is still held after the last
        // unbind.
        mainLooper.idleFor(Duration.ofMillis(manager.releaseDelayMs - 1));
        assertTrue(shared.bound);
        mainLooper.idleFor(Duration.ofMillis(1));
        assertFalse(manager.connectionsByKey.containsKey(KEY));
        // The object handed back to unbindService is the shared connection itself.
        assertEquals(List.of(shared), app.getUnboundServiceConnections());
    }
}
