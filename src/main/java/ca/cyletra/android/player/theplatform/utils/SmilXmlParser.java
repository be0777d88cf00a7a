package ca.cyletra.android.player.theplatform.utils;

import android.util.Xml;

import ca.cyletra.android.player.exceptions.GeoLocationBlockedException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class is used to parse SMIL video feeds from ThePlatform. It should only be used to parse
 * sources from the SMIL feed.
 *
 * Note: Certain functions are ignored (for example HLS sources and CC sources).
 *
 * <pre>
 * {@code
 * &lt;smil title="Airing Clip"&gt;
 *      &lt;body&gt;
 *          &lt;seq&gt;
 *              &lt;param name="trackingData" value="segmentId=1"&gt;
 *              &lt;param name="trackingTitle" value="..."&gt;
 *              &lt;switch&gt;
 *                  &lt;video title="Primary" src="..." system-bitrate="1500000"&gt;
 *                      &lt;param name="breakParams" value="id=41511"&gt;
 *                      &lt;param name="nielsenParams" value="..."&gt;
 *                      &lt;param name="assetKey" value="4675"&gt;
 *                  &lt;/video&gt;
 *                  &lt;video title="Secondary" src="..." system-bitrate="2200000"&gt;
 *                      &lt;param name="breakParams" value="id=41511"&gt;
 *                      &lt;param name="nielsenParams" value="..."&gt;
 *                      &lt;param name="assetKey" value="4675"&gt;
 *                  &lt;/video&gt;
 *                  &lt;video title="Tertiary" src="..." system-bitrate="3000000"&gt;
 *                      &lt;param name="breakParams" value="id=41511"&gt;
 *                      &lt;param name="nielsenParams" value="..."&gt;
 *                      &lt;param name="assetKey" value="4675"&gt;
 *                  &lt;/video&gt;
 *              &lt;/switch&gt;
 *              &lt;textstream title="English" src="..." type="text/vtt" lang="eng"&gt;
 *              &lt;param name="textTrackType" value="SMI"&gt;
 *              &lt;param name="textTrackProviderId" value="39"&gt;
 *              &lt;param name="textTrackDiv" value="default"&gt;
 *              &lt;param name="categories" value="autoTitled"&gt;
 *          &lt;/seq&gt;
 *      &lt;/body&gt;
 *  &lt;/smil&gt;
 *  }
 * </pre>
 */
@Deprecated
public class SmilXmlParser {

    public static final String TAG = "SmilXmlParser";

    public static final String KEY_SRC = "KEY_SRC";
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_BITRATE = "KEY_BITRATE";
    public static final String KEY_ASSET = "KEY_ASSET";

    public static final String TYPE_VIDEO = "TYPE_VIDEO";
    public static final String TYPE_AUDIO = "TYPE_AUDIO";

    /**
     * Namespace processing is off, so require() is called with a null namespace throughout.
     */
    private static final String ns = null;

    public List<? extends Map<String, String>> parse(InputStream in) throws XmlPullParserException, IOException,
            GeoLocationBlockedException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            // Moves to the root start tag so readFeed can require it to be <smil>.
            parser.nextTag();
            return readFeed(parser);
        } finally {
            // The stream is closed even when parsing throws, including on a geographic block.
            in.close();
        }
    }

    /**
     * Each level returns on the first matching child and ignores any later siblings; null means no
     * <body> was found.
     */
    private List<? extends Map<String, String>> readFeed(XmlPullParser parser)
            throws XmlPullParserException, IOException, GeoLocationBlockedException {
        parser.require(XmlPullParser.START_TAG, ns, "smil");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("body")) {
                return readBody(parser);
            } else {
                skip(parser);
            }
        }

        return null;
    }

    private List<? extends Map<String, String>> readBody(XmlPullParser parser)
            throws XmlPullParserException, IOException, GeoLocationBlockedException {
        parser.require(XmlPullParser.START_TAG, ns, "body");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("seq")) {
                return readSeq(parser);
            } else {
                skip(parser);
            }
        }

        return null;
    }

    /**
     * We need to traverse several nodes to reach our &lt;video&gt; and &lt;audio&gt; nodes
     *
     * <pre>
     *     {@code
     *     &lt;seq&gt;
     *      &lt;switch&gt;
     *          &lt;video src="..."&gt;
     *          &lt;audio src="..."&gt;
     *      &lt;switch/&gt;
     *      &lt;audio src="..."&gt;
     *      &lt;ref title="Geographic Restriction"/&gt;
     *     &lt;seq/&gt;
     *     }
     * </pre>
     *
     * @param parser The parser positioned on the &lt;seq&gt; start tag
     * @return List of sets (video sets, and an audio set)
     * @throws XmlPullParserException
     * @throws IOException
     */
    private List<? extends Map<String, String>> readSeq(XmlPullParser parser)
            throws XmlPullParserException, IOException, GeoLocationBlockedException {
        // Only a <ref> lets the loop go on, so a geographic restriction ref must come before the
        // media it guards to raise the exception.
        parser.require(XmlPullParser.START_TAG, ns, "seq");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();

            if (name.equals("switch")) {
                return readSwitch(parser);
            } else if (name.equals("audio")) {
                // We need to return a List, so instantiate one, and put our Audio map inside it, and
                // return it.
                List<Map<String, String>> list = new ArrayList<>();
                list.add(readAudio(parser));
                return list;
            } else if (name.equals("video")) {

                List<Map<String, String>> list = new ArrayList<>();
                list.add(readVideo(parser));

                return list;
            } else if (name.equals("ref")) {

                readRef(parser);
                // readRef leaves the parser on the start tag, so skip is still needed to move past
                // the <ref> element.
                skip(parser);
            } else if (name.equals("par")) {

                return readPar(parser);
            } else {

                skip(parser);
            }
        }

        return null;
    }

    /**
     * <pre>
     *  {@code
     *    &lt;seq&gt;
     *      &lt;par&gt;
     *          &lt;ref title="Geographic Restriction" src="..."/&gt;
     *          &lt;switch&gt;
     *              &lt;video&gt;
     *              &lt;video src="..." system-bitrate="3500000"&gt;
     *                  &lt;param name="assetKey" value="..."&gt;
     *              &lt;/video&gt;
     *          &lt;/switch&gt;
     *      &lt;/par&gt;
     *      &lt;ref src="..."/&gt;
     *      &lt;par&gt;
     *      &lt;/par&gt;
     *  &lt;/seq&gt;
     *  }
     * </pre>
     *
     * @param parser The xml doc, in a convenient format
     * @return The video sets found in the &lt;par&gt; node, or null if there are none
     * @throws XmlPullParserException
     * @throws IOException
     */
    private List<? extends Map<String, String>> readPar(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "par");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            final String name = parser.getName();

            if (name.equals("switch")) {

                return readSwitch(parser);
            } else if (name.equals("video")) {

                final List<Map<String, String>> list = new ArrayList<>();
                list.add(readVideo(parser));

                return list;
            } else {

                skip(parser);
            }
        }

        return null;
    }

    /**
     *
     * @param parser The parser positioned on the &lt;switch&gt; start tag
     * @return List of video Maps, or a List holding a single audio Map
     * @throws XmlPullParserException
     * @throws IOException
     */
    private List<? extends Map<String, String>> readSwitch(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // An audio child ends the scan and discards any videos already collected; with no video or
        // audio children an empty list is returned.
        List<Map<String, String>> videos = new ArrayList<>();
        parser.require(XmlPullParser.START_TAG, ns, "switch");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("video")) {
                videos.add(readVideo(parser));
                // This check runs after readVideo has moved the parser, so it only applies when the
                // parser is still on a start tag.
                if(parser.getEventType() == XmlPullParser.START_TAG && parser.isEmptyElementTag()){
                    //is only /> so its a self-closer
                    parser.next();
                }
            } else if (name.equals("audio")) {
                List<Map<String, String>> audio = new ArrayList<>();
                audio.add(readAudio(parser));
                return audio;
            } else {
                skip(parser);
            }
        }

        return videos;
    }

    /**
     * <pre>
     *     {@code
     *     &lt;video
     *         src="..."
     *         system-bitrate="1500000"&gt;
     *             &lt;param name="breakParams" value="id=41511"&gt;
     *             &lt;param name="nielsenParams" value="..."&gt;
     *             &lt;param name="assetKey" value="4675"&gt;
     *      &lt;/video&gt;
     *      }
     * </pre>
     *
     * @param parser The parser positioned on the &lt;video&gt; start tag
     * @return Map of all the fields from the video tag
     * @throws XmlPullParserException
     * @throws IOException
     */
    private Map<String, String> readVideo(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "video");
        HashMap<String, String> videoSet = new HashMap<>();
        videoSet.put(KEY_TYPE, TYPE_VIDEO);
        videoSet.put(KEY_SRC, parser.getAttributeValue(null, "src"));
        // Read while the parser is still on the <video> tag.
        String bitrate = parser.getAttributeValue(null, "system-bitrate");
        if (bitrate != null) {
            videoSet.put(KEY_BITRATE, bitrate);
        }
        // This loop runs only to the matching </video>, so only params inside this video are read
        // and the parser finishes on the </video> end tag.
        int depth = 1;
        while (depth != 0) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG) {
                depth++;
                if ((parser.getAttributeValue(null, "name") != null) && parser.getAttributeValue(null, "name").equals("assetKey")) {
                    videoSet.put(KEY_ASSET, parser.getAttributeValue(null,
                            "value"));

                }
            } else if (eventType == XmlPullParser.END_TAG) {
                depth--;
            }
        }
        return videoSet;
    }

    /**
     * <pre>
     * {@code
     *      &lt;audio title="Primary" src="..."
     *} </pre>
     *
     * @param parser The parser positioned on the &lt;audio&gt; start tag
     * @return Map containing the audio source URI
     * @throws XmlPullParserException
     * @throws IOException
     */
    private Map<String, String> readAudio(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, ns, "audio");
        HashMap<String, String> audioSet = new HashMap<>();
        audioSet.put(KEY_TYPE, TYPE_AUDIO);
        // Only src is read; the parser stays on the <audio> start tag.
        audioSet.put(KEY_SRC, parser.getAttributeValue(null, "src"));
        return audioSet;
    }

    /**
     * <pre>
     *     {@code
     *     &lt;ref title="Geographic Restriction"/&gt;
     *     }
     * </pre>
     *
     * @param parser The parser positioned on the &lt;ref&gt; start tag
     * @throws XmlPullParserException
     * @throws IOException
     * @throws GeoLocationBlockedException
     */
    private void readRef(XmlPullParser parser)
            throws XmlPullParserException, IOException, GeoLocationBlockedException {
        parser.require(XmlPullParser.START_TAG, ns, "ref");
        String title = parser.getAttributeValue(null, "title");
        // The match is exact and case-sensitive; any other title is ignored.
        if (title != null && title.equals("Geographic Restriction")) {

            throw new GeoLocationBlockedException();
        }
    }

    private void skip(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            // skip must start on a start tag, or the depth count would be off by one.
            throw new IllegalStateException();
        }
        // Depth counts open tags, so nested children are skipped too; it stops after the matching
        // end tag.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}
