/*
 * A singleton ComponentFactory whose create method turns a scoped container's set of
 * RegisteredEntry objects into an EntryPublisher. Every publisher shares one GlobalRegistry, which
 * is created on first use. The other static methods are independent helpers for string building,
 * map filling, passing config reads and writes through a ConfigHolder, and a one-element service
 * iterator.
 */
package app.util;

import camera.Config;
import camera.ConfigHolder;

import com.applovin.impl.sdk.y_2;

import components.ComponentContainer;
import components.ComponentFactory;
import components.ScopedComponentContainer;

import divs.DivProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.Set;

import model.Div;

import providers.BuiltInService;

import registry.EntryPublisher;
import registry.GlobalRegistry;
import registry.RegisteredEntry;

import services.Service;

public final class ComponentRegistrar implements ComponentFactory {

  public static final ComponentRegistrar instance = new ComponentRegistrar();

  public static String concat3(String a, String b, String c) { return a + b + c; }

  public static StringBuilder newBuilderWithLong(String part1, long value, String part2) {
      return new StringBuilder().append(part1).append(value).append(part2);
  }

  /**
   * Stores value under the autoboxed key, then returns a new list with the given initial capacity
   * that holds only item. That list is not placed in the map.
   */
  public static ArrayList putAndCreateList(int key, HashMap map, ArrayList value, int capacity, String item) {
      map.put(key, value);
      ArrayList list = new ArrayList(capacity);
      list.add(item);
      return list;
  }

  /**
   * Each value is paired with the name listed after it: valCounter goes under name1, val1 under
   * name2, val2 under name3 and val3 under name4. Repeated names keep the last value put.
   */
  public static void putFourEntries(int valCounter, HashMap map, String name1, int val1, String name2, int val2,
                                    String name3, int val3, String name4) {
      map.put(name1, valCounter);
      map.put(name2, val1);
      map.put(name3, val2);
      map.put(name4, val3);
  }

  /**
   * Passes the tag and prefix + suffix to logger.b.
   */
  public static void putConcatenated(String prefix, String suffix, y_2 logger, String tag) {
      logger.b(tag, prefix + suffix);
  }

    @Override
    public Object create(ComponentContainer container) {
        // Throws ClassCastException if the container is not a ScopedComponentContainer.
        ScopedComponentContainer scope = (ScopedComponentContainer) container;
        Set<RegisteredEntry> components = scope.setOf(RegisteredEntry.class);
        // lazily create the shared registry
        GlobalRegistry registry = GlobalRegistry.instance;
        if (registry == null) {
            synchronized (GlobalRegistry.class) {
                // Reading the field again inside the lock stops two racing threads from both
                // creating and publishing a registry.
                registry = GlobalRegistry.instance;
                if (registry == null) {
                    registry = new GlobalRegistry(0, null);
                    GlobalRegistry.instance = registry;
                }
            }
        }
        // Each call returns a new publisher, but all of them share the same registry.
        return new EntryPublisher(components, registry);
    }

    public static void addListener(ConfigHolder holder, Config.Listener listener) {
        holder.getConfig().addListener(listener);
    }

    public static Set getListeners(ConfigHolder holder) {
        return holder.getConfig().getListeners();
    }

    /**
     * The only effect is a NullPointerException when DivProcessor.Default.INSTANCE is null.
     */
    public static void validateDiv(Div div, DivProcessor.Callback callBack) {
        Objects.requireNonNull(DivProcessor.Default.INSTANCE);
    }

    /**
     * getConfig is called again on every access; nothing is cached here.
     */
    public static Object getValue(ConfigHolder holder, Config.Key key) {
        return holder.getConfig().getValue(key);
    }

    public static Object setValue(ConfigHolder holder, Config.Key key, Object value) {
        return holder.getConfig().setValue(key, value);
    }

    public static Iterator serviceIterator() {
        try {
            // Iterating always yields exactly one new BuiltInService. The list comes from
            // Arrays.asList, so its iterator's remove throws UnsupportedOperationException.
            return Arrays.asList(new Service[]{new BuiltInService()}).iterator();
        } catch (Throwable e) {
            // Any failure while building the service is rethrown as the error type that
            // java.util.ServiceLoader uses for provider failures.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

}
