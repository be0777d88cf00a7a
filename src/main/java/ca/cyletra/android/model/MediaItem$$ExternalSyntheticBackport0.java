/*
 * Declares an empty final class with no fields or methods.
 */
package ca.cyletra.android.model;

public final class MediaItem$$ExternalSyntheticBackport0 {}
