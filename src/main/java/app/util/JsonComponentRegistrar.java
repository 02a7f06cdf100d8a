/*
 * A singleton ComponentFactory whose create method returns whatever TransportRegistrar.a gives for
 * the container. Alongside it are independent static helpers that join strings, fill a list and a
 * map, read a JSON array with an empty fallback, and pass text to q_2.c.
 */
package app.util;

import com.applovin.exoplayer2.l.q_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonComponentRegistrar implements ComponentFactory {

    public static final JsonComponentRegistrar instance = new JsonComponentRegistrar();


    public static String concat5(String a, String b, String c, String d, String e) { return a + b + c + d + e; }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static StringBuilder newBuilderWithFive(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Adds str to list, stores value under key, and returns a third, new empty list with the given
     * initial capacity.
     */
    public static ArrayList addAndPutList(ArrayList list, String str, int key, HashMap map, ArrayList value, int capacity) {
        list.add(str);
        map.put(key, value);
        return new ArrayList(capacity);
    }

    public static JSONArray getJsonArray(JSONObject obj, String field) {
        // A new empty JSONArray is passed as the fallback on each call, so callers never share a
        // default instance.
        return JsonUtils.getJSONArray(obj, field, new JSONArray());
    }

    public static void logMessage(String a, String b, String tag) {
        // Passes the tag and a + b to q_2.c.
        q_2.c(tag, a + b);
    }

    @Override
    public Object create(ComponentContainer container) {
        return TransportRegistrar.a(container);
    }
}
