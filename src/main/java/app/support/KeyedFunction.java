/*
 * Packs many small callback bodies into one class keyed by the final int kind, which picks the
 * branch in fromBundle, validate and isValid; invoke, then, parse and apply ignore kind. validate
 * checks obj against a per-kind rule: a non-empty String, a non-negative Long, or for kind 11 a
 * strictly positive Double. isValid accepts any non-empty list. then returns an already-completed
 * Task holding null, and apply returns null for any list. Each preset carries only its final kind,
 * so it can be shared between callers.
 */
package app.support;

import android.os.Bundle;
import android.util.JsonReader;

import androidx.arch.core.util.Function;

import com.applovin.exoplayer2.ba_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import div.DivAction;
import div.DivAnimation;
import div.DivBackground;
import div.DivBorder;
import div.DivContainer;
import div.DivCustom;
import div.DivGallery;
import div.DivGrid;
import div.DivImage;
import div.DivIndicator;
import div.DivInput;
import div.DivPager;
import div.DivSelect;
import div.DivSeparator;
import div.DivSlider;
import div.DivState;
import div.DivTabs;
import div.DivText;
import div.DivTimer;
import div.DivVideo;
import div.DivAccessibility;
import expressions.Expression;
import reportjson.ReportJsonParser;
import util.Utils;
import validation.ListValidator;
import validation.ValueValidator;

import java.io.IOException;
import java.util.List;

public final class KeyedFunction implements Function,
                                     com.applovin.exoplayer2.l.p_2.b_2, com.applovin.exoplayer2.g_2.a_2,
                                     ReportJsonParser.ObjectParser, SuccessContinuation, ValueValidator, ListValidator {
    /**
     * Presets cover kinds 0 through 29 except 9. Kind 9 still has a validate case and can be built
     * through the public constructor.
     */
    public static final KeyedFunction INSTANCE_0 = new KeyedFunction(0);
    public static final KeyedFunction INSTANCE_1 = new KeyedFunction(1);
    public static final KeyedFunction INSTANCE_2 = new KeyedFunction(2);
    public static final KeyedFunction INSTANCE_3 = new KeyedFunction(3);
    public static final KeyedFunction INSTANCE_4 = new KeyedFunction(4);
    public static final KeyedFunction INSTANCE_5 = new KeyedFunction(5);
    public static final KeyedFunction INSTANCE_6 = new KeyedFunction(6);
    public static final KeyedFunction INSTANCE_7 = new KeyedFunction(7);
    public static final KeyedFunction INSTANCE_8 = new KeyedFunction(8);
    public static final KeyedFunction INSTANCE_10 = new KeyedFunction(10);
    public static final KeyedFunction INSTANCE_11 = new KeyedFunction(11);
    public static final KeyedFunction INSTANCE_12 = new KeyedFunction(12);
    public static final KeyedFunction INSTANCE_13 = new KeyedFunction(13);
    public static final KeyedFunction INSTANCE_14 = new KeyedFunction(14);
    public static final KeyedFunction INSTANCE_15 = new KeyedFunction(15);
    public static final KeyedFunction INSTANCE_16 = new KeyedFunction(16);
    public static final KeyedFunction INSTANCE_17 = new KeyedFunction(17);
    public static final KeyedFunction INSTANCE_18 = new KeyedFunction(18);
    public static final KeyedFunction INSTANCE_19 = new KeyedFunction(19);
    public static final KeyedFunction INSTANCE_20 = new KeyedFunction(20);
    public static final KeyedFunction INSTANCE_21 = new KeyedFunction(21);
    public static final KeyedFunction INSTANCE_22 = new KeyedFunction(22);
    public static final KeyedFunction INSTANCE_23 = new KeyedFunction(23);
    public static final KeyedFunction INSTANCE_24 = new KeyedFunction(24);
    public static final KeyedFunction INSTANCE_25 = new KeyedFunction(25);
    public static final KeyedFunction INSTANCE_26 = new KeyedFunction(26);
    public static final KeyedFunction INSTANCE_27 = new KeyedFunction(27);
    public static final KeyedFunction INSTANCE_28 = new KeyedFunction(28);
    public static final KeyedFunction INSTANCE_29 = new KeyedFunction(29);

    /**
     * Fixed at construction; a value with no case in a switch takes that switch's default branch.
     */
    public final int kind;
    public KeyedFunction(int kind) { this.kind = kind; }

        @Override
        public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
          // Kind 3 uses the ba_2.a_2 factory; every other kind uses the p_2 factory.
          switch (kind) {
            case 3:
              return ba_2.a_2.b(bundle);
            default:
              return com.applovin.exoplayer2.p_2.b(bundle);
          }
        }

        @Override
        public final void invoke(Object listener, com.applovin.exoplayer2.l.m_2 events) {
          // Independent of kind; listener is cast before forwarding, so a listener of another type
          // throws ClassCastException.
          com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) listener, events);
        }

        @Override
        public final boolean validate(Object obj) {
          // String cases need at least one character ("" fails, "x" passes) and pass obj to
          // Utils.checkNotNull first. Long cases need zero or above (0 passes, -1 fails) and throw
          // NullPointerException on a null obj during unboxing. Each case reads a static field
          // first, which initializes that class if needed.
          switch (kind) {
            case 7: {
              DivAction.Companion companion = DivAction.Companion;
              Utils.checkNotNull((String) obj, "it");

              return !(((String)obj).length() < 1);
            }
            case 8: {
              DivAnimation.Companion companion = DivAnimation.Companion;
              return !(((Long)obj).longValue() < 0);
            }
            case 9: {
              DivBackground.Companion companion = DivBackground.Companion;
              Utils.checkNotNull((String) obj, "it");

              return !(((String)obj).length() < 1);
            }
            case 10: {
              DivBorder.Companion companion = DivBorder.Companion;
              return !(((Long)obj).longValue() < 0);
            }
            case 11: {
              DivContainer.Companion companion = DivContainer.Companion;
              // Strictly positive, unlike the Long cases: 0.0 fails, 0.25 passes, and NaN fails
              // because the comparison is false.
              return ((Double)obj).doubleValue() > (double) 0;
            }
            case 12: {
              Expression<Long> defaultValue = DivGallery.DEFAULT_VALUE;
              return !(((Long)obj).longValue() < 0);
            }
            case 14: {
              DivAccessibility accessibility = DivImage.DEFAULT_ACCESSIBILITY;
              Utils.checkNotNull((String) obj, "it");

              return !(((String)obj).length() < 1);
            }
            case 16: {
              DivIndicator.Companion companion = DivIndicator.Companion;
              return !(((Long)obj).longValue() < 0);
            }
            case 17: {
              DivInput.Companion companion = DivInput.Companion;
              Utils.checkNotNull((String) obj, "it");

              return !(((String)obj).length() < 1);
            }
            case 20: {
              DivPager.Companion companion = DivPager.Companion;
              Utils.checkNotNull((String) obj, "it");

              return !(((String)obj).length() < 1);
            }
            case 21: {
              DivSelect.Companion companion = DivSelect.Companion;
              Utils.checkNotNull((String) obj, "it");

              return !(((String)obj).length() < 1);
            }
            case 22: {
              DivSeparator.Companion companion = DivSeparator.Companion;
              return !(((Long)obj).longValue() < 0);
            }
            case 23: {
              DivSlider.Companion companion = DivSlider.Companion;
              Utils.checkNotNull((String) obj, "it");

              return !(((String)obj).length() < 1);
            }
            case 24:
              // Same non-negative rule as the other Long cases, without reading a static field
              // first.
              return !(((Long) obj).longValue() < 0);
            case 26: {
              DivState.State.Companion companion = DivState.State.Companion;
              Utils.checkNotNull((String) obj, "it");

              return !(((String)obj).length() < 1);
            }
            case 27: {
              DivTabs.Item.Companion companion = DivTabs.Item.Companion;
              Utils.checkNotNull((String) obj, "it");

              return !(((String)obj).length() < 1);
            }
            case 28: {
              DivText.Companion companion = DivText.Companion;
              Utils.checkNotNull((String) obj, "it");

              return !(((String)obj).length() < 1);
            }
            // Kinds with no case of their own, such as 0 to 6, 25 and 29, get the non-negative
            // Long rule here. A String passed to one of these kinds throws ClassCastException.
            default: {
              DivText.Companion companion = DivText.Companion;
              return !(((Long)obj).longValue() < 0);
            }
          }
        }
        @Override
        public final boolean isValid(List value) {
          // Every branch returns true exactly when the list has at least one element, so an empty
          // list gives false for every kind. The branches differ only in the static field read
          // before the test.
          switch (kind) {
            case 13: {
                DivGrid.Companion companion = DivGrid.Companion;
                Utils.checkNotNull(value, "it");

                return !(value.size() < 1);
            }
            case 15: {
                DivAccessibility accessibility = DivImage.DEFAULT_ACCESSIBILITY;
                Utils.checkNotNull(value, "it");

                return !(value.size() < 1);
            }
            case 18: {
                DivCustom.Companion companion = DivCustom.Companion;
                Utils.checkNotNull(value, "it");

                return !(value.size() < 1);
            }
            case 19: {
                DivAccessibility accessibility = DivVideo.DEFAULT_ACCESSIBILITY;
                Utils.checkNotNull(value, "it");

                return !(value.size() < 1);
            }
            default: {
                Expression<Boolean> defaultFlag = DivTimer.DEFAULT_FLAG;
                Utils.checkNotNull(value, "it");

                return !(value.size() < 1);
            }
          }
        }

        @Override
        public final Task then(Object result) {
            com.google.firebase.remoteconfig.internal.a_2.a_3 response =
                    (com.google.firebase.remoteconfig.internal.a_2.a_3) result;
            return Tasks.forResult(null);
        }

        @Override
        public final Object parse(JsonReader jsonReader) throws IOException {
            // Independent of kind; parseEntry consumes the whole entry from the reader and
            // supplies the result.
            return ReportJsonParser.parseEntry(jsonReader);
        }

    @Override
    public final Object apply(Object input) {
        List list = (List) input;
        return null;
    }
}
