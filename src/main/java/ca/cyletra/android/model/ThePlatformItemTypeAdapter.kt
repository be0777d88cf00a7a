/*
 * Reads and writes ThePlatformItem for the XML library by hand, mapping the head and body wrapper
 * elements onto its meta and seq fields. fromXml skips or rejects attributes and text, sends each
 * child element through a map of binders that fill a mutable ValueHolder, and builds the item once
 * no children remain. The head and body binders are nested binders with their own inner maps, so
 * meta and seq are found one level down, matching the Path annotations. Meta and Seq are read and
 * written by the adapters the config returns.
 */
package ca.cyletra.android.model

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException
import java.util.HashMap

open class `ThePlatformItem$$TypeAdapter` : TypeAdapter<ThePlatformItem> {
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): ThePlatformItem {
        val value = ValueHolder()
        while (reader.hasAttribute()) {
            val attributeName = reader.nextAttributeName()
            // With exceptionOnUnreadXml on, any root attribute other than a namespace declaration
            // (a name starting with xmlns) fails the read; otherwise every attribute is skipped.
            if (config.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
                throw IOException(
                    "Could not map the xml attribute with the name '" + attributeName + "' at path "
                            + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                )
            } else {
                reader.skipAttributeValue()
            }
        }
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val name = reader.nextElementName()
                // Only head and body have binders; any other child element is treated as unread
                // XML.
                val childElementBinder = childElementBinders[name]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, value)
                    reader.endElement()
                } else {
                    if (config.exceptionOnUnreadXml()) {
                        throw IOException(
                            "Could not map the xml element with the tag name <" + name + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                        )
                    } else {
                        reader.skipRemainingElement()
                    }
                }
            } else {
                // The loop ends only when the reader has neither a child element nor text content
                // left.
                if (!reader.hasTextContent()) {
                    break
                }
                if (config.exceptionOnUnreadXml()) {
                    throw IOException(
                        "Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build()."
                    )
                } else {
                    reader.skipTextContent()
                }
            }
        }
        // A document with no body, or no seq inside it, leaves seq null, and the !! then throws a
        // NullPointerException; a missing head just leaves meta null.
        return ThePlatformItem(
            value.meta,
            value.seq!!
        )
    }

    override fun toXml(
        writer: XmlWriter,
        config: TikXmlConfig,
        value: ThePlatformItem?,
        overridingXmlElementTagName: String?
    ) {
        // A null item writes nothing, not even an empty element.
        if (value == null) return
        if (overridingXmlElementTagName == null) {
            writer.beginElement("smil")
        } else {
            writer.beginElement(overridingXmlElementTagName)
        }
        // head and body are always written, so a null meta still produces an empty head element.
        writer.beginElement("head")
        if (value.meta != null) {
            config.getTypeAdapter(ThePlatformItem.Meta::class.java).toXml(writer, config, value.meta, "meta")
        }
        writer.endElement()
        writer.beginElement("body")
        if (value.seq != null) {
            config.getTypeAdapter(ThePlatformItem.Seq::class.java).toXml(writer, config, value.seq, "seq")
        }
        writer.endElement()
        writer.endElement()
    }

    /**
     * This must stay declared above the init block, because initializers run in declaration order
     * and that block fills this map.
     */
    private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

    init {
        childElementBinders["head"] =
            object : NestedChildElementBinder<ValueHolder>(false) {
                init {
                    // This inner map belongs to the nested binder and holds only the tags expected
                    // inside head.
                    childElementBinders = HashMap()
                    childElementBinders["meta"] =
                        object : ChildElementBinder<ValueHolder> {
                            override fun fromXml(
                                reader: XmlReader,
                                config: TikXmlConfig,
                                value: ValueHolder
                            ) {
                                // If head contains several meta elements, each one overwrites this
                                // field, so the last one is kept.
                                value.meta =
                                    config.getTypeAdapter(ThePlatformItem.Meta::class.java).fromXml(reader, config)
                            }
                        }
                }
            }
        childElementBinders["body"] =
            object : NestedChildElementBinder<ValueHolder>(false) {
                init {
                    childElementBinders = HashMap()
                    childElementBinders["seq"] =
                        object : ChildElementBinder<ValueHolder> {
                            override fun fromXml(
                                reader: XmlReader,
                                config: TikXmlConfig,
                                value: ValueHolder
                            ) {
                                value.seq =
                                    config.getTypeAdapter(ThePlatformItem.Seq::class.java).fromXml(reader, config)
                            }
                        }
                }
            }
    }

    /**
     * Collects partial results while reading; both fields start null and are set only by the
     * binders above.
     */
    class ValueHolder {
        var meta: ThePlatformItem.Meta? = null
        var seq: ThePlatformItem.Seq? = null
    }
}
