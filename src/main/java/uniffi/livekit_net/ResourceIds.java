/*
 * The base of the net component's converters whose values travel to native code as a plain
 * number (handles, unsigned integers). Written from its implementers.
 */
package uniffi.livekit_net;

public interface ResourceIds<KotlinType, FfiType> extends Converter<KotlinType, FfiType> {
}
