/*
 * Maps a ThePlatformItem.Meta to and from an XML element whose name and content attributes are its
 * only data, using TikXML's XmlReader and XmlWriter. The constructor fills a table that links each
 * attribute name to a binder, and each binder copies its value into a ValueHolder. fromXml runs
 * every attribute through that table and then consumes any child elements or text. Once nothing is
 * left, it builds the Meta from the holder. toXml works the other way and writes only the fields
 * that are not null.
 */
package ca.cyletra.android.model;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * TikXML type adapter for the Meta object
 */
public class Meta$$TypeAdapter implements TypeAdapter<ThePlatformItem.Meta> {

    /**
     * Filled once in the constructor and only read by fromXml after that; values from a parse live
     * in a fresh ValueHolder, never in this map.
     */
    private Map<String, AttributeBinder<Meta$$TypeAdapter.ValueHolder>> attributeBinders;

    public Meta$$TypeAdapter() {
        attributeBinders = new HashMap<>();
        // Each binder reads the value of the name fromXml has just read; if a name repeats, its
        // binder runs again and the later value wins.
        attributeBinders.put("name", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Meta$$TypeAdapter.ValueHolder value) throws IOException {
                value.name = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("content", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Meta$$TypeAdapter.ValueHolder value) throws IOException {
                value.content = reader.nextAttributeValue();
            }
        });
    }

    @Override public ThePlatformItem.Meta fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
        // Both holder fields start null, so an attribute absent from the XML reaches the Meta
        // constructor as null.
        Meta$$TypeAdapter.ValueHolder holder = new Meta$$TypeAdapter.ValueHolder();

        // Mapped attributes go through their binder; names starting with "xmlns" are always
        // skipped so namespace declarations do not fail a strict config.
        while (reader.hasAttribute()) {
            String xmlName = reader.nextAttributeName();
            AttributeBinder<Meta$$TypeAdapter.ValueHolder> attributeBinder = attributeBinders.get(xmlName);
            if (attributeBinder != null) {
                attributeBinder.fromXml(reader, config, holder);
            } else if (config.exceptionOnUnreadXml() && !xmlName.startsWith("xmlns")) {
                throw new IOException("Could not map the xml attribute with the name '" + xmlName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
            } else {
                // Reached for any xmlns attribute and, in a lenient config, for any other unmapped
                // one; its value is still consumed so the next attribute name can be read.
                reader.skipAttributeValue();
            }
        }

        // Meta maps no children or text, so this loop only consumes them: a strict config aborts
        // on the first one, otherwise each is skipped until none remain. For <meta name="a"
        // content="b"><x/></meta>, strict mode throws naming <x>, and lenient mode returns a Meta
        // with a and b.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement();
                String xmlName = reader.nextElementName();
                if (config.exceptionOnUnreadXml()) {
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
                return new ThePlatformItem.Meta(holder.name, holder.content);
            }
        }
    }

    @Override public void toXml(XmlWriter writer, TikXmlConfig config, ThePlatformItem.Meta value, String overridingXmlElementTagName) throws IOException {
        // A null value writes nothing at all, not even an empty element.
        if (value == null) {
            return;
        } else {
            // A tag name given by the caller replaces the default "meta", so the same adapter can
            // write under other tags.
            if (overridingXmlElementTagName == null) {
                writer.beginElement("meta");
            } else {
                writer.beginElement(overridingXmlElementTagName);
            }
        }
        // Null fields are left out rather than written empty, so reading the output back gives the
        // same nulls.
        if (value.getName() != null) {
            writer.attribute("name", value.getName());
        }
        if (value.getContent() != null) {
            writer.attribute("content", value.getContent());
        }
        writer.endElement();
    }

    static class ValueHolder {
        String name;
        String content;
    }
}
