// Stand-in for the shrunk ISO-8601 date helper that the JSON codec calls; parsing hands on to Gson's ISO8601Utils.
package dates;

import com.google.gson.internal.bind.util.ISO8601Utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.TimeZone;

public final class Iso8601Utils {

    /** The zone dates are written in. */
    public static final TimeZone TIMEZONE = TimeZone.getTimeZone("UTC");

    /** Appends value, zero-padded on the left to length digits. */
    public static void padInt(StringBuilder buffer, int value, int length) {
        String digits = Integer.toString(value);
        for (int i = length - digits.length(); i > 0; i--) {
            buffer.append('0');
        }
        buffer.append(digits);
    }

    public static Date parse(String date, ParsePosition pos) throws ParseException {
        return ISO8601Utils.parse(date, pos);
    }
}
