/*
 * Bundles many small callbacks into one class. Each shared instance carries a kind, and the
 * methods that serve several uses switch on it. isValid(Object) checks that a string is non-empty,
 * that a long is non-negative, or that a double lies in [0, 1]. isValid(List) checks that a list
 * has at least one element, and apply either reads a record's value or advances a cursor. The
 * remaining methods ignore kind and return a fixed value, build an object, or delegate to a
 * helper.
 */
package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.e.h_2;

import components.VersionComponents;
import expressions.TypeHelper;
import kotlin.jvm.internal.Intrinsics;
import mapping.Mapper;
import model.Action;
import model.Animation;
import model.Background;
import model.Border;
import model.Container;
import model.Gallery;
import model.GifImage;
import model.Grid;
import model.Image;
import model.ImageBackground;
import model.Indicator;
import model.Input;
import model.Pager;
import model.Patch;
import model.Slider;
import model.TemplateCompanion;
import model.Transparency;
import persistence.SQLiteStore;
import records.Record;
import tabs.DefaultHeightCalculator;
import tabs.HeightCalculatorFactory;
import tabs.TabTitles;
import tabs.TabsPager;
import validation.ListValidator;
import validation.Parsing;
import validation.ValueValidator;

import java.util.List;
import java.util.Map;

/**
 * Implements several single-method interfaces; {@link #kind} selects which behaviour runs.
 */
public final class ParamValidator implements
        CapturePipeline.ResultWaiter.Checker,
        Mapper,
        com.applovin.exoplayer2.g_2.a_2,
        com.applovin.exoplayer2.e.l_2,
        com.applovin.exoplayer2.l.p_2.a_2,
        VersionComponents.VersionExtractor,
        SQLiteStore.Function,
        HeightCalculatorFactory,
        ValueValidator,
        TabTitles.MaxWidthProvider,
        ListValidator {
    /**
     * Kinds 5, 10, 17 and 24 have no shared instance, so their isValid branches run only for
     * instances made with the public constructor.
     */
    public static final ParamValidator KIND_0 = new ParamValidator(0);
    public static final ParamValidator KIND_1 = new ParamValidator(1);
    public static final ParamValidator KIND_2 = new ParamValidator(2);
    public static final ParamValidator KIND_3 = new ParamValidator(3);
    public static final ParamValidator KIND_4 = new ParamValidator(4);
    public static final ParamValidator KIND_6 = new ParamValidator(6);
    public static final ParamValidator KIND_7 = new ParamValidator(7);
    public static final ParamValidator KIND_8 = new ParamValidator(8);
    public static final ParamValidator KIND_9 = new ParamValidator(9);
    public static final ParamValidator KIND_11 = new ParamValidator(11);
    public static final ParamValidator KIND_12 = new ParamValidator(12);
    public static final ParamValidator KIND_13 = new ParamValidator(13);
    public static final ParamValidator KIND_14 = new ParamValidator(14);
    public static final ParamValidator KIND_15 = new ParamValidator(15);
    public static final ParamValidator KIND_16 = new ParamValidator(16);
    public static final ParamValidator KIND_18 = new ParamValidator(18);
    public static final ParamValidator KIND_19 = new ParamValidator(19);
    public static final ParamValidator KIND_20 = new ParamValidator(20);
    public static final ParamValidator KIND_21 = new ParamValidator(21);
    public static final ParamValidator KIND_22 = new ParamValidator(22);
    public static final ParamValidator KIND_23 = new ParamValidator(23);
    public static final ParamValidator KIND_25 = new ParamValidator(25);
    public static final ParamValidator KIND_26 = new ParamValidator(26);
    public static final ParamValidator KIND_27 = new ParamValidator(27);
    public static final ParamValidator KIND_28 = new ParamValidator(28);
    public static final ParamValidator KIND_29 = new ParamValidator(29);

    /**
     * Every method is callable on every instance, so which method a given kind is used with is
     * decided by the callers.
     */
    public final int kind;

    public ParamValidator(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(Object val) {
        // Branches that read a companion or default field leave it unused, and the result depends
        // only on val. The unboxing casts throw NullPointerException on null and
        // ClassCastException on the wrong boxed type.
        switch (kind) {
            case 8: {
                // Kind 8 accepts any value, null included, because val is never read.
                TypeHelper typeHelper = Parsing.DEFAULT_TYPE;
                return true;
            }
            case 10: {
                String it = (String) val;
                // checkNotNull throws on null, so a null string is rejected by an exception rather
                // than by returning false.
                Intrinsics.checkNotNull(it, "it");
                return it.length() >= 1;
            }
            case 11: {
                long it = (Long) val;
                Animation.Companion companion = Animation.Companion;
                return it >= 0L;
            }
            case 12: {
                String it = (String) val;
                Action.Companion companion = Action.Companion;
                Intrinsics.checkNotNull(it, "it");
                return it.length() >= 1;
            }
            case 14: {
                long it = (Long) val;
                Border.Companion companion = Border.Companion;
                return it >= 0L;
            }
            case 15: {
                long it = (Long) val;
                Container.Companion companion = Container.Companion;
                return it >= 0L;
            }
            case 17: {
                String it = (String) val;
                Gallery.Companion companion = Gallery.Companion;
                Intrinsics.checkNotNull(it, "it");
                return it.length() >= 1;
            }
            case 20: {
                long it = (Long) val;
                Grid.Companion companion = Grid.Companion;
                return it >= 0L;
            }
            case 23: {
                long it = (Long) val;
                TemplateCompanion companion = Image.Companion;
                return it >= 0L;
            }
            case 24: {
                long it = (Long) val;
                Indicator.Companion companion = Indicator.Companion;
                return it >= 0L;
            }
            case 26: {
                long it = (Long) val;
                Input.Companion companion = Input.Companion;
                return it >= 0L;
            }
            case 27: {
                double d = (Double) val;
                Transparency.Companion companion = Transparency.Companion;
                // Both ends are inclusive: 0.0 and 1.0 pass, while -0.1 and 1.01 fail. NaN fails
                // the first comparison and so returns false.
                return d >= 0.0 &&
                        d <= 1.0;
            }
            case 28: {
                String s = (String) val;
                Pager.Item.Companion companion = Pager.Item.Companion;
                Intrinsics.checkNotNull(s, "it");
                return s.length() >= 1;
            }
            // Every kind without its own case lands here; for example, kinds 0 and 29 both run
            // this non-negative long check.
            default: {
                long it = (Long) val;
                Slider.Companion companion = Slider.Companion;
                return it >= 0L;
            }
        }
    }

    @Override
    public final boolean isValid(List val) {
        // Every branch applies the same non-empty rule and differs only in the companion it reads.
        // For example, [] fails, [x] passes, and null throws from checkNotNull.
        switch (kind) {
            case 13: {
                Background.Companion companion = Background.Companion;
                Intrinsics.checkNotNull(val, "it");
                return val.size() >= 1;
            }
            case 16: {
                Gallery.Companion companion = Gallery.Companion;
                Intrinsics.checkNotNull(val, "it");
                return val.size() >= 1;
            }
            case 18: {
                TemplateCompanion companion = GifImage.Companion;
                Intrinsics.checkNotNull(val, "it");
                return val.size() >= 1;
            }
            case 19: {
                TemplateCompanion companion = GifImage.Companion;
                Intrinsics.checkNotNull(val, "it");
                return val.size() >= 1;
            }
            case 21: {
                ImageBackground.Companion companion = ImageBackground.Companion;
                Intrinsics.checkNotNull(val, "it");
                return val.size() >= 1;
            }
            case 22: {
                TemplateCompanion companion = Image.Companion;
                Intrinsics.checkNotNull(val, "it");
                return val.size() >= 1;
            }
            default: {
                Patch.Companion companion = Patch.Companion;
                Intrinsics.checkNotNull(val, "it");
                return val.size() >= 1;
            }
        }
    }

    @Override
    public final boolean check(TotalCaptureResult result) {
        int defaultValue = CapturePipeline.Task.DEFAULT;
        // Passes false as the second argument to isConverged; the DEFAULT value read above isn't
        // used.
        return CapturePipeline.isConverged(result, false);
    }

    @Override
    public final String extract(Object context) {
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        // Returns the target SDK as a decimal string, for example 30 becomes "30", and returns an
        // empty string when the context has no ApplicationInfo.
        return applicationInfo != null ?
                String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final h_2[] a(Uri uri, Map map) {
        // Hands this instance, the uri and the map to a static helper and returns its array
        // unchanged.
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
    }

    @Override
    public final void invoke(Object value) {
        ((an.b_2) value).b();
    }

    @Override
    public final Object apply(Object value) {
        // Kind 1 unwraps a Record. Every other kind treats value as a Cursor and returns the
        // boolean from moveToNext, so the cursor advances as a side effect of the call.
        switch (kind) {
            case 1:
                return ((Record) value).getValue();
            default:
                return ((Cursor) value).moveToNext();
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        return new ak_2(bundle);
    }

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.e.d_2.i();
    }

    @Override
    public final int getMaxWidth() {
        int defaultValue = TabTitles.DEFAULT_VALUE;
        // Returns Integer.MAX_VALUE every time, which imposes no width cap; the DEFAULT_VALUE read
        // above isn't used.
        return Integer.MAX_VALUE;
    }

    @Override
    public final TabsPager.HeightCalculator create(ViewGroup viewGroup, HeightCalculatorFactory.TabMeasurer tabMeasurer,
            HeightCalculatorFactory.TabSource tabSource) {
        // Builds a new DefaultHeightCalculator on each call from the given view group, measurer
        // and source.
        return new DefaultHeightCalculator(viewGroup, tabMeasurer, tabSource);
    }
}
