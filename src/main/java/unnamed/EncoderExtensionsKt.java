/*
 * Brackets kotlinx.serialization encoding with begin and end calls. Each helper opens a composite
 * encoder for the descriptor, hands it to the caller's block, and then closes it with
 * endStructure. encodeCollectionElements also declares the collection size up front and gives the
 * block each element with its zero-based position.
 */
package unnamed;

import java.util.Collection;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class EncoderExtensionsKt {
    
    public static final void encodeStructure(Encoder encoder, SerialDescriptor descriptor, Function1<? super CompositeEncoder, Unit> block) {
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        block.invoke(composite);
        // endStructure runs only if the block returns normally; an exception thrown by the block
        // skips it.
        composite.endStructure(descriptor);
    }

    public static final void encodeCollection(
            Encoder encoder, 
            SerialDescriptor descriptor, 
            int size, 
            Function1<? super CompositeEncoder, Unit> block
    ) {
        CompositeEncoder composite = encoder.beginCollection(descriptor, size);
        block.invoke(composite);
        composite.endStructure(descriptor);
    }
    
    public static final <E> void encodeCollectionElements(
            Encoder encoder,
            SerialDescriptor descriptor,
            Collection<? extends E> collection,
            Function3<? super CompositeEncoder, ? super Integer, ? super E, Unit> block
    ) {
        // The size is read once, before iteration, and passed to the encoder as the declared
        // element count.
        CompositeEncoder composite = encoder.beginCollection(descriptor, collection.size());
        int index = 0;
        for (E element : collection) {
            // The index overflowed past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            block.invoke(composite, index, element);
            // Keeps the position passed to the block in step with the iteration order, starting at
            // 0.
            index++;
        }
        
        composite.endStructure(descriptor);
    }
    
}
