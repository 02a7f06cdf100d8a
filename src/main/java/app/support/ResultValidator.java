/*
 * Serves several callback interfaces from one class, with shared instances that differ only by
 * kind. isValid(Object) accepts non-empty strings, non-negative longs, or strictly positive
 * doubles, and isValid(List) accepts non-empty lists. apply either tests a list for Boolean.TRUE
 * or encodes a report to UTF-8 bytes, and fromBundle picks one of three static factories by kind.
 * logError ignores the error it receives, and the extractor methods delegate to helpers without
 * using kind.
 */
package app.support;

import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.ax;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.h_2;

import encoding.ReportEncoder;
import errors.ParsingError;
import expressions.Expression;
import kotlin.jvm.internal.Intrinsics;
import mapping.Mapper;
import model.Action;
import model.AspectRatio;
import model.Blur;
import model.Focus;
import model.Gallery;
import model.GifImage;
import model.Gradient;
import model.Image;
import model.ImageBackground;
import model.InputFilter;
import model.LinearGradient;
import model.Point;
import model.RadialGradient;
import model.Select;
import model.Shadow;
import model.State;
import model.Stroke;
import model.Tabs;
import model.TemplateCompanion;
import reports.Report;
import transport.Transformer;
import validation.ErrorLoggers;
import validation.ListValidator;
import validation.Parsing;
import validation.ValueValidator;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * Implements several single-method interfaces; {@link #kind} selects which behaviour runs.
 */
public final class ResultValidator implements
        Mapper,
        com.applovin.exoplayer2.g_2.a_2,
        com.applovin.exoplayer2.e.l_2,
        Transformer,
        Parsing.ErrorLogger,
        ValueValidator,
        ListValidator {
    /**
     * Kinds 10, 16, 20, 22, 24, 26 and 28 have no shared instance, so their branches run only for
     * instances made with the public constructor.
     */
    public static final ResultValidator KIND_0 = new ResultValidator(0);
    public static final ResultValidator KIND_1 = new ResultValidator(1);
    public static final ResultValidator KIND_2 = new ResultValidator(2);
    public static final ResultValidator KIND_3 = new ResultValidator(3);
    public static final ResultValidator KIND_4 = new ResultValidator(4);
    public static final ResultValidator KIND_5 = new ResultValidator(5);
    public static final ResultValidator KIND_6 = new ResultValidator(6);
    public static final ResultValidator KIND_7 = new ResultValidator(7);
    public static final ResultValidator KIND_8 = new ResultValidator(8);
    public static final ResultValidator KIND_9 = new ResultValidator(9);
    public static final ResultValidator KIND_11 = new ResultValidator(11);
    public static final ResultValidator KIND_12 = new ResultValidator(12);
    public static final ResultValidator KIND_13 = new ResultValidator(13);
    public static final ResultValidator KIND_14 = new ResultValidator(14);
    public static final ResultValidator KIND_15 = new ResultValidator(15);
    public static final ResultValidator KIND_17 = new ResultValidator(17);
    public static final ResultValidator KIND_18 = new ResultValidator(18);
    public static final ResultValidator KIND_19 = new ResultValidator(19);
    public static final ResultValidator KIND_21 = new ResultValidator(21);
    public static final ResultValidator KIND_23 = new ResultValidator(23);
    public static final ResultValidator KIND_25 = new ResultValidator(25);
    public static final ResultValidator KIND_27 = new ResultValidator(27);

    public final int kind;

    public ResultValidator(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(Object obj) {
        // Null input throws in every branch: the string branches through checkNotNull and the
        // numeric branches through unboxing.
        switch (kind) {
            case 7: {
                String it = (String) obj;
                Intrinsics.checkNotNull(it, "it");
                return it.length() >= 1;
            }
            case 8: {
                long it = (Long) obj;
                Shadow.Companion companion = Shadow.Companion;
                return it >= 0L;
            }
            case 9: {
                String s = (String) obj;
                Action.Companion companion = Action.Companion;
                Intrinsics.checkNotNull(s, "it");
                return s.length() >= 1;
            }
            case 10: {
                long it = (Long) obj;
                Blur.Companion companion = Blur.Companion;
                return it >= 0L;
            }
            case 11: {
                double it = (Double) obj;
                AspectRatio.Companion companion = AspectRatio.Companion;
                // Requires a strictly positive value, unlike the non-negative long checks: 0.0
                // fails and 0.5 passes.
                return it > 0.0;
            }
            case 12: {
                long it = (Long) obj;
                // The default value is read but not used; the check is the same non-negative test
                // as the other long kinds.
                Expression<Long> defaultValue = Focus.DEFAULT_VALUE;
                return it >= 0L;
            }
            case 16: {
                long it = (Long) obj;
                Gradient.Companion companion = Gradient.Companion;
                return it >= 0L;
            }
            case 17: {
                String it = (String) obj;
                Intrinsics.checkNotNull(it, "it");
                return it.length() >= 1;
            }
            case 18: {
                long it = (Long) obj;
                ImageBackground.Companion companion = ImageBackground.Companion;
                return it >= 0L;
            }
            case 20: {
                String it = (String) obj;
                InputFilter.Companion companion = InputFilter.Companion;
                Intrinsics.checkNotNull(it, "it");
                return it.length() >= 1;
            }
            case 21: {
                long it = (Long) obj;
                LinearGradient.Companion companion = LinearGradient.Companion;
                return it >= 0L;
            }
            case 22: {
                long it = (Long) obj;
                Point.Companion companion = Point.Companion;
                return it >= 0L;
            }
            case 23: {
                String it = (String) obj;
                RadialGradient.Companion companion = RadialGradient.Companion;
                Intrinsics.checkNotNull(it, "it");
                return it.length() >= 1;
            }
            case 24:
                // Applies the same non-negative rule as the other long branches, written without a
                // local variable.
                return ((Long) obj).longValue() >= 0L;
            case 26: {
                String it = (String) obj;
                Select.Option.Companion companion = Select.Option.Companion;
                Intrinsics.checkNotNull(it, "it");
                return it.length() >= 1;
            }
            case 28: {
                String it = (String) obj;
                State.Companion companion = State.Companion;
                Intrinsics.checkNotNull(it, "it");
                return it.length() >= 1;
            }
            // Reached by every kind without a case, for example kinds 0 through 6 and 27; -1L
            // fails and 0L passes.
            default: {
                long it = (Long) obj;
                State.Companion companion = State.Companion;
                return it >= 0L;
            }
        }
    }

    @Override
    public final boolean isValid(List list) {
        // Every kind applies the same non-empty check: [a] passes, [] fails, and null throws from
        // checkNotNull.
        switch (kind) {
            case 13: {
                Gallery.Companion companion = Gallery.Companion;
                Intrinsics.checkNotNull(list, "it");
                return list.size() >= 1;
            }
            case 14: {
                TemplateCompanion companion = GifImage.Companion;
                Intrinsics.checkNotNull(list, "it");
                return list.size() >= 1;
            }
            case 15: {
                TemplateCompanion companion = GifImage.Companion;
                Intrinsics.checkNotNull(list, "it");
                return list.size() >= 1;
            }
            case 19: {
                TemplateCompanion companion = Image.Companion;
                Intrinsics.checkNotNull(list, "it");
                return list.size() >= 1;
            }
            case 25: {
                Expression<Boolean> defaultEnabled = Stroke.DEFAULT_ENABLED;
                Intrinsics.checkNotNull(list, "it");
                return list.size() >= 1;
            }
            default: {
                Tabs.Companion companion = Tabs.Companion;
                Intrinsics.checkNotNull(list, "it");
                return list.size() >= 1;
            }
        }
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0:
                // Kind 0 returns true when any element equals Boolean.TRUE; for example, [false,
                // true] gives true and [] gives false.
                return ((List) value).contains(Boolean.TRUE);
            default:
                // Every other kind encodes a Report with the shared encoder and returns its UTF-8
                // bytes, and a value that isn't a Report throws ClassCastException.
                return ReportEncoder.ENCODER.encode((Report) value).getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public final void logError(ParsingError error) {
        // The error is dropped: the level is read, but nothing is logged or rethrown.
        int level = ErrorLoggers.DEFAULT_LEVEL;
    }

    @Override
    public final h_2[] a(Uri uri, Map map) {
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Kinds 1 and 2 each have their own factory, and every other kind, 0 included, uses the
        // third.
        switch (kind) {
            case 1:
                return ax.c(bundle);
            case 2:
                return ba_2.b(bundle);
            default:
                return com.applovin.exoplayer2.o_2.b(bundle);
        }
    }

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.g.g_2.g();
    }
}
