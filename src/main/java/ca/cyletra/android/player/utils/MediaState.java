/*
 * Holds the playback settings one media session needs to resume: start position, caption and
 * described-video flags, play-when-ready, audio speed and a few one-time flags. Values are changed
 * through plain setters and carried across Android process and component boundaries as a
 * Parcelable. The Parcel constructor and writeToParcel must keep the same field order, which
 * differs from the declaration order.
 */
package ca.cyletra.android.player.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaState implements Parcelable {

    private long startPosition;
    private boolean isClosedCaptionsOn;
    private boolean playWhenReady;
    private boolean isCaptionsTrackSet;
    private boolean isForcedConfigChange;
    private float audioSpeed;
    private boolean hasSeenVideoPlayerControllerInitially;
    private boolean isDescribedVideoOn;
    private boolean isDescribedVideoTrackSet;

    /**
     * Only four fields come from parameters; the three track-set flags and
     * hasSeenVideoPlayerControllerInitially start false by Java default.
     */
    public MediaState(long startPosition, boolean isClosedCaptionsOn, boolean playWhenReady, boolean isDescribedVideoOn) {
        this.startPosition = startPosition;
        this.isClosedCaptionsOn = isClosedCaptionsOn;
        this.playWhenReady = playWhenReady;
        // audioSpeed is never a constructor parameter; every new instance starts at 1f until
        // setAudioSpeed changes it.
        this.audioSpeed = 1f;
        this.isDescribedVideoOn = isDescribedVideoOn;
    }

    /**
     * Starts at position 0 with captions and described video off and playWhenReady true.
     */
    public static MediaState createDefault() {
        return new MediaState(0, false, true, false);
    }

    public long getStartPosition() {
        return startPosition;
    }

    public boolean isClosedCaptionsOn() {
        return isClosedCaptionsOn;
    }

    public boolean isPlayWhenReady() {
        return playWhenReady;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setClosedCaptionsOn(boolean closedCaptionsOn) {
        isClosedCaptionsOn = closedCaptionsOn;
    }

    public float getAudioSpeed() {
        return audioSpeed;
    }

    public void setAudioSpeed(float audioSpeed) {
        this.audioSpeed = audioSpeed;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean isCaptionsTrackSet() {
        return isCaptionsTrackSet;
    }

    public void setCaptionsTrackSet(boolean captionsTrackSet) {
        isCaptionsTrackSet = captionsTrackSet;
    }

    public boolean isForcedConfigChange() {
        return isForcedConfigChange;
    }

    public void setForcedConfigChange(boolean forcedConfigChange) {
        isForcedConfigChange = forcedConfigChange;
    }

    public boolean hasSeenVideoPlayerControllerInitially() {
        return hasSeenVideoPlayerControllerInitially;
    }

    public void setHasSeenVideoPlayerControllerInitially(boolean hasSeenVideoPlayerControllerInitially) {
        this.hasSeenVideoPlayerControllerInitially = hasSeenVideoPlayerControllerInitially;
    }

    public boolean isDescribedVideoOn() {
        return isDescribedVideoOn;
    }

    public void setDescribedVideoOn(boolean describedVideoOn) {
        isDescribedVideoOn = describedVideoOn;
    }

    public boolean isDescribedVideoTrackSet() {
        return isDescribedVideoTrackSet;
    }

    public void setDescribedVideoTrackSet(boolean describedVideoTrackSet) {
        isDescribedVideoTrackSet = describedVideoTrackSet;
    }

    /* Parcelable Implementation */

    protected MediaState(Parcel in) {
        // Fields are read back in exactly the order writeToParcel writes them (long, four bytes,
        // float, three bytes); reading one field out of order would shift every later value into
        // the wrong field.
        startPosition = in.readLong();
        // Booleans travel as single bytes, so any nonzero byte reads back as true.
        isClosedCaptionsOn = in.readByte() != 0;
        isCaptionsTrackSet = in.readByte() != 0;
        isForcedConfigChange = in.readByte() != 0;
        playWhenReady = in.readByte() != 0;
        audioSpeed = in.readFloat();
        hasSeenVideoPlayerControllerInitially = in.readByte() != 0;
        isDescribedVideoOn = in.readByte() != 0;
        isDescribedVideoTrackSet = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to this class must be written here and read in the Parcel constructor at
        // the same position, or it will be lost or misread after unparcelling.
        dest.writeLong(startPosition);
        dest.writeByte((byte) (isClosedCaptionsOn ? 1 : 0));
        dest.writeByte((byte) (isCaptionsTrackSet ? 1 : 0));
        dest.writeByte((byte) (isForcedConfigChange ? 1 : 0));
        dest.writeByte((byte) (playWhenReady ? 1 : 0));
        dest.writeFloat(audioSpeed);
        dest.writeByte((byte) (hasSeenVideoPlayerControllerInitially ? 1 : 0));
        dest.writeByte((byte) (isDescribedVideoOn ? 1 : 0));
        dest.writeByte((byte) (isDescribedVideoTrackSet ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which is true here since every field is
        // a primitive.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays when
     * unparcelling.
     */
    public static final Creator<MediaState> CREATOR = new Creator<MediaState>() {
        @Override
        public MediaState createFromParcel(Parcel in) {
            return new MediaState(in);
        }

        @Override
        public MediaState[] newArray(int size) {
            return new MediaState[size];
        }
    };

    @Override
    public String toString() {
        // Lists all nine fields, including the ones the public constructor leaves at their
        // defaults.
        return "MediaState{" +
                "startPosition=" + startPosition +
                ", isClosedCaptionsOn=" + isClosedCaptionsOn +
                ", playWhenReady=" + playWhenReady +
                ", isCaptionsTrackSet=" + isCaptionsTrackSet +
                ", isForcedConfigChange=" + isForcedConfigChange +
                ", audioSpeed=" + audioSpeed +
                ", hasSeenVideoPlayerControllerInitially=" + hasSeenVideoPlayerControllerInitially +
                ", isDescribedVideoOn=" + isDescribedVideoOn +
                ", isDescribedVideoTrackSet=" + isDescribedVideoTrackSet +
                '}';
    }
}
