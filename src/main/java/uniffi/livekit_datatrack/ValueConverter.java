/*
 * Narrows Converter to types whose FFI form is a RustBuffer and adds liftRustBuffer.
 * lowerViaInstance and liftFromInstance dispatch to the converter's own RustBuffer methods.
 * lowerViaBuffer and liftViaBuffer call Converter.ConverterHelpers directly, which frees the
 * buffer on lift.
 */
package uniffi.livekit_datatrack;

public interface ValueConverter<KotlinType> extends Converter<KotlinType, RustBuffer.ByValue> {
  RustBuffer.ByValue lower(KotlinType value);
  KotlinType liftRustBuffer(RustBuffer.ByValue rbuf);

  public static final class ConverterHelpers {

      public static <KotlinType> RustBuffer.ByValue lowerViaInstance(ValueConverter<KotlinType> converter, KotlinType value) {
          return converter.lowerIntoRustBuffer(value);
      }

      public static <KotlinType> RustBuffer.ByValue lowerViaBuffer(ValueConverter<KotlinType> converter, KotlinType value) {
          return Converter.ConverterHelpers.lowerIntoBuffer(converter, value);
      }

      public static <KotlinType> KotlinType liftFromInstance(ValueConverter<KotlinType> converter, RustBuffer.ByValue rbuf) {
          rbuf.getClass();
          return converter.liftFromRustBuffer(rbuf);
      }

      public static <KotlinType> KotlinType liftViaBuffer(ValueConverter<KotlinType> converter, RustBuffer.ByValue rbuf) {
          rbuf.getClass();
          return Converter.ConverterHelpers.liftFromBuffer(converter, rbuf);
      }
  }
}
