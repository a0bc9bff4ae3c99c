/*
 * Chooses how kotlinx.serialization JSON writes a value from its descriptor kind.
 * resolvePolymorphicDescriptor follows contextual descriptors through the SerializersModule and
 * inline descriptors to their single element. The other two methods apply it to a map's key
 * descriptor: a primitive or enum key allows plain map output, and any other key kind is accepted
 * only when allowStructuredMapKeys is on, otherwise raising InvalidKeyKindException.
 */
package unnamed;

import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.json.Json;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.descriptors.ContextAwareKt;
import kotlinx.serialization.json.internal.JsonExceptionsKt;
import kotlinx.serialization.json.internal.WriteMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SerialModeHelper {

    public static final SerialDescriptor resolvePolymorphicDescriptor(SerialDescriptor serialDescriptor, SerializersModule module) {

        // Calling getClass() on a null argument throws NullPointerException, so these calls reject
        // nulls up front.
        serialDescriptor.getClass();
        module.getClass();

        SerialKind kind = serialDescriptor.getKind();
        if (Intrinsics.areEqual(kind, SerialKind.CONTEXTUAL.INSTANCE)) {
            // A contextual descriptor with no registration in the module is returned unchanged.
            SerialDescriptor contextual = ContextAwareKt.getContextualDescriptor(module, serialDescriptor);
            if (contextual != null) {
                SerialDescriptor resolved = resolvePolymorphicDescriptor(contextual, module);
                if (resolved != null) {
                    return resolved;
                }
            }
            return serialDescriptor;
        } else if (serialDescriptor.isInline()) {
            // An inline class resolves to its wrapped element, so an inline wrapper of Int
            // resolves to the Int descriptor, whose kind is primitive.
            return resolvePolymorphicDescriptor(serialDescriptor.getElementDescriptor(0), module);
        } else {
            return serialDescriptor;
        }
    }

    /**
     * Element 0, once resolved, decides: PrimitiveKind or enum kinds take mapBranch; any other kind
     * needs allowStructuredMapKeys, else it throws.
     */
    public static final <T, R1 extends T, R2 extends T> T chooseBranch(Json format, SerialDescriptor serialDescriptor, Function0<? extends R1> mapBranch, Function0<? extends R2> listBranch) {

        format.getClass();
        serialDescriptor.getClass();
        mapBranch.getClass();
        listBranch.getClass();
        // Element 0 is read without checking the kind, so callers must pass a descriptor that has
        // one, namely a map's key.
        SerialDescriptor mResolvePolymorphicDescriptor = resolvePolymorphicDescriptor(serialDescriptor.getElementDescriptor(0), format.getSerializersModule());

        SerialKind kind = mResolvePolymorphicDescriptor.getKind();
        boolean primitiveOrEnumKey = true;
        if (!(kind instanceof PrimitiveKind) && !Intrinsics.areEqual(kind, SerialKind.ENUM.INSTANCE)) {
            primitiveOrEnumKey = false;
        }
        if (primitiveOrEnumKey) {
            return (T) mapBranch.invoke();
        }
        if (!format.getConfiguration().getAllowStructuredMapKeys()) {
            throw JsonExceptionsKt.InvalidKeyKindException(mResolvePolymorphicDescriptor);
        }

        return (T) listBranch.invoke();
    }

    public static final WriteMode writeModeFor(Json format, SerialDescriptor serialDescriptor) {

        format.getClass();
        serialDescriptor.getClass();

        SerialKind kind = serialDescriptor.getKind();
        // Order matters: polymorphic kinds get POLY_OBJ before the list and map checks run.
        if (kind instanceof PolymorphicKind) {
            return WriteMode.POLY_OBJ;
        }

        if (Intrinsics.areEqual(kind, StructureKind.LIST.INSTANCE)) {
            return WriteMode.LIST;
        }

        // For maps the key decides: Map<String, Int> gives MAP, while a class-typed key gives LIST
        // only when allowStructuredMapKeys is set and throws otherwise.
        if (Intrinsics.areEqual(kind, StructureKind.MAP.INSTANCE)) {

            SerialDescriptor mResolvePolymorphicDescriptor = resolvePolymorphicDescriptor(serialDescriptor.getElementDescriptor(0), format.getSerializersModule());

            SerialKind kind2 = mResolvePolymorphicDescriptor.getKind();
            boolean primitiveOrEnumKey = true;
            if (!(kind2 instanceof PrimitiveKind) && !Intrinsics.areEqual(kind2, SerialKind.ENUM.INSTANCE)) {
                primitiveOrEnumKey = false;
            }

            if (primitiveOrEnumKey) {
                return WriteMode.MAP;
            }
            if (!format.getConfiguration().getAllowStructuredMapKeys()) {
                throw JsonExceptionsKt.InvalidKeyKindException(mResolvePolymorphicDescriptor);
            }
            return WriteMode.LIST;
        }
        // All remaining kinds, classes among them, are written as OBJ.
        return WriteMode.OBJ;
    }
}
