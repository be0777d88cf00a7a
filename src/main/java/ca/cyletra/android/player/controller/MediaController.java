package ca.cyletra.android.player.controller;

/**
 * An interface for volume media controls
 */
public interface MediaController {
    /**
     * Raises the playback volume by one step, however the implementing class defines a step.
     */
    void volumeUp();
    void volumeDown();
}
