/*
 * Checked exception that carries only a detail message.
 */
package ca.cyletra.android.utils;

public class InvalidDalResponseException extends Exception {

    public InvalidDalResponseException(String message) {
        super(message);
    }
}
