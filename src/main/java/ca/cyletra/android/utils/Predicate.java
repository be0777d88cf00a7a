package ca.cyletra.android.utils;

/**
 * A simple interface to check if something matches a boolean condition.
 * <p>
 *     This can be replaced by {@link java.util.function.Predicate} on Java 8 and up.
 * </p>
 * @param <T> the type of the input to the test
 */
public interface Predicate<T> {
    /**
     * Returns true when t meets the condition.
     */
    boolean test(T t);
}
