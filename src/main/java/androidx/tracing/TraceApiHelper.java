/*
 * Static helpers with no state create MediaRoute2Info and TracingConfig builders and write
 * color-space and config fields onto a BitmapFactory.Options that the caller supplies, so the
 * caller's object is changed in place.
 */
package androidx.tracing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.MediaRoute2Info;
import android.webkit.TracingConfig;

public final class TraceApiHelper {
  private TraceApiHelper() {
  }

  public static MediaRoute2Info.Builder newMediaRoute2InfoBuilder(String id, CharSequence groupName) {
    return new MediaRoute2Info.Builder(id, groupName);
  }

  public static TracingConfig.Builder newTracingConfigBuilder() {
    return new TracingConfig.Builder();
  }

  // Intentionally empty.
  public static void reference() {}

  public static void setInPreferredColorSpace(
          final BitmapFactory.Options opts, final ColorSpace value) {
    opts.inPreferredColorSpace = value;
  }

  /**
   * This overwrites the field directly, and a null options object throws NullPointerException.
   */
  public static void setOutColorSpace(
          final BitmapFactory.Options opts, final ColorSpace value) {
    opts.outColorSpace = value;
  }

  public static void setOutConfig(
          final BitmapFactory.Options opts, final Bitmap.Config value) {
    opts.outConfig = value;
  }
}
