/*
 * A tagged decoder whose tags are dotted paths: each element's tag is its descriptor element name
 * prefixed by the current tag.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.TaggedDecoder;
import kotlinx.serialization.InternalSerializationApi;

@InternalSerializationApi
public abstract class ElementTagProvider extends TaggedDecoder<String> {
    public final String qualifyName(String raw) {
        String currentTag = getCurrentTagOrNull();
        // With no current tag the parent is empty, and joinName returns the raw name unchanged.
        return joinName(currentTag == null ? "" : currentTag, raw);
    }

    public String joinName(String parent, String child) {
        // Example: parent "user" and child "id" give "user.id"; parent "" gives just "id".
        return parent.length() == 0 ? child : parent + '.' + child;
    }

    public String getElementName(SerialDescriptor descriptor, int index) {
        return descriptor.getElementName(index);
    }

    @Override
    public final String getTag(SerialDescriptor descriptor, int index) {
        return qualifyName(getElementName(descriptor, index));
    }
}
