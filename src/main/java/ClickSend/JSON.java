/*
 * Builds one Gson instance with custom adapters: byte arrays as base64 text, OffsetDateTime and
 * LocalDate through ISO formatters, java.util.Date as ISO 8601 text with millis and zone, and
 * java.sql.Date. The field initializers create the adapter objects before the constructor body
 * runs. The constructor registers the gsonfire factories and then these same objects, and stores
 * the result in gson. Because the registered objects are the ones held in the public fields, later
 * edits to them also change how gson reads and writes. An example is assigning a new formatter to
 * offsetDateTimeTypeAdapter. Every adapter writes a null value as JSON null and reads JSON null
 * back as null.
 */
package ClickSend;

import okio.ByteString;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonParseException;

import dates.Iso8601Utils;

import io.gsonfire.ClassConfig;

import org.threeten.bp.format.DateTimeFormatter;

import io.gsonfire.gson.EnumDefaultValueTypeAdapterFactory;
import io.gsonfire.gson.HooksTypeAdapterFactory;
import io.gsonfire.gson.SimpleIterableTypeAdapterFactory;
import io.gsonfire.gson.WrapTypeAdapterFactory;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

public final class JSON {
    /**
     * Assigned once by the constructor from the builder; it is public and not final, so callers
     * can replace it.
     */
    public Gson gson;
    public DateTypeAdapter dateAdapter = new DateTypeAdapter();
    public SqlDateTypeAdapter sqlDateAdapter = new SqlDateTypeAdapter();
    public OffsetDateTimeTypeAdapter offsetDateTimeTypeAdapter = new OffsetDateTimeTypeAdapter();
    public LocalDateTypeAdapter localDateTypeAdapter = new LocalDateTypeAdapter();
    /**
     * ByteArrayAdapter and LocalDateTypeAdapter are inner classes, so they can only be created
     * through a JSON instance, as these initializers do.
     */
    public ByteArrayAdapter byteArrayAdapter = new ByteArrayAdapter();

    public JSON() {
        HashMap<Class, ClassConfig> classConfigs = new HashMap<>();
        HashMap wrappedGsonClasses = new HashMap<>();
        ArrayList<Class> modelClasses = new ArrayList<>();
        HashMap<Class, Enum> enumDefaultValueByClass = new HashMap<>();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // register custom type adapters here
        for (Class modelClass : modelClasses) {
            ClassConfig classConfig = classConfigs.get(modelClass);
            Objects.requireNonNull(classConfig);
            // Each model class must have a ClassConfig entry in classConfigs; a missing one fails
            // here with NullPointerException before gson is built.
            gsonBuilder.registerTypeAdapterFactory(new HooksTypeAdapterFactory<>(classConfig));
        }
        for (Map.Entry<Class, Enum> entry : enumDefaultValueByClass.entrySet()) {
            // Each enum class is paired with the constant that the factory is given for it.
            gsonBuilder.registerTypeAdapterFactory(new EnumDefaultValueTypeAdapterFactory<>(entry.getKey(), entry.getValue()));
        }
        gsonBuilder.registerTypeAdapterFactory(new SimpleIterableTypeAdapterFactory());
        gsonBuilder.registerTypeAdapterFactory(new WrapTypeAdapterFactory<>(wrappedGsonClasses));
        // Gson matches a type registered this way exactly, not its subclasses, so java.sql.Date
        // needs its own registration on the next line.
        gsonBuilder.registerTypeAdapter(Date.class, dateAdapter);
        gsonBuilder.registerTypeAdapter(java.sql.Date.class, sqlDateAdapter);
        gsonBuilder.registerTypeAdapter(OffsetDateTime.class, offsetDateTimeTypeAdapter);
        gsonBuilder.registerTypeAdapter(LocalDate.class, localDateTypeAdapter);
        gsonBuilder.registerTypeAdapter(byte[].class, byteArrayAdapter);
        gson = gsonBuilder.create();
    }

    /**
     * Gson TypeAdapter for Byte Array type
     */
    public class ByteArrayAdapter extends TypeAdapter<byte[]> {

        @Override
        public void write(JsonWriter out, byte[] value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // Writes standard base64 with padding; for example, bytes 1, 2, 3 become "AQID".
                out.value(ByteString.of(value).base64());
            }
        }

        @Override
        public byte[] read(JsonReader in) throws IOException {
            switch (in.peek()) {
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    String bytesAsBase64 = in.nextString();
                    // trailing padding and whitespace carry no data
                    int limit = bytesAsBase64.length();
                    // Strips trailing padding and whitespace from the end only; for example,
                    // "AQI=" gives limit 3. A '=' that is followed by more data stays in range and
                    // is rejected below.
                    while (limit > 0) {
                        char last = bytesAsBase64.charAt(limit - 1);
                        if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                            break;
                        }
                        limit--;
                    }
                    // An upper bound of six bits per remaining character, computed in long so a
                    // very long string cannot overflow. For example, limit 3 gives 18 / 8 = 2.
                    // Whitespace inside the string inflates this bound, and the array is trimmed
                    // afterwards.
                    int capacity = (int) (limit * 6L / 8L);
                    byte[] decoded = new byte[capacity];
                    int outCount = 0;
                    int charCount = 0;
                    int word = 0;
                    boolean valid = true;
                    for (int pos = 0; pos < limit; pos++) {
                        char c = bytesAsBase64.charAt(pos);
                        int bits;
                        // Both the standard alphabet ('+', '/') and the URL-safe one ('-', '_')
                        // are accepted and can even be mixed.
                        if (c >= 'A' && c <= 'Z') {
                            bits = c - 'A';
                        } else if (c >= 'a' && c <= 'z') {
                            bits = c - 'a' + 26;
                        } else if (c >= '0' && c <= '9') {
                            bits = c - '0' + 52;
                        } else if (c == '+' || c == '-') {
                            bits = 62;
                        } else if (c == '/' || c == '_') {
                            bits = 63;
                        } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                            // Inner whitespace is skipped without advancing charCount, so
                            // line-wrapped base64 decodes the same as unwrapped text.
                            continue;
                        } else {
                            // Any other character, including an inner '=', stops the loop and
                            // makes the whole value fail with JsonParseException.
                            valid = false;
                            break;
                        }
                        // Each character adds six bits. After every fourth character the low 24
                        // bits hold three bytes, and the byte casts drop anything above bit 23.
                        // For example, "AQID" gives 0,16,8,3, so word = 16<<12 | 8<<6 | 3 =
                        // 0x010203, which yields the bytes 1, 2, 3.
                        word = word << 6 | bits;
                        charCount++;
                        if (charCount % 4 == 0) {
                            decoded[outCount++] = (byte) (word >> 16);
                            decoded[outCount++] = (byte) (word >> 8);
                            decoded[outCount++] = (byte) word;
                        }
                    }
                    if (valid) {
                        int remainder = charCount % 4;
                        if (remainder == 1) {
                            // a single leftover character cannot form a byte
                            valid = false;
                        } else if (remainder == 2) {
                            // Two leftover characters carry 12 bits. Shifting left by 12 moves
                            // them to bits 12 to 23, and shifting right by 16 keeps the top 8. For
                            // example, "AQ" gives word 16, then 16<<12 = 65536, then >>16 = 1, so
                            // one byte 1 is written.
                            decoded[outCount++] = (byte) (word << 12 >> 16);
                        } else if (remainder == 3) {
                            // Three leftover characters carry 18 bits. Shifting left by 6 pads
                            // them to 24 bits, and the top two bytes are written. For example,
                            // "AQI" gives 1032<<6 = 0x010200, which yields the bytes 1, 2.
                            int shifted = word << 6;
                            decoded[outCount++] = (byte) (shifted >> 16);
                            decoded[outCount++] = (byte) (shifted >> 8);
                        }
                    }
                    // An empty or all-padding string reaches here with no characters and remainder
                    // 0, so it decodes to an empty array rather than failing.
                    if (!valid) {
                        decoded = null;
                    } else if (outCount != capacity) {
                        decoded = Arrays.copyOf(decoded, outCount);
                    }
                    ByteString byteString = decoded != null ? ByteString.of(decoded) : null;
                    if (byteString == null) {
                        // The message includes the full string as received, before its padding was
                        // stripped.
                        throw new JsonParseException("Not a base64 string: " + bytesAsBase64);
                    }
                    return byteString.toByteArray();
            }
        }
    }

    /**
     * Gson TypeAdapter for OffsetDateTime type
     */
    public static class OffsetDateTimeTypeAdapter extends TypeAdapter<OffsetDateTime> {

        /**
         * Public and not final, so it can be swapped after construction. It is read on every call,
         * and the new value takes effect at once.
         */
        public DateTimeFormatter formatter;

        public OffsetDateTimeTypeAdapter() {
            this.formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        }

        @Override
        public void write(JsonWriter out, OffsetDateTime date) throws IOException {
            if (date == null) {
                out.nullValue();
            } else {
                out.value(formatter.format(date));
            }
        }

        @Override
        public OffsetDateTime read(JsonReader in) throws IOException {
            switch (in.peek()) {
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    String date = in.nextString();
                    // Only a zero offset written without a colon is rewritten to "Z", which the
                    // ISO formatter accepts. Other colon-less offsets reach the formatter
                    // unchanged.
                    if (date.endsWith("+0000")) {
                        date = date.substring(0, date.length()-5) + "Z";
                    }
                    // Fails with a NullPointerException naming "formatter" if the public field was
                    // set to null.
                    Objects.requireNonNull(formatter, "formatter");
                    // Text the formatter rejects throws threetenbp's DateTimeParseException, which
                    // is not wrapped into JsonParseException.
                    return formatter.parse(date, OffsetDateTime.FROM);
            }
        }
    }

    /**
     * Gson TypeAdapter for LocalDate type
     */
    public class LocalDateTypeAdapter extends TypeAdapter<LocalDate> {

        public DateTimeFormatter formatter;

        public LocalDateTypeAdapter() {
            // ISO_LOCAL_DATE handles only year-month-day text, with no time or offset.
            this.formatter = DateTimeFormatter.ISO_LOCAL_DATE;
        }

        @Override
        public void write(JsonWriter out, LocalDate date) throws IOException {
            if (date == null) {
                out.nullValue();
            } else {
                out.value(formatter.format(date));
            }
        }

        @Override
        public LocalDate read(JsonReader in) throws IOException {
            switch (in.peek()) {
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    String date = in.nextString();
                    Objects.requireNonNull(formatter, "formatter");
                    return formatter.parse(date, LocalDate.FROM);
            }
        }
    }


    /**
     * Gson TypeAdapter for java.util.Date type
     */
    public static class DateTypeAdapter extends TypeAdapter<Date> {

        @Override
        public void write(JsonWriter out, Date date) throws IOException {
            if (date == null) {
                out.nullValue();
            } else {
                TimeZone timeZone = Iso8601Utils.TIMEZONE;
                // A Gregorian calendar with Locale.US, so the fields come out the same whatever
                // the JVM default locale is.
                Calendar calendar = new GregorianCalendar(timeZone, Locale.US);
                calendar.setTime(date);
                // room for the date, time and millis plus the zone suffix
                StringBuilder builder = new StringBuilder(23 + (timeZone.getRawOffset() == 0 ? 1 : 6));
                Iso8601Utils.padInt(builder, calendar.get(Calendar.YEAR), 4);
                builder.append('-');
                Iso8601Utils.padInt(builder, calendar.get(Calendar.MONTH) + 1, 2);
                builder.append('-');
                Iso8601Utils.padInt(builder, calendar.get(Calendar.DAY_OF_MONTH), 2);
                builder.append('T');
                Iso8601Utils.padInt(builder, calendar.get(Calendar.HOUR_OF_DAY), 2);
                builder.append(':');
                Iso8601Utils.padInt(builder, calendar.get(Calendar.MINUTE), 2);
                builder.append(':');
                Iso8601Utils.padInt(builder, calendar.get(Calendar.SECOND), 2);
                builder.append('.');
                Iso8601Utils.padInt(builder, calendar.get(Calendar.MILLISECOND), 3);
                // Uses the offset at this instant, so daylight saving is included, unlike the raw
                // offset used for the capacity.
                int offset = timeZone.getOffset(calendar.getTimeInMillis());
                if (offset != 0) {
                    // The offset arrives in milliseconds. For example, -19800000 gives
                    // offsetMinutes -330, hours abs(-5) = 5 and minutes abs(-30) = 30. The sign
                    // comes from the offset itself, so the suffix is "-05:30".
                    int offsetMinutes = offset / 60000;
                    int hours = Math.abs(offsetMinutes / 60);
                    int minutes = Math.abs(offsetMinutes % 60);
                    builder.append(offset >= 0 ? '+' : '-');
                    Iso8601Utils.padInt(builder, hours, 2);
                    builder.append(':');
                    Iso8601Utils.padInt(builder, minutes, 2);
                } else {
                    builder.append('Z');
                }
                out.value(builder.toString());
            }
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            // An IllegalArgumentException thrown anywhere in reading is rethrown as JsonParseException, the same
            // as a parse failure.
            try {
                switch (in.peek()) {
                    case NULL:
                        in.nextNull();
                        return null;
                    default:
                        String date = in.nextString();
                        try {
                            // Parsing starts at index 0, and a ParseException is wrapped so
                            // callers only see Gson's exception type.
                            return Iso8601Utils.parse(date, new ParsePosition(0));
                        } catch (ParseException e) {
                            throw new JsonParseException(e);
                        }
                }
            } catch (IllegalArgumentException e) {
                throw new JsonParseException(e);
            }
        }
    }

    /**
     * Gson TypeAdapter for java.sql.Date type
     */
    public static class SqlDateTypeAdapter extends TypeAdapter<java.sql.Date> {

        @Override
        public void write(JsonWriter out, java.sql.Date date) throws IOException {
            if (date == null) {
                out.nullValue();
            } else {
                // java.sql.Date.toString gives year-month-day only, computed in the JVM default
                // time zone.
                out.value(date.toString());
            }
        }

        @Override
        public java.sql.Date read(JsonReader in) throws IOException {
            switch (in.peek()) {
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    String date = in.nextString();
                    try {
                        // Keeps the parsed instant's milliseconds as they are. Only ParseException
                        // is converted here; an IllegalArgumentException from parsing propagates
                        // unchanged.
                        return new java.sql.Date(Iso8601Utils.parse(date, new ParsePosition(0)).getTime());
                    } catch (ParseException e) {
                        throw new JsonParseException(e);
                    }
            }
        }
    }
}
