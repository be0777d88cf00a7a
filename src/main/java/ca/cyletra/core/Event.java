/*
 * Holds one value and a flag that flips on the first getContentIfNotHandled call and never resets.
 */
package ca.cyletra.core;

import androidx.annotation.Nullable;

/**
 * Wraps a value exposed through LiveData that must be handled once only, such as a message or a
 * navigation request: an observer that sees the event again after a configuration change gets
 * nothing from {@link #getContentIfNotHandled()}.
 *
 * @param <T> type of the content
 */
public class Event<T> {

    private final T content;

    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Returns the content and marks it handled, or null if it was handled before.
     */
    @Nullable
    public T getContentIfNotHandled() {
        // A second call returns null. So does a first call on null content, and getHasBeenHandled
        // tells the two cases apart.
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    /**
     * Returns the content, handled or not.
     */
    public T peekContent() {
        // Leaves the flag alone, for observers that need the value every time.
        return content;
    }

    public boolean getHasBeenHandled() {
        return hasBeenHandled;
    }
}
