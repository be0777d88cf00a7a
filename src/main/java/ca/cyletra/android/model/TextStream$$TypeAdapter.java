/*
 * Translates ThePlatformItem.Seq.Par.TextStream to and from an XML element with src, type,
 * closedCaptions and lang attributes, via TikXML. Four binders, registered in the constructor,
 * copy those attributes into a ValueHolder made for each call. fromXml routes each attribute to
 * its binder and then consumes any child elements or text, neither of which TextStream maps. It
 * builds the result from the holder. closedCaptions is the only field that is not a string and is
 * read and written as a Boolean. toXml emits only the fields that are not null.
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
 * TikXML type adapter for the TextStream object
 */
public class TextStream$$TypeAdapter implements TypeAdapter<ThePlatformItem.Seq.Par.TextStream> {

    /**
     * Lookup table from attribute name to binder; built in the constructor and only read
     * afterwards.
     */
    private Map<String, AttributeBinder<TextStream$$TypeAdapter.ValueHolder>> attributeBinders;

    public TextStream$$TypeAdapter() {
        attributeBinders = new HashMap<>();
        attributeBinders.put("src", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, TextStream$$TypeAdapter.ValueHolder value) throws IOException {
                value.src = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("type", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, TextStream$$TypeAdapter.ValueHolder value) throws IOException {
                value.type = reader.nextAttributeValue();
            }
        });
        // Parsed as a boolean by the reader rather than stored as text; how values other than true
        // and false are treated is decided by nextAttributeValueAsBoolean.
        attributeBinders.put("closedCaptions", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, TextStream$$TypeAdapter.ValueHolder value) throws IOException {
                value.closedCaptions = reader.nextAttributeValueAsBoolean();
            }
        });
        attributeBinders.put("lang", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, TextStream$$TypeAdapter.ValueHolder value) throws IOException {
                value.lang = reader.nextAttributeValue();
            }
        });
    }

    @Override public ThePlatformItem.Seq.Par.TextStream fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
        // The holder's closedCaptions is a Boolean, not a boolean, so a missing attribute stays
        // null instead of becoming false.
        TextStream$$TypeAdapter.ValueHolder holder = new TextStream$$TypeAdapter.ValueHolder();

        // Mapped attributes go through their binder; names starting with "xmlns" are always
        // skipped so namespace declarations do not fail a strict config.
        while (reader.hasAttribute()) {
            String xmlName = reader.nextAttributeName();
            AttributeBinder<TextStream$$TypeAdapter.ValueHolder> attributeBinder = attributeBinders.get(xmlName);
            if (attributeBinder != null) {
                attributeBinder.fromXml(reader, config, holder);
            } else if (config.exceptionOnUnreadXml() && !xmlName.startsWith("xmlns")) {
                throw new IOException("Could not map the xml attribute with the name '" + xmlName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
            } else {
                // Consumes the value of an xmlns attribute, or of any unmapped attribute when the
                // config is lenient.
                reader.skipAttributeValue();
            }
        }

        // Drains the element body: strict configs throw on the first child element or text,
        // lenient ones skip them. For example, <textstream src="s" lang="en">x</textstream> throws
        // in strict mode on the text x. Otherwise it returns src s and lang en, with type and
        // closedCaptions null.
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
                // Arguments are positional, in the order src, type, closedCaptions, lang; src and
                // type are both strings, so swapping them would still compile.
                return new ThePlatformItem.Seq.Par.TextStream(holder.src, holder.type, holder.closedCaptions, holder.lang);
            }
        }
    }

    @Override public void toXml(XmlWriter writer, TikXmlConfig config, ThePlatformItem.Seq.Par.TextStream value, String overridingXmlElementTagName) throws IOException {
        if (value == null) {
            return;
        } else {
            // The default tag is "textstream", all lower case, while the attribute closedCaptions
            // keeps its camel case.
            if (overridingXmlElementTagName == null) {
                writer.beginElement("textstream");
            } else {
                writer.beginElement(overridingXmlElementTagName);
            }
        }
        if (value.getSrc() != null) {
            writer.attribute("src", value.getSrc());
        }
        if (value.getType() != null) {
            writer.attribute("type", value.getType());
        }
        // Written as a Boolean, matching the boolean read in fromXml; a null flag leaves the
        // attribute out, so a round trip keeps it null.
        if (value.getClosedCaptions() != null) {
            writer.attribute("closedCaptions", value.getClosedCaptions());
        }
        if (value.getLang() != null) {
            writer.attribute("lang", value.getLang());
        }
        writer.endElement();
    }

    static class ValueHolder {
        String src;
        String type;
        /**
         * Boxed so that an absent attribute stays distinct from false.
         */
        Boolean closedCaptions;
        String lang;
    }
}
