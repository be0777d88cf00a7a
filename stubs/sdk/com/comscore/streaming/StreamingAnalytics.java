// Stand-in for comScore's streaming analytics (com.comscore:android-analytics is served, but this class reaches
// native code that can't load on the JVM): com.comscore.streaming.StreamingAnalytics. Its class replaces the
// library's in the build; the rest of the library (Analytics, PublisherConfiguration, ContentMetadata) stays.
package com.comscore.streaming;

/** The measurement of a player's playback sessions. The stand-in measures nothing and sends nothing. */
public class StreamingAnalytics {

    public StreamingAnalytics() {
    }

    public void createPlaybackSession() {
    }

    public void setMetadata(AssetMetadata metadata) {
    }

    public void startFromPosition(long position) {
    }

    public void notifyPlay() {
    }

    public void notifyPause() {
    }

    public void notifyEnd() {
    }

    public void notifyBufferStart() {
    }

    public void notifyBufferStop() {
    }

    public void notifySeekStart() {
    }
}
