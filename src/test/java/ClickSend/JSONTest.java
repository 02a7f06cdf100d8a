/*
 * Unit tests for the date, date-time and byte-array adapters of the JSON class and its Gson
 * instance. They pin the exact written text and check that it reads back to an equal value. They
 * cover Date in UTC with milliseconds, java.sql.Date as a plain day, OffsetDateTime and LocalDate
 * in ISO form, and bytes as Base64 in either alphabet. They also cover null on each adapter and
 * the errors for bad dates and bad Base64.
 */
package ClickSend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Date;

import org.junit.Test;
import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

public class JSONTest {
    private final JSON json = new JSON();
    private final Gson gson = json.gson;

    @Test
    public void utilDateIsWrittenInUtcWithMillisAndReadBack() {
        // Epoch zero is written in UTC with three fraction digits and a trailing Z, whatever the
        // machine's time zone.
        assertEquals("\"1970-01-01T00:00:00.000Z\"", gson.toJson(new Date(0)));
        Date date = new Date(1589000000123L);
        // The round trip keeps the millisecond part, here 123.
        assertEquals(date, gson.fromJson(gson.toJson(date), Date.class));
    }

    @Test
    public void sqlDateIsWrittenAsDayAndReadFromIso() {
        // Written as a day only, but read from a full ISO date-time; the epoch start in UTC gives
        // a time of 0.
        assertEquals("\"2020-01-15\"", gson.toJson(java.sql.Date.valueOf("2020-01-15")));
        assertEquals(0L, gson.fromJson("\"1970-01-01T00:00:00Z\"", java.sql.Date.class).getTime());
    }

    @Test
    public void offsetDateTimeIsIsoAndZeroOffsetWithoutColonIsZ() {
        OffsetDateTime time = OffsetDateTime.of(2020, 1, 2, 3, 4, 5, 0, ZoneOffset.ofHours(2));
        // A non-zero offset is written with a colon between hours and minutes.
        assertEquals("\"2020-01-02T03:04:05+02:00\"", gson.toJson(time));
        assertEquals(time, gson.fromJson("\"2020-01-02T03:04:05+02:00\"", OffsetDateTime.class));
        // An offset of +0000 without a colon reads as UTC.
        assertEquals(OffsetDateTime.of(2020, 1, 2, 3, 4, 5, 0, ZoneOffset.UTC),
                gson.fromJson("\"2020-01-02T03:04:05+0000\"", OffsetDateTime.class));
    }

    @Test
    public void localDateIsIso() {
        assertEquals("\"2021-12-31\"", gson.toJson(LocalDate.of(2021, 12, 31)));
        assertEquals(LocalDate.of(2021, 12, 31), gson.fromJson("\"2021-12-31\"", LocalDate.class));
    }

    @Test
    public void bytesAreBase64AndReadInBothAlphabetsWithWhitespace() {
        byte[] bytes = {1, 2, 3, (byte) 0xfb, (byte) 0xff};
        // Two of the bytes need the standard alphabet's '+' and '/', and five bytes give seven
        // characters plus one '=' of padding.
        assertEquals("AQID+/8=", gson.toJsonTree(bytes).getAsString());
        assertArrayEquals(bytes, gson.fromJson("\"AQID+/8=\"", byte[].class));
        // The URL-safe alphabet, using '-' and '_' and no padding, gives the same bytes.
        assertArrayEquals(bytes, gson.fromJson("\"AQID-_8\"", byte[].class));
        // Spaces and newlines inside the string are skipped.
        assertArrayEquals(bytes, gson.fromJson("\"AQ I\\nD+/8= \"", byte[].class));
        // Padding may be left off: two characters give one byte.
        assertArrayEquals(new byte[]{77}, gson.fromJson("\"TQ\"", byte[].class));
        // Four characters with one pad give two bytes.
        assertArrayEquals(new byte[]{77, 97}, gson.fromJson("\"TWE=\"", byte[].class));
    }

    @Test
    public void nullsAreWrittenAndReadAsNull() throws Exception {
        // Each adapter writes JSON null for a null value and reads null back instead of throwing.
        assertEquals("null", json.dateAdapter.toJson(null));
        assertEquals("null", json.sqlDateAdapter.toJson(null));
        assertEquals("null", json.offsetDateTimeTypeAdapter.toJson(null));
        assertEquals("null", json.localDateTypeAdapter.toJson(null));
        assertEquals("null", json.byteArrayAdapter.toJson(null));
        assertNull(json.dateAdapter.fromJson("null"));
        assertNull(json.sqlDateAdapter.fromJson("null"));
        assertNull(json.offsetDateTimeTypeAdapter.fromJson("null"));
        assertNull(json.localDateTypeAdapter.fromJson("null"));
        assertNull(json.byteArrayAdapter.fromJson("null"));
    }

    @Test
    public void badDatesThrowJsonParseException() {
        // Both an unparsable string and an out-of-range month and day become JsonParseException.
        assertThrows(JsonParseException.class, () -> gson.fromJson("\"not a date\"", Date.class));
        assertThrows(JsonParseException.class, () -> gson.fromJson("\"2020-13-45\"", java.sql.Date.class));
    }

    @Test
    public void invalidBase64LeavesNoBytes() {
        // The decoder gives no array for a bad character or a lone leftover character; read() then fails.
        assertThrows(JsonParseException.class, () -> gson.fromJson("\"AQ*D\"", byte[].class));
        assertThrows(JsonParseException.class, () -> gson.fromJson("\"AQIDB\"", byte[].class));
    }
}
