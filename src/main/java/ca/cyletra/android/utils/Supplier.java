package ca.cyletra.android.utils;

/**
 * Similar to the {@link java.util.function.Supplier Java 8 Supplier}, this provides a way to get
 * instances of type {@code T}.
 *
 * @param <T> the thing to return.
 */
public interface Supplier<T> {
    /**
     * Returns an instance of T on each call.
     */
    T get();
}
