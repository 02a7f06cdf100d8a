/*
 * Static string helpers; the two builder methods append to the caller's StringBuilder and return
 * its whole current text.
 */
package app.util;

public final class StringHelper {

    public static String concat(String a, String b) { return a + b; }

    public static String appendIntAndChar(StringBuilder sb, int n, char c) {
        sb.append(n);
        sb.append(c);
        return sb.toString();
    }

    public static String appendObjectAndString(StringBuilder sb, Object obj, String s) {
        sb.append(obj);
        sb.append(s);
        return sb.toString();
    }
}
