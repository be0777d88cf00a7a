/*
 * Three holder classes, none of which can be instantiated, expose static methods that each hand
 * their arguments straight to an Android platform call and return its result. The calls set
 * gesture exclusion rectangles on a time bar, create route discovery and routing session builders,
 * read length and bytes from a MediaParser input reader, and create a surface transaction. No
 * state is kept between calls.
 */
package androidx.media3.ui;

import android.graphics.Rect;
import android.media.MediaParser;
import android.media.RoutingSessionInfo;
import android.view.SurfaceControl;

import java.io.IOException;
import java.util.List;

final class DefaultTimeBarApi29 {
  private DefaultTimeBarApi29() {
  }

  public static void setGestureExclusionRects(DefaultTimeBar timeBar, List<Rect> rectangles) {
    timeBar.setSystemGestureExclusionRects(rectangles);
  }

  // Intentionally empty.
  public static void noOp() {}
}

final class DefaultTimeBarApi30 {

  private DefaultTimeBarApi30() {
  }

  public static android.media.RouteDiscoveryPreference.Builder newRouteDiscoveryPreferenceBuilder(
      List<String> routeTypes, boolean activeScan) {
    return new android.media.RouteDiscoveryPreference.Builder(routeTypes, activeScan);
  }

  public static RoutingSessionInfo.Builder createRoutingSessionInfoBuilderFrom(
      RoutingSessionInfo info) {
    return new RoutingSessionInfo.Builder(info);
  }

  public static RoutingSessionInfo.Builder createRoutingSessionInfoBuilder(
      String id, String clientPackageName) {
    return new RoutingSessionInfo.Builder(id, clientPackageName);
  }

  public static long getInputLength(MediaParser.InputReader inputReader) {
    // The platform reports -1 here when the input length is unknown.
    return inputReader.getLength();
  }

  public static int readInput(
          MediaParser.InputReader inputReader, byte[] buffer, int offset, int readLength)
          throws IOException {
    // The byte count comes straight from the reader, so it may be less than readLength, and any
    // IOException reaches the caller.
    return inputReader.read(buffer, offset, readLength);
  }

  public static MediaParser.InputReader asInputReader(Object inputReader) {
    // This is an unchecked cast, so any other type throws ClassCastException and null passes
    // through.
    return (MediaParser.InputReader) inputReader;
  }
}

final class DefaultTimeBarApi31 {

  private DefaultTimeBarApi31() {
  }

  public static SurfaceControl.Transaction newSurfaceTransaction() {
    return new SurfaceControl.Transaction();
  }
}
