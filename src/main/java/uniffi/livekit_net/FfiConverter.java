/*
 * Declares a converter between a Java value and a RustBuffer, with static helpers that
 * implementations delegate to. The helpers lift and lower forward to the implementation's
 * liftFromRustBuffer and lowerIntoRustBuffer. The WithChecks variants defer instead to
 * Converter.DefaultImpls, so an implementation can chain the two to reach the shared defaults.
 */
package uniffi.livekit_net;

public interface FfiConverter<KotlinType> extends Converter<KotlinType, RustBuffer.ByValue> {
  KotlinType lift(RustBuffer.ByValue byValue);

  RustBuffer.ByValue lower(KotlinType value);

  final class ConverterHelpers {
    public static <KotlinType> KotlinType lift(FfiConverter<KotlinType> converter, RustBuffer.ByValue buf) {
      return converter.liftFromRustBuffer(buf);
    }

    public static <KotlinType> KotlinType liftWithChecks(FfiConverter<KotlinType> converter, RustBuffer.ByValue buf) {
      return Converter.DefaultImpls.lift(converter, buf);
    }

    public static <KotlinType> RustBuffer.ByValue lower(FfiConverter<KotlinType> converter, KotlinType value) {
      return converter.lowerIntoRustBuffer(value);
    }

    public static <KotlinType> RustBuffer.ByValue lowerWithChecks(FfiConverter<KotlinType> converter, KotlinType value) {
      return Converter.DefaultImpls.lower(converter, value);
    }
  }
}
