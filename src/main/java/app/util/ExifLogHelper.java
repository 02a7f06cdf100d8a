/*
 * Mostly small helpers that join strings or append to a caller's StringBuilder and pass the text
 * on to a logger or an adapter's log method. addFlashInfo converts the camera's flash state into
 * an Exif Flash tag value and writes it into an Exif builder.
 */
package app.util;

import androidx.fragment.app.Fragment;

import camera.ExifSource;
import camera.FlashState;

import com.applovin.impl.sdk.y_2;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;

import exif.ExifData;

import logging.Logger;

public final class ExifLogHelper {

    public static String concatWithFragment(String left, Fragment frag, String right) {
        // A null Fragment is rendered as "null" by string concatenation.
        return left + frag + right;
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static void appendListenerAndLog(StringBuilder sb, MaxAdListener listener,
                                            y_2 logger, String tag) {
        // The caller's builder is left holding the appended text after the call.
        sb.append(listener);
        logger.b(tag, sb.toString());
    }

    public static void appendAndLogAdManager(StringBuilder sb, String text,
                                             GoogleAdManagerMediationAdapter adapter) {
        sb.append(text);
        adapter.log(sb.toString());
    }

    public static void appendFour(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

  /** Adds the flash state to the given Exif builder. */
  public static void addFlashInfo(ExifSource exifSource, ExifData.Builder builder) {
    FlashState flashState = exifSource.getFlashState();
    // An unknown state returns early and writes nothing to the builder.
    if (flashState == FlashState.UNKNOWN) {
      return;
    }

    int value;
    // Under the Exif Flash tag, bit 0 means the flash fired and bit 5 means there is no flash
    // function. This gives 0 for READY, 32 for NONE and 1 for FIRED. A null state throws
    // NullPointerException at this switch.
    switch(flashState) {
      case READY:
        value = 0;
        break;
      case NONE:
        value = 1 << 5;
        break;
      case FIRED:
        value = 1;
        break;
      case UNKNOWN:
      default:
        // Reached only for states other than the three mapped above; it logs the state and writes
        // nothing.
        Logger.log("ExifData", "Unknown flash state: " + flashState);
        return;
    }

    // Only FIRED sets bit 0.
    boolean fired = (value & 1) == 1;


    if (fired) {
      builder.setValue(String.valueOf(4));
    }
    // The value is written as a decimal string, such as "32" for NONE.
    builder.putAttribute("Flash", String.valueOf(value), builder.attributes);
  }
}
