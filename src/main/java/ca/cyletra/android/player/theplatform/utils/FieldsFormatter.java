package ca.cyletra.android.player.theplatform.utils;

/**
 * Format ThePlatform Return Fields Values
 */
public class FieldsFormatter {

    /**
     * Extract the video id from the ThePlatform video id url
     * @param videoIdUrl ThePlatform Id URI
     * @return The id of the video
     */
    public static String getVideoIdFromIdUrl(String videoIdUrl) {

        String videoId;
        int idx = videoIdUrl.lastIndexOf("/");

        if (idx != -1 && ++idx != videoIdUrl.length()) {

            videoId = videoIdUrl.substring(idx);
        } else {

            videoId = videoIdUrl;
        }

        return videoId;
    }
}
