/*
 * Gathers many small, unrelated callback bodies into one class. The final kind field picks the
 * branch in fromBundle, validate, isValid and apply, and every other override acts the same for
 * every kind. The validators are simple gates: validate accepts a non-negative Long, a non-empty
 * String or a number inside a fixed range, depending on kind, and isValid accepts any non-empty
 * list. parse reads one JSON object into a ThreadInfo, apply either yields null or rethrows its
 * argument as a StorageException, and the remaining overrides forward to static helpers.
 */
package app.support;

import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import camera.Parsers;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.e.h_2;

import div.DivAccessibility;
import div.DivAspect;
import div.DivBackground;
import div.DivChangeTransition;
import div.DivCustom;
import div.DivExtension;
import div.DivFocus;
import div.DivGifImage;
import div.DivGrid;
import div.DivImage;
import div.DivPager;
import div.DivSelect;
import div.DivSeparator;
import div.DivShadow;
import div.DivState;
import div.DivStroke;
import div.DivTimer;
import div.DivVideo;
import encoding.Encoder;
import events.Event;
import eventstore.EventStore;
import features.FeatureCheck;
import reportjson.ReportJsonParser;
import reportmodel.ThreadInfo;
import storage.StorageException;
import transport.Encoding;
import util.Utils;
import validation.ListValidator;
import validation.ValueValidator;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Callback instances shared across several call sites; {@code kind} selects the behaviour.
 */
public final class ChainedCallback
        implements CapturePipeline.ResultListener.Checker, Function,
                    com.applovin.exoplayer2.g_2.a_2,
                    com.applovin.exoplayer2.l.h,
                    com.applovin.exoplayer2.e.l_2,
                    EventStore.StoreFunction,
                    ReportJsonParser.ObjectParser,
                    FeatureCheck,
                    ValueValidator,
                    ListValidator {
    /**
     * Preset instances for the kinds in use; since kind is the only field and is final, each
     * preset can be shared by any number of callers. A kind missing here, such as 1 or 10, can
     * still be built through the public constructor.
     */
    public static final ChainedCallback INSTANCE_0 = new ChainedCallback(0);
    public static final ChainedCallback INSTANCE_2 = new ChainedCallback(2);
    public static final ChainedCallback INSTANCE_3 = new ChainedCallback(3);
    public static final ChainedCallback INSTANCE_4 = new ChainedCallback(4);
    public static final ChainedCallback INSTANCE_5 = new ChainedCallback(5);
    public static final ChainedCallback INSTANCE_6 = new ChainedCallback(6);
    public static final ChainedCallback INSTANCE_8 = new ChainedCallback(8);
    public static final ChainedCallback INSTANCE_9 = new ChainedCallback(9);
    public static final ChainedCallback INSTANCE_11 = new ChainedCallback(11);
    public static final ChainedCallback INSTANCE_13 = new ChainedCallback(13);
    public static final ChainedCallback INSTANCE_14 = new ChainedCallback(14);
    public static final ChainedCallback INSTANCE_15 = new ChainedCallback(15);
    public static final ChainedCallback INSTANCE_17 = new ChainedCallback(17);
    public static final ChainedCallback INSTANCE_18 = new ChainedCallback(18);
    public static final ChainedCallback INSTANCE_19 = new ChainedCallback(19);
    public static final ChainedCallback INSTANCE_21 = new ChainedCallback(21);
    public static final ChainedCallback INSTANCE_22 = new ChainedCallback(22);
    public static final ChainedCallback INSTANCE_23 = new ChainedCallback(23);
    public static final ChainedCallback INSTANCE_24 = new ChainedCallback(24);
    public static final ChainedCallback INSTANCE_25 = new ChainedCallback(25);
    public static final ChainedCallback INSTANCE_27 = new ChainedCallback(27);
    public static final ChainedCallback INSTANCE_28 = new ChainedCallback(28);
    public static final ChainedCallback INSTANCE_29 = new ChainedCallback(29);

    /**
     * Read on every call of the switching methods; a value with no case in a switch takes that
     * switch's default branch.
     */
    public final int kind;

    public ChainedCallback(int kind) { this.kind = kind; }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Kinds 2 and 5 each have their own static factory; every other kind, including presets 0,
        // 3 and 4, uses the v_2 factory.
        switch (kind) {
            case 2: return ab_2.e_2.b(bundle);
            case 5: return com.applovin.exoplayer2.j.c_2.e_2.b(bundle);
            default: return com.applovin.exoplayer2.v_2.b(bundle);
        }
    }

            /**
             * Builds one ThreadInfo from a JSON object whose keys may come in any order, without
             * looking at kind. For {"name":"main","pc":7}, only name is set, and the other builder
             * fields keep their initial values.
             */
            @Override
            public final Object parse(JsonReader jsonReader) throws IOException {
              Encoder encoder = ReportJsonParser.ENCODER;
              ThreadInfo.Builder builder = new ThreadInfo.Builder();
              jsonReader.beginObject();
              while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                Objects.requireNonNull(nextName);
                switch (nextName) {
                  case "frames":
                    // Each element of the frames array is handed to the Parsers.FRAMES parser
                    // through parseArray.
                    builder.frames = ReportJsonParser.parseArray(jsonReader, Parsers.FRAMES);
                    break;
                  case "importance":
                    // A value that is not an integer makes nextInt throw, which aborts the whole
                    // parse.
                    builder.importance = jsonReader.nextInt();
                    break;
                  case "name":
                    String nextString = jsonReader.nextString();
                    // A null name stops here with the message "Null name" and never reaches the
                    // builder.
                    Objects.requireNonNull(nextString, "Null name");
                    builder.name = nextString;
                    break;
                  default:
                    // skipValue consumes the whole value, including nested objects and arrays, so
                    // the next nextName call lands on the following key.
                    jsonReader.skipValue();
                    break;
                }
              }
              // Consuming the closing brace leaves the reader just past this object for whatever
              // parses next.
              jsonReader.endObject();
              return builder.build();
            }

    @Override
    public final boolean validate(Object obj) {
        // Each case reads a static field first, which initializes that class if needed; the result
        // depends only on obj. Long cases unbox obj, so a null throws NullPointerException and a
        // wrong type throws ClassCastException.
        switch (kind) {
          case 10: {
            DivAspect.Companion companion = DivAspect.Companion;
            // Zero and above pass: 0 gives true, -3 gives false.
            return !(((Long)obj).longValue() < 0);
          }
          case 11: {
            DivAccessibility.Companion companion = DivAccessibility.Companion;
            Utils.checkNotNull((String) obj, "it");
            // At least one character is required: "" gives false and "a" gives true. The string
            // goes to Utils.checkNotNull before its length is read.
            return !(((String)obj).length() < 1);
          }
          case 12: {
            DivBackground.Layer.Companion companion = DivBackground.Layer.Companion;
            Utils.checkNotNull((String) obj, "it");
            return !(((String)obj).length() < 1);
          }
          case 13: {
            DivChangeTransition.Companion companion = DivChangeTransition.Companion;
            return !(((Long)obj).longValue() < 0);
          }
          case 14: {
            DivExtension.Companion companion = DivExtension.Companion;
            return !(((Long)obj).longValue() < 0);
          }
          case 16: {
            DivGrid.Companion companion = DivGrid.Companion;
            return !(((Long)obj).longValue() < 0);
          }
          case 19: {
            DivFocus.Companion companion = DivFocus.Companion;
            return !(((Long)obj).longValue() < 0);
          }
          case 20: {
            DivCustom.Companion companion = DivCustom.Companion;
            double doubleValue = (Double) obj;
            // Both bounds are inclusive, so 0.0 and 1.0 pass while 1.5 fails. NaN fails because
            // both comparisons are false.
            return (
                       doubleValue >= (double) 0
                    && doubleValue <= (double) 1
                   );
          }
          case 24: {
            DivSelect.Companion companion = DivSelect.Companion;
            // Only 0 through 99 pass: 99 gives true, while 100 and -1 give false.
            return !((((Long)obj).longValue() < 0) || ((((Long)obj).longValue() >= 100)));
          }
          case 25: {
            DivSeparator.Companion companion = DivSeparator.Companion;
            return !(((Long)obj).longValue() < 0);
          }
          case 26: {
            DivShadow.Companion companion = DivShadow.Companion;
            return !(((Long)obj).longValue() < 0);
          }
          case 27: {
            DivStroke.Companion companion = DivStroke.Companion;
            Utils.checkNotNull((String) obj, "it");
            return !(((String)obj).length() < 1);
          }
          case 28: {
            DivTimer.Entry.Companion companion = DivTimer.Entry.Companion;
            Utils.checkNotNull((String) obj, "it");
            return !(((String)obj).length() < 1);
          }
          // Kinds without their own case, including presets 0, 2, 3, 4 and 29, require a non-empty
          // String here.
          default: {
            DivState.State.Companion companion = DivState.State.Companion;
            Utils.checkNotNull((String) obj, "it");
            return !(((String)obj).length() < 1);
          }
        }
    }

    @Override
    public final boolean isValid(List list) {
        // Every branch returns true exactly when the list has at least one element, so an empty
        // list gives false for every kind. The branches differ only in the static field they read
        // first.
        switch (kind) {
          case 15: {
            DivGifImage.Companion companion = DivGifImage.Companion;
            Utils.checkNotNull(list, "it");
            return !(list.size() < 1);
          }
          case 17:
          case 18: {
            DivAccessibility accessibility = DivImage.DEFAULT_ACCESSIBILITY;
            Utils.checkNotNull(list, "it");
            return !(list.size() < 1);
          }
          case 21: {
            DivCustom.Companion companion = DivCustom.Companion;
            Utils.checkNotNull(list, "it");
            return !(list.size() < 1);
          }
          case 22: {
            DivAccessibility accessibility = DivVideo.DEFAULT_ACCESSIBILITY;
            Utils.checkNotNull(list, "it");
            return !(list.size() < 1);
          }
          default: {
            DivPager.Companion companion = DivPager.Companion;
            Utils.checkNotNull(list, "it");
            return !(list.size() < 1);
          }
        }
    }

        /**
         * Returns false for every kind.
         */
        @Override
        public final boolean isEnabled() {
          FeatureCheck.Defaults defaults = FeatureCheck.Defaults.INSTANCE;
          return false;
        }

    @Override
    public final boolean check(TotalCaptureResult totalCaptureResult) {
        // Independent of kind; the answer is CapturePipeline.isConverged for this result, with its
        // flag fixed to true.
        int mode = CapturePipeline.Options.MODE;
        return CapturePipeline.isConverged(totalCaptureResult, true);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.i.c_2.b();
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
                // Hands this same instance, the Uri and the map to the static b0_2.a helper and
                // returns its array unchanged.
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            }

    /**
     * obj is cast before b is called, so an argument of any other type throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((com.applovin.exoplayer2.d.g_2.a_2)obj).b();
    }

    /**
     * Kind 1 casts obj to Event and returns null. Every other kind treats obj as a failure cause
     * and never returns normally.
     */
    @Override
    public final Object apply(Object obj) {
        switch (kind) {
          case 1: {
            Event event = (Event) obj;
            return null;
          }
          default: {
            Throwable throwable = (Throwable) obj;
            Encoding encoding = EventStore.ENCODING;
            // The incoming Throwable becomes the cause, so its stack trace stays reachable from
            // the thrown StorageException.
            throw new StorageException("Timed out while trying to open db.", throwable);
          }
        }
    }
}
