/*
 * Reads and writes a par element as a ThePlatformItem.Seq.Par, built from one video child and any
 * number of textstream children. fromXml walks the element's attributes and then its children, and
 * sends each known child tag to a binder in childElementBinders. The binder fills a ValueHolder,
 * and the Par is built from the holder's fields once the element has no content left. toXml goes
 * the other way, handing media and each text stream to the adapters registered in the
 * TikXmlConfig.
 */
package ca.cyletra.android.model;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TikXML type adapter for the Par object
 */
public class Par$$TypeAdapter implements TypeAdapter<ThePlatformItem.Seq.Par> {

    /**
     * Maps a child tag name to the binder that parses that child into the ValueHolder; it is
     * filled once in the constructor and only read afterwards.
     */
    private Map<String, ChildElementBinder<Par$$TypeAdapter.ValueHolder>> childElementBinders;

    public Par$$TypeAdapter() {
        childElementBinders = new HashMap<>();

        // Each video child replaces media, so if a par holds two video elements only the last one
        // is kept.
        childElementBinders.put("video", new ChildElementBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Par$$TypeAdapter.ValueHolder value) throws IOException {
                value.media = config.getTypeAdapter(ThePlatformItem.Seq.Media.class).fromXml(reader, config);
            }
        });

        childElementBinders.put("textstream", new ChildElementBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Par$$TypeAdapter.ValueHolder value) throws IOException {
                // The list is created on the first textstream, so a par without any keeps
                // textStreams null rather than empty.
                if (value.textStreams == null) {
                    value.textStreams = new ArrayList<>();
                }
                value.textStreams.add(config.getTypeAdapter(ThePlatformItem.Seq.Par.TextStream.class).fromXml(reader, config));
            }
        });
    }

    @Override public ThePlatformItem.Seq.Par fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
        Par$$TypeAdapter.ValueHolder holder = new Par$$TypeAdapter.ValueHolder();

        // Attribute names starting with xmlns are always skipped, even in strict mode, so
        // namespace declarations never raise an error; every other attribute throws in strict mode
        // and is skipped otherwise.
        while (reader.hasAttribute()) {
            String xmlName = reader.nextAttributeName();
            if (config.exceptionOnUnreadXml() && !xmlName.startsWith("xmlns")) {
                throw new IOException("Could not map the xml attribute with the name '" + xmlName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
            } else {
                reader.skipAttributeValue();
            }
        }

        while (true) {
            if (reader.hasElement()) {
                reader.beginElement();
                String xmlName = reader.nextElementName();
                ChildElementBinder<Par$$TypeAdapter.ValueHolder> childElementBinder = this.childElementBinders.get(xmlName);
                // endElement is called only after a bound child has been parsed; the unknown-tag
                // branch leaves the rest of that element to skipRemainingElement.
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, holder);
                    reader.endElement();
                } else if (config.exceptionOnUnreadXml()) {
                    throw new IOException("Could not map the xml element with the tag name <" + xmlName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                } else {
                    reader.skipRemainingElement();
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw new IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                } else {
                    reader.skipTextContent();
                }
            } else {
                // The loop ends only when neither a child element nor text remains; for example,
                // video, textstream, textstream yields a Par with one media and a two-item list.
                return new ThePlatformItem.Seq.Par(holder.media, holder.textStreams);
            }
        }
    }

    @Override public void toXml(XmlWriter writer, TikXmlConfig config, ThePlatformItem.Seq.Par value, String overridingXmlElementTagName) throws IOException {
        // A null value writes nothing at all, not even an empty par element.
        if (value == null) {
            return;
        } else {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("par");
            } else {
                writer.beginElement(overridingXmlElementTagName);
            }
        }

        // Media is written under the tag video, which matches the key its binder reads back.
        if (value.getMedia() != null) {
            config.getTypeAdapter(ThePlatformItem.Seq.Media.class).toXml(writer, config, value.getMedia(), "video");
        }

        if (value.getTextStreams() != null) {
            List<ThePlatformItem.Seq.Par.TextStream> textStreams = value.getTextStreams();
            // Text streams are written in list order, each under the textstream tag.
            for (int i = 0, count = textStreams.size(); i < count; i++) {
                ThePlatformItem.Seq.Par.TextStream value1 = textStreams.get(i);
                config.getTypeAdapter(ThePlatformItem.Seq.Par.TextStream.class).toXml(writer, config, value1, "textstream");
            }
        }
        // Closes the par element, or the overriding tag, that was opened at the start.
        writer.endElement();
    }

    /**
     * Holds the parsed children until parsing ends, because the Par is only built through its
     * constructor once all of them are known.
     */
    static class ValueHolder {
        ThePlatformItem.Seq.Media media;
        List<ThePlatformItem.Seq.Par.TextStream> textStreams;
    }
}
