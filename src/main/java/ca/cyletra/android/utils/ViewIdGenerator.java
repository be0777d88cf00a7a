package ca.cyletra.android.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Class that generates View IDs.
 */
public class ViewIdGenerator {

    /**
     * Generate a value suitable for use in {@link android.view.View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        int result;
        int newValue;
        do {
            // The compare-and-set loop retries if another thread changed the counter in between,
            // so each caller gets a distinct value.
            result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            newValue = result + 1;
            // Values stay within 1..0x00FFFFFF. 0 is skipped because it is not a valid view id.
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
        } while (!sNextGeneratedId.compareAndSet(result, newValue));
        return result;
    }

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
}
