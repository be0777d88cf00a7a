/*
 * Produces a small blurred copy of a view. blur draws the view onto a bitmap at a SCALE-th of its
 * size and reads its pixels into an array. It then runs boxBlur once along rows and once along
 * columns, and writes the result back into the bitmap. The two passes alternate between the pixel
 * array and a scratch array, so the final result ends up back in pixels.
 */
package ca.cyletra.android.sports.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Makes a small blurred picture of a view, used as the backdrop of overlay screens.
 */
public final class BlurBackground {

    /** The capture is drawn at 1/SCALE of the view's size, which keeps it small enough to pass in an Intent. */
    private static final int SCALE = 8;
    private static final int RADIUS = 3;

    private BlurBackground() {
    }

    public static Bitmap blur(View view) {
        // Integer division gives zero for views under 8 pixels, and createBitmap rejects a zero
        // size, so each side is at least 1; a 1080 by 1920 view gives 135 by 240.
        int width = Math.max(1, view.getWidth() / SCALE);
        int height = Math.max(1, view.getHeight() / SCALE);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SCALE, 1f / SCALE);
        view.draw(canvas);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // A horizontal then a vertical box blur approximate a Gaussian blur.
        int[] pass = new int[pixels.length];
        boxBlur(pixels, pass, width, height, 1, width);
        // The second pass swaps count and lines and steps by width, so it walks down the columns
        // of the row-blurred result.
        boxBlur(pass, pixels, height, width, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with its RADIUS neighbours on either side along one axis. Lines are
     * {@code count} pixels long, {@code step} apart within a line and {@code lineStep} apart from
     * line to line.
     */
    private static void boxBlur(int[] in, int[] out, int count, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < count; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line ends, so edge pixels average fewer neighbours:
                // with RADIUS 3, n is 4 at i = 0 and 7 in the middle of a long line.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(count - 1, i + RADIUS); k++) {
                    int c = in[base + k * step];
                    // The channels are summed separately; the unsigned shift keeps alpha from
                    // being sign-extended.
                    a += (c >>> 24) & 0xff;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each average is at most 255, so shifting it back into its byte rebuilds a valid
                // ARGB pixel.
                out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
