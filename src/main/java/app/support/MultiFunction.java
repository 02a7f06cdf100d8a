/*
 * Packs many small stateless behaviours into one class. An integer kind picks the behaviour, and
 * shared static instances serve callers through whichever interface they expect. apply returns
 * false for a capture result, a record's value, or the first column of a cursor's next row as a
 * Long. test and isValid check single values and lists for ranges and non-emptiness. fromBundle
 * hands the Bundle to one of two static helpers. The other methods ignore kind and delegate to
 * fixed helpers.
 */
package app.support;

import android.database.Cursor;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.arch.core.util.Function;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.ac_2;

import encoding.Encoding;
import features.SeekPolicy;
import json.JsonParser;
import records.Record;
import schema.ActionSchema;
import schema.AlphaSchema;
import schema.ChildrenSchema;
import schema.ContainerSchema;
import schema.DelaySchema;
import schema.DurationSchema;
import schema.ExpressionSchema;
import schema.IdSchema;
import schema.IdSchemaCompanion;
import schema.IndexSchema;
import schema.ItemsSchema;
import schema.ListSchema;
import schema.NameSchema;
import schema.OffsetSchema;
import schema.OpacitySchema;
import schema.SizeSchema;
import schema.StateSchema;
import schema.TextSchema;
import schema.VariableSchema;
import storage.EventStore;
import util.Utils;
import validation.ListValidator;
import validation.ValueValidator;
import validation.Validators;

import java.util.List;
import java.util.Map;

public final class MultiFunction implements Function, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2,
        EventStore.Transform, JsonParser.ValueReader, SeekPolicy, ValueValidator, ListValidator {
    /**
     * Kinds 10, 24, 26 and 28 are handled in test but have no constant here. Those instances have
     * to be created through the public constructor.
     */
    public static final MultiFunction KIND_0 = new MultiFunction(0);
    public static final MultiFunction KIND_1 = new MultiFunction(1);
    public static final MultiFunction KIND_2 = new MultiFunction(2);
    public static final MultiFunction KIND_3 = new MultiFunction(3);
    public static final MultiFunction KIND_4 = new MultiFunction(4);
    public static final MultiFunction KIND_5 = new MultiFunction(5);
    public static final MultiFunction KIND_6 = new MultiFunction(6);
    public static final MultiFunction KIND_7 = new MultiFunction(7);
    public static final MultiFunction KIND_8 = new MultiFunction(8);
    public static final MultiFunction KIND_9 = new MultiFunction(9);
    public static final MultiFunction KIND_11 = new MultiFunction(11);
    public static final MultiFunction KIND_12 = new MultiFunction(12);
    public static final MultiFunction KIND_13 = new MultiFunction(13);
    public static final MultiFunction KIND_14 = new MultiFunction(14);
    public static final MultiFunction KIND_15 = new MultiFunction(15);
    public static final MultiFunction KIND_16 = new MultiFunction(16);
    public static final MultiFunction KIND_17 = new MultiFunction(17);
    public static final MultiFunction KIND_18 = new MultiFunction(18);
    public static final MultiFunction KIND_19 = new MultiFunction(19);
    public static final MultiFunction KIND_20 = new MultiFunction(20);
    public static final MultiFunction KIND_21 = new MultiFunction(21);
    public static final MultiFunction KIND_22 = new MultiFunction(22);
    public static final MultiFunction KIND_23 = new MultiFunction(23);
    public static final MultiFunction KIND_25 = new MultiFunction(25);
    public static final MultiFunction KIND_27 = new MultiFunction(27);
    public static final MultiFunction KIND_29 = new MultiFunction(29);

    /**
     * Each switched method falls to its default for kinds it does not list. For example,
     * KIND_5.apply takes the cursor branch, and KIND_0.test takes the default string check.
     */
    public final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final h_2[] a(Uri uri, Map map) {
        // Passes this instance, the uri and the map to the static helper, whatever the kind.
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }

    @Override
    public final Object parseJson(JsonReader jsonReader) {
        // Every kind reads JSON the same way, through JsonParser.readValue.
        return JsonParser.readValue(jsonReader);
    }

    @Override
    public final h_2[] createExtractors() {
        return ac_2.e();
    }

    @Override
    public final boolean isSeekable() {
        SeekPolicy.Default policy = SeekPolicy.Default.INSTANCE;
        // Returns true for every kind. The policy instance is read but does not affect the result.
        return true;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                TotalCaptureResult result = (TotalCaptureResult) obj;
                int defaultValue = CapturePipeline.TorchTask.DEFAULT_VALUE;
                // Kind 0 answers false for any capture result.
                return Boolean.FALSE;
            case 1:
                return ((Record) obj).getValue();
            default:
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Each call moves the cursor forward one row. A cursor holding one row with 42
                // returns 42 on the first call and null on the second.
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 8: {
                String string = (String) obj;
                MultiFunction validator = Validators.DEFAULT;
                // Kind 8 checks for an empty string directly. The other string kinds first pass
                // the value to Utils.checkNotNullParameter and then require a length of at least
                // 1, which is the same rule for a non-null string.
                return !string.isEmpty();
            }
            case 9: {
                long longValue = (Long) obj;
                DurationSchema.Companion companion = DurationSchema.Companion;
                // The numeric kinds 9, 12, 13, 18, 23 and 24 accept zero. For example, 0 passes
                // and -1 fails.
                return longValue >= 0L;
            }
            case 10: {
                String string = (String) obj;
                ExpressionSchema.Companion companion = ExpressionSchema.Companion;
                Utils.checkNotNullParameter(string, "it");
                return string.length() >= 1;
            }
            case 12: {
                long longValue = (Long) obj;
                DelaySchema.Companion companion = DelaySchema.Companion;
                return longValue >= 0L;
            }
            case 13:
                return ((Long) obj).longValue() >= 0L;
            case 17: {
                double doubleValue = (Double) obj;
                ExpressionSchema expression = AlphaSchema.DEFAULT_EXPRESSION;
                // Both bounds are inclusive, so 0.0 and 1.0 pass and 1.01 fails. NaN fails because
                // every comparison with it is false.
                return doubleValue >= 0.0 && doubleValue <= 1.0;
            }
            case 18: {
                long longValue = (Long) obj;
                SizeSchema.Companion companion = SizeSchema.Companion;
                return longValue >= 0L;
            }
            case 19: {
                String string = (String) obj;
                IdSchemaCompanion companion = IdSchema.Companion;
                Utils.checkNotNullParameter(string, "it");
                return string.length() >= 1;
            }
            case 20: {
                String string = (String) obj;
                ActionSchema.Companion companion = ActionSchema.Companion;
                Utils.checkNotNullParameter(string, "it");
                return string.length() >= 1;
            }
            case 23: {
                long longValue = (Long) obj;
                IndexSchema.Companion companion = IndexSchema.Companion;
                return longValue >= 0L;
            }
            case 24: {
                long longValue = (Long) obj;
                OffsetSchema.Companion companion = OffsetSchema.Companion;
                return longValue >= 0L;
            }
            case 25: {
                double doubleValue = (Double) obj;
                OpacitySchema.Companion companion = OpacitySchema.Companion;
                // Kind 25 uses the same inclusive 0.0 to 1.0 range as kind 17.
                return doubleValue >= 0.0 && doubleValue <= 1.0;
            }
            case 26: {
                String string = (String) obj;
                NameSchema.Companion companion = NameSchema.Companion;
                Utils.checkNotNullParameter(string, "it");
                return string.length() >= 1;
            }
            case 27: {
                String string = (String) obj;
                StateSchema.Item.Companion companion = StateSchema.Item.Companion;
                Utils.checkNotNullParameter(string, "it");
                return string.length() >= 1;
            }
            case 28: {
                String string = (String) obj;
                TextSchema.Range.Companion companion = TextSchema.Range.Companion;
                Utils.checkNotNullParameter(string, "it");
                return string.length() >= 1;
            }
            // Covers kind 29 and any kind not listed above. The argument must be a String, or the
            // cast throws ClassCastException.
            default: {
                String string = (String) obj;
                VariableSchema.Entry.Companion companion = VariableSchema.Entry.Companion;
                Utils.checkNotNullParameter(string, "it");
                return string.length() >= 1;
            }
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        switch (kind) {
            // Only kind 2 uses this helper. Every other kind uses the one in the default branch.
            case 2:
                return ab_2.c_2.b(bundle);
            default:
                return com.applovin.exoplayer2.j.c_2.c_3.d(bundle);
        }
    }

    @Override
    public final boolean isValid(List list) {
        switch (kind) {
            case 11: {
                ListSchema.Element.Companion companion = ListSchema.Element.Companion;
                Utils.checkNotNullParameter(list, "it");
                // Every list kind requires at least one element, so an empty list fails.
                return list.size() >= 1;
            }
            case 14:
                Utils.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 15: {
                ItemsSchema.Defaults defaults = ItemsSchema.DEFAULTS;
                Utils.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            }
            case 16: {
                ExpressionSchema expression = AlphaSchema.DEFAULT_EXPRESSION;
                Utils.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            }
            case 21: {
                ExpressionSchema expression = ChildrenSchema.DEFAULT_EXPRESSION;
                Utils.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            }
            // Covers kind 22 and any kind not listed above, with the same non-empty rule.
            default: {
                ContainerSchema.Companion companion = ContainerSchema.Companion;
                Utils.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            }
        }
    }
}
