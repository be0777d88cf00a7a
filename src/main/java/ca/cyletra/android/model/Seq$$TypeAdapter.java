/*
 * Reads and writes a seq element as a ThePlatformItem.Seq, made of a video, a switch block holding
 * video, audio and ref, a ref outside the switch, and any number of par children. fromXml sends
 * each known child tag to a binder; the switch binder carries its own nested map, so the same tag
 * name can land in different fields depending on whether it is inside switch. Parsed values
 * collect in a ValueHolder, and the Seq is built from it when the element has no content left.
 * toXml writes the children back in a fixed order and hands media and pars to the adapters
 * registered in the TikXmlConfig.
 */
package ca.cyletra.android.model;

import com.tickaroo.tikxml.TikXmlConfig;
import com.tickaroo.tikxml.XmlReader;
import com.tickaroo.tikxml.XmlWriter;
import com.tickaroo.tikxml.typeadapter.ChildElementBinder;
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder;
import com.tickaroo.tikxml.typeadapter.TypeAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TikXML type adapter for the Seq object
 */
public class Seq$$TypeAdapter implements TypeAdapter<ThePlatformItem.Seq> {

    /**
     * Holds the top-level child binders, keyed by tag name; the entries for video, switch, ref and
     * par are added once in the constructor.
     */
    private Map<String, ChildElementBinder<Seq$$TypeAdapter.ValueHolder>> childElementBinders;

    public Seq$$TypeAdapter() {
        childElementBinders = new HashMap<>();
        // A video directly under seq fills video; a video inside switch fills video2 instead.
        childElementBinders.put("video", new ChildElementBinder<ValueHolder>() {
            @Override public void fromXml(XmlReader reader, TikXmlConfig config, Seq$$TypeAdapter.ValueHolder value) throws IOException {
                value.video = config.getTypeAdapter(ThePlatformItem.Seq.Media.class).fromXml(reader, config);
            }
        });
        // The switch binder's initializer fills the map inherited from NestedChildElementBinder,
        // so video, audio and ref under switch are looked up in this inner map and not in the
        // outer one.
        childElementBinders.put("switch", new NestedChildElementBinder<ValueHolder>(false) {{
            childElementBinders = new HashMap<String, ChildElementBinder<Seq$$TypeAdapter.ValueHolder>>();

            // Inside switch, video is stored as video2.
            childElementBinders.put("video", new ChildElementBinder<ValueHolder>() {
                public void fromXml(XmlReader reader, TikXmlConfig config, Seq$$TypeAdapter.ValueHolder value) throws IOException {
                    value.video2 = config.getTypeAdapter(ThePlatformItem.Seq.Media.class).fromXml(reader, config);
                }
            });
            // Audio exists only inside switch; a repeated audio overwrites the earlier one.
            childElementBinders.put("audio", new ChildElementBinder<ValueHolder>() {
                @Override
                public void fromXml(XmlReader reader, TikXmlConfig config, ValueHolder value) throws IOException {
                    value.audio = config.getTypeAdapter(ThePlatformItem.Seq.Media.class).fromXml(reader, config);
                }
            });
            // Ref inside switch fills ref, while a ref directly under seq fills ref2.
            childElementBinders.put("ref", new ChildElementBinder<ValueHolder>() {
                @Override
                public void fromXml(XmlReader reader, TikXmlConfig config, ValueHolder value) throws IOException {
                    value.ref = config.getTypeAdapter(ThePlatformItem.Seq.Media.class).fromXml(reader, config);
                }
            });
        }});
        // Top-level ref is kept apart from the switch's ref as ref2; toXml writes it after the
        // switch, under the same tag name.
        childElementBinders.put("ref", new ChildElementBinder<ValueHolder>() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig config, ValueHolder value) throws IOException {
                value.ref2 = config.getTypeAdapter(ThePlatformItem.Seq.Media.class).fromXml(reader, config);
            }
        });
        childElementBinders.put("par", new ChildElementBinder<ValueHolder>() {
            @Override
            public void fromXml(XmlReader reader, TikXmlConfig config, ValueHolder value) throws IOException {
                // The list is created on the first par, so a seq without any par keeps pars null.
                if (value.pars == null) {
                    value.pars = new ArrayList<>();
                }
                value.pars.add(config.getTypeAdapter(ThePlatformItem.Seq.Par.class).fromXml(reader, config));
            }
        });
    }

    @Override public ThePlatformItem.Seq fromXml(XmlReader reader, TikXmlConfig config) throws IOException {
        Seq$$TypeAdapter.ValueHolder holder = new Seq$$TypeAdapter.ValueHolder();
        // Namespace declarations, meaning names starting with xmlns, are always skipped; any other
        // attribute throws in strict mode and is skipped otherwise.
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
                String name = reader.nextElementName();
                // An unknown tag throws in strict mode; otherwise it is skipped whole, and
                // endElement is called only after a bound child.
                ChildElementBinder<Seq$$TypeAdapter.ValueHolder> childElementBinder = this.childElementBinders.get(name);
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, config, holder);
                    reader.endElement();
                } else if (config.exceptionOnUnreadXml()) {
                    throw new IOException("Could not map the xml element with the tag name <" + name + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                } else {
                    reader.skipRemainingElement();
                }
            } else if (reader.hasTextContent()) {
                if (config.exceptionOnUnreadXml()) {
                    throw new IOException("Could not map the xml element\'s text content at path \'" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element\'s text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().");
                } else {
                    reader.skipTextContent();
                }
            } else {
                // Fields never seen stay null; for example, a seq with only two par children
                // yields a Seq with five null media and a two-item pars list.
                return new ThePlatformItem.Seq(holder.video, holder.video2, holder.audio, holder.ref, holder.ref2, holder.pars);
            }
        }
    }

    @Override public void toXml(XmlWriter writer, TikXmlConfig config, ThePlatformItem.Seq value, String overridingXmlElementTagName) throws IOException {
        // A null value writes nothing and opens no element.
        if (value == null) {
            return;
        } else {
            if (overridingXmlElementTagName == null) {
                writer.beginElement("seq");
            } else {
                writer.beginElement(overridingXmlElementTagName);
            }
        }

        // The top-level video is written before the switch, under the tag video.
        if (value.getVideo() != null) {
            config.getTypeAdapter(ThePlatformItem.Seq.Media.class).toXml(writer, config, (ThePlatformItem.Seq.Media)value.getVideo(), "video");
        }
        // The switch element is written for every non-null seq, so it comes out empty when video2,
        // audio and ref are all null.
        writer.beginElement("switch");
        if (value.getVideo2() != null) {
            config.getTypeAdapter(ThePlatformItem.Seq.Media.class).toXml(writer, config, (ThePlatformItem.Seq.Media)value.getVideo2(), "video");
        }

        if (value.getAudio() != null) {
            config.getTypeAdapter(ThePlatformItem.Seq.Media.class).toXml(writer, config, (ThePlatformItem.Seq.Media)value.getAudio(), "audio");
        }

        if (value.getRef() != null) {
            config.getTypeAdapter(ThePlatformItem.Seq.Media.class).toXml(writer, config, (ThePlatformItem.Seq.Media)value.getRef(), "ref");
        }

        // Closes switch before ref2 and the pars are written, which keeps them at seq level, where
        // their binders read them back.
        writer.endElement();

        // Ref2 goes out under the tag ref but outside switch, so on reading it returns to ref2 and
        // not to ref.
        if (value.getRef2() != null) {
            config.getTypeAdapter(ThePlatformItem.Seq.Media.class).toXml(writer, config, (ThePlatformItem.Seq.Media)value.getRef2(), "ref");
        }

        if (value.getPars() != null) {
            List<ThePlatformItem.Seq.Par> pars = value.getPars();
            // Pars are written in list order, each under the par tag.
            for (int i = 0, count = pars.size(); i < count; ++i) {
                ThePlatformItem.Seq.Par value1 = pars.get(i);
                config.getTypeAdapter(ThePlatformItem.Seq.Par.class).toXml(writer, config, value1, "par");
            }
        }

        // Closes the seq element, or the overriding tag, opened at the start.
        writer.endElement();
    }

    /**
     * Collects the parsed children, including the ones from inside switch, until the Seq can be
     * built through its constructor.
     */
    static class ValueHolder {
        ThePlatformItem.Seq.Media video;
        ThePlatformItem.Seq.Media video2;
        ThePlatformItem.Seq.Media audio;
        ThePlatformItem.Seq.Media ref;
        ThePlatformItem.Seq.Media ref2;
        List<ThePlatformItem.Seq.Par> pars;
    }
}
