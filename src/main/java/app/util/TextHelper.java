/*
 * Static helpers that build or join strings and pass them to loggers or a mediation adapter, plus
 * a linear value mapping.
 */
package app.util;

import com.applovin.exoplayer2.l.q_2;
import com.applovin.impl.sdk.y_2;
import com.applovin.mediation.adapters.GoogleMediationAdapter;

public final class TextHelper {

    public static StringBuilder newBuilderConcat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void logConcat(String prefix, int value, String tag) {
        // The int is appended in decimal, and the tag and the joined text go to q_2.c.
        q_2.c(tag, prefix + value);
    }

    public static void putConcat3(String prefix, String middle, String suffix, y_2 logger, String tag) {
        logger.b(tag, prefix + middle + suffix);
    }

    public static void appendAndLogMediation(StringBuilder sb, String text,
                                             GoogleMediationAdapter adapter) {
        sb.append(text);
        adapter.log(sb.toString());
    }

    public static float remapValue(float value, float inMin, float inSpan, float outLo) {
        // The offset from inMin is multiplied by inSpan, not divided; for example, value 5, inMin
        // 2, inSpan 3, outLo 1 gives 3 × 3 + 1 = 10.
        return (value - inMin) * inSpan + outLo;
    }
}
