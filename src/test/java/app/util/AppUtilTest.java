/*
 * Exercises static helpers and registrar singletons in app.util as plain JUnit tests: component
 * factories, a service iterator, Config listener helpers, EXIF flash tags, a value remap, JSON and
 * map helpers, and java.util.logging output. The registrar test clears GlobalRegistry.instance
 * first, because creation fills that static field and later creations reuse it. The logging checks
 * add a handler to the logger named by the last argument, so messages are captured in call order.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import camera.CaptureResultInfo;
import camera.Config;
import camera.FlashState;

import com.google.firebase.datatransport.TransportRegistrar;

import components.ScopedComponentContainer;

import exif.ExifData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.json.JSONObject;
import org.junit.Test;

import providers.BuiltInService;
import registry.EntryPublisher;
import registry.GlobalRegistry;
import registry.RegisteredEntry;

public class AppUtilTest {

    @Test
    public void factoriesMakePublisherOverEntriesAndOneGlobalRegistry() {
        // The static field is cleared so this test sees the registry being created.
        GlobalRegistry.instance = null;
        ScopedComponentContainer container = new ScopedComponentContainer()
                .add(RegisteredEntry.class, new RegisteredEntry("fax", "1.0"));
        // The publisher is built from the RegisteredEntry in the container, and its user agent
        // joins name and version with a slash: "fax" and "1.0" give "fax/1.0".
        EntryPublisher publisher = (EntryPublisher) ComponentRegistrar.instance.create(container);
        assertEquals("fax/1.0", publisher.getUserAgent());
        GlobalRegistry registry = GlobalRegistry.instance;
        assertNotNull(registry);
        ComponentRegistrar.instance.create(new ScopedComponentContainer());
        // A second creation, even from an empty container, keeps the same registry instance.
        assertSame(registry, GlobalRegistry.instance);

        // The JSON registrar builds a transport factory from the same container.
        Object transport = JsonComponentRegistrar.instance.create(container);
        assertTrue(transport instanceof TransportRegistrar.TransportFactory);
    }

    @Test
    public void serviceIteratorGivesTheBuiltInServiceOnly() {
        Iterator iterator = ComponentRegistrar.serviceIterator();
        assertTrue(iterator.next() instanceof BuiltInService);
        // One BuiltInService and then hasNext() false means the iterator yields exactly one
        // element.
        assertFalse(iterator.hasNext());
    }

    @Test
    public void configHelpersStoreValuesAndTellListeners() {
        Config config = new Config();
        Config.Key key = new Config.Key() { };
        List<Object> changes = new ArrayList<>();
        // The listener records each change as three flat entries: key, old value, new value.
        Config.Listener listener = (k, old, value) -> changes.addAll(Arrays.asList(k, old, value));
        ComponentRegistrar.addListener(config, listener);
        assertEquals(Collections.singleton(listener), ComponentRegistrar.getListeners(config));
        // setValue returns the previous value: null on the first set and "a" on the second.
        assertNull(ComponentRegistrar.setValue(config, key, "a"));
        assertEquals("a", ComponentRegistrar.setValue(config, key, "b"));
        assertEquals("b", ComponentRegistrar.getValue(config, key));
        // The listener fired once per set, with old and new values in order.
        assertEquals(Arrays.asList(key, null, "a", key, "a", "b"), changes);
        // Null arguments must not throw.
        ComponentRegistrar.validateDiv(null, null);
    }

    private static Map<String, String> flashAttributes(FlashState state) {
        ExifData.Builder builder = new ExifData.Builder();
        // Writes the flash-related EXIF attributes for a capture result with the given flash
        // state.
        ExifLogHelper.addFlashInfo(new CaptureResultInfo(state), builder);
        return builder.attributes;
    }

    @Test
    public void addFlashInfoWritesFlashTagPerState() {
        // READY and NONE each write only the Flash tag, FIRED also writes LightSource, and UNKNOWN
        // writes nothing.
        assertEquals(Collections.singletonMap("Flash", "0"), flashAttributes(FlashState.READY));
        assertEquals(Collections.singletonMap("Flash", "32"), flashAttributes(FlashState.NONE));
        Map<String, String> fired = new HashMap<>();
        fired.put("LightSource", "4");
        fired.put("Flash", "1");
        assertEquals(fired, flashAttributes(FlashState.FIRED));
        assertTrue(flashAttributes(FlashState.UNKNOWN).isEmpty());
    }

    @Test
    public void remapJsonArrayAndStringHelpers() throws Exception {
        // A delta of 0 requires exactly 11.5 for these four arguments.
        assertEquals(11.5f, TextHelper.remapValue(5f, 2f, 0.5f, 10f), 0f);

        JSONObject obj = new JSONObject("{\"list\":[1,2],\"text\":\"x\"}");
        assertEquals(2, JsonComponentRegistrar.getJsonArray(obj, "list").length());
        // A key holding a non-array value yields an empty array rather than null or an exception.
        assertEquals(0, JsonComponentRegistrar.getJsonArray(obj, "text").length());

        HashMap map = new HashMap();
        // Each key takes the value written just before it, so "a" gets 9, "b" 1, "c" 2 and "d" 3.
        ComponentRegistrar.putFourEntries(9, map, "a", 1, "b", 2, "c", 3, "d");
        assertEquals(Arrays.asList(9, 1, 2, 3), Arrays.asList(map.get("a"), map.get("b"), map.get("c"), map.get("d")));
        ArrayList stored = new ArrayList();
        // The call returns a list holding only "x", and assertSame shows the passed list itself is
        // stored under key 7.
        assertEquals(Collections.singletonList("x"), ComponentRegistrar.putAndCreateList(7, map, stored, 4, "x"));
        assertSame(stored, map.get(7));
        // The object and then the string are appended to the existing builder: "a" + 1 + "b".
        assertEquals("a1b", StringHelper.appendObjectAndString(new StringBuilder("a"), 1, "b"));

        List<String> lines = new ArrayList<>();
        Logger.getLogger("AppUtilTest").addHandler(new Handler() {
            @Override public void publish(LogRecord record) { lines.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        JsonComponentRegistrar.logMessage("load ", "failed", "AppUtilTest");
        TextHelper.logConcat("count ", 3, "AppUtilTest");
        // Each message is the first two arguments joined, logged to the logger named by the third.
        assertEquals(Arrays.asList("load failed", "count 3"), lines);
    }
}
