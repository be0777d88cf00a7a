/*
 * Reads and writes the media element of a ThePlatform item with TikXML. The constructor fills two
 * lookup tables: attribute binders keyed by attribute name and child binders keyed by tag name.
 * Each binder stores one parsed value into a mutable ValueHolder. fromXml runs every attribute
 * through its binder, then walks child elements and text, and builds the immutable Media from the
 * holder once nothing is left. toXml goes the other way: it writes each non-null field under the
 * names the binders read, and each param as a child element.
 */
package ca.cyletra.android.model;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.typeadapter.AttributeBinder;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TikXML type adapter for the Media object
 */
public class Media$$TypeAdapter implements TypeAdapter<ThePlatformItem.Seq.Media> {

    /**
     * Maps an XML attribute name to the binder that stores its value. It is filled once in the
     * constructor and only read afterwards.
     */
    private Map<String, AttributeBinder<Media$$TypeAdapter.ValueHolder>> attributeBinders;

    /**
     * Maps a child tag name to its binder. Only param is registered, so fromXml skips or rejects
     * any other child.
     */
    private Map<String, ChildElementBinder<Media$$TypeAdapter.ValueHolder>> childElementBinders;

    /**
     * Attribute names are matched exactly, including case. Each binder keeps the raw attribute
     * text, except guid and system-bitrate, which are read as numbers.
     */
    public Media$$TypeAdapter() {
        attributeBinders = new HashMap<>();
        attributeBinders.put("src", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.src = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("title", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.title = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("author", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.author = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("abstract", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.abstract_ = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("copyright", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.copyright = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("dur", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.dur = reader.nextAttributeValue();
            }
        });
        // guid is read as a long, so the holder keeps it as a Long rather than text.
        attributeBinders.put("guid", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.guid = reader.nextAttributeValueAsLong();
            }
        });
        attributeBinders.put("categories", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.categories = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("keywords", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.keywords = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("provider", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.provider = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("type", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.type = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("height", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.height = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("width", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.width = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("ratings", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.ratings = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("expression", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.expression = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("clipBegin", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.clipBegin = reader.nextAttributeValue();
            }
        });
        attributeBinders.put("clipEnd", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.clipEnd = reader.nextAttributeValue();
            }
        });
        // The hyphenated XML name system-bitrate fills systemBitrate, which is read as an int.
        attributeBinders.put("system-bitrate", new AttributeBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                value.systemBitrate = reader.nextAttributeValueAsInt();
            }
        });

        childElementBinders = new HashMap<>();
        // The list is created lazily, so an element with no "param" children yields a null list,
        // not an empty one.
        childElementBinders.put("param", new ChildElementBinder<ValueHolder>() {
            // Each param child is parsed by the Param adapter taken from the config and then
            // appended. params therefore keeps document order: two param children give a
            // two-element list.
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Media$$TypeAdapter.ValueHolder value) throws IOException {
                if (value.params == null) {
                    value.params = new ArrayList<>();
                }
                value.params.add(config.getTypeAdapter(ThePlatformItem.Seq.Media.Param.class).fromXml(reader, config));
            }
        });
    }

    /**
     * Attributes are consumed before any child, since they belong to the element's start tag.
     */
    @Override public ThePlatformItem.Seq.Media fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
        // A new holder per call keeps parses independent. Any field with no matching attribute or
        // child stays null.
        Media$$TypeAdapter.ValueHolder holder = new Media$$TypeAdapter.ValueHolder();

        // Mapped attributes go through their binder; names starting with "xmlns" are always
        // skipped so namespace declarations do not fail a strict config.
        while (reader.hasAttribute()) {
            String xmlName = reader.nextAttributeName();
            AttributeBinder<Media$$TypeAdapter.ValueHolder> attributeBinder = attributeBinders.get(xmlName);
            if (attributeBinder != null) {
                attributeBinder.fromXml(reader, config, holder);
            } else if (config.exceptionOnUnreadXml() && !xmlName.startsWith("xmlns")) {
                throw new IOException("Could not map the xml attribute with the name '" + xmlName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
            } else {
                // In lenient mode, an unknown attribute's value is still consumed, so the reader
                // moves on to the next attribute.
                reader.skipAttributeValue();
            }
        }

        // Loops until the element has neither child elements nor text left. That is the only exit
        // apart from an exception.
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement();
                String xmlName = reader.nextElementName();
                ChildElementBinder<Media$$TypeAdapter.ValueHolder> childElementBinder = childElementBinders.get(xmlName);
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, holder);
                    // The binder reads the child's content, and endElement closes the child before
                    // the next sibling is examined.
                    reader.endElement();
                    continue;
                }
                // Unknown child tags throw in strict mode. Otherwise this path calls no
                // endElement, so skipRemainingElement must consume the child through its end,
                // nested content included.
                if (config.exceptionOnUnreadXml()) {
                    throw new IOException("Could not map the xml element with the tag name <" + xmlName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                } else {
                    reader.skipRemainingElement();
                }
            } else if (reader.hasTextContent()) {
                // Text directly inside media maps to no field, so strict mode rejects it and
                // lenient mode skips it.
                if (config.exceptionOnUnreadXml()) {
                    throw new IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                } else {
                    reader.skipTextContent();
                }
            } else {
                // Example: a media element with src "a.mp4", guid "42" and system-bitrate "800000"
                // plus two param children gives src "a.mp4", guid 42, systemBitrate 800000 and a
                // two-element params list, with null for every other field. The argument order
                // must match the Media constructor.
                return new ThePlatformItem.Seq.Media(holder.src, holder.title, holder.author, holder.abstract_, holder.copyright, holder.dur, holder.guid, holder.categories, holder.keywords, holder.provider, holder.type, holder.height, holder.width, holder.ratings, holder.expression, holder.clipBegin, holder.clipEnd, holder.systemBitrate, holder.params);
            }
        }
    }

    /**
     * A null value writes nothing at all, not even an empty element.
     */
    @Override public void toXml(XmlWriter writer, TikXmlConfig config, ThePlatformItem.Seq.Media value, String overridingXmlElementTagName) throws IOException {
        if (value == null) {
            return;
        } else {
            // The tag defaults to media. A caller may supply another name, as this adapter does
            // when it writes each param.
            if (overridingXmlElementTagName == null) {
                writer.beginElement("media");
            } else {
                writer.beginElement(overridingXmlElementTagName);
            }
        }
        // Only non-null fields become attributes, so a field that was null stays null when the
        // output is read back, instead of becoming an empty string.
        if (value.getSrc() != null) {
            writer.attribute("src", value.getSrc());
        }
        if (value.getTitle() != null) {
            writer.attribute("title", value.getTitle());
        }
        if (value.getAuthor() != null) {
            writer.attribute("author", value.getAuthor());
        }
        if (value.getAbstract_() != null) {
            writer.attribute("abstract", value.getAbstract_());
        }
        if (value.getCopyright() != null) {
            writer.attribute("copyright", value.getCopyright());
        }
        if (value.getDur() != null) {
            writer.attribute("dur", value.getDur());
        }
        if (value.getGuid() != null) {
            writer.attribute("guid", value.getGuid());
        }
        if (value.getCategories() != null) {
            writer.attribute("categories", value.getCategories());
        }
        if (value.getKeywords() != null) {
            writer.attribute("keywords", value.getKeywords());
        }
        if (value.getProvider() != null) {
            writer.attribute("provider", value.getProvider());
        }
        if (value.getType() != null) {
            writer.attribute("type", value.getType());
        }
        if (value.getHeight() != null) {
            writer.attribute("height", value.getHeight());
        }
        if (value.getWidth() != null) {
            writer.attribute("width", value.getWidth());
        }
        if (value.getRatings() != null) {
            writer.attribute("ratings", value.getRatings());
        }
        if (value.getExpression() != null) {
            writer.attribute("expression", value.getExpression());
        }
        if (value.getClipBegin() != null) {
            writer.attribute("clipBegin", value.getClipBegin());
        }
        if (value.getClipEnd() != null) {
            writer.attribute("clipEnd", value.getClipEnd());
        }
        if (value.getSystemBitrate() != null) {
            writer.attribute("system-bitrate", value.getSystemBitrate());
        }
        // All attributes are written before the first child, since they belong to the start tag.
        // An empty params list writes no param children, so reading the output back gives null
        // params rather than an empty list.
        if (value.getParams() != null) {
            List<ThePlatformItem.Seq.Media.Param> list = value.getParams();
            for (int i = 0, count = list.size(); i < count; i++) {
                // Each param is written with the tag param, the same name the child binder looks
                // up when reading.
                config.getTypeAdapter(ThePlatformItem.Seq.Media.Param.class).toXml(writer, config, list.get(i), "param");
            }
        }
        // Closes the element begun above. The null-value branch returns before any element is
        // begun, so the begin and end calls always pair.
        writer.endElement();
    }

    /**
     * Mutable scratch state for one fromXml call. Media is built from it only after every
     * attribute and child has been read.
     */
    static class ValueHolder {
        String src;
        String title;
        String author;
        String abstract_;
        String copyright;
        String dur;
        /**
         * Boxed, so a missing guid stays null instead of 0.
         */
        Long guid;
        String categories;
        String keywords;
        String provider;
        String type;
        String height;
        String width;
        String ratings;
        String expression;
        String clipBegin;
        String clipEnd;
        /**
         * Boxed, so a missing system-bitrate stays null instead of 0.
         */
        Integer systemBitrate;
        /**
         * Null until the first param child is read.
         */
        List<ThePlatformItem.Seq.Media.Param> params;
    }
}
