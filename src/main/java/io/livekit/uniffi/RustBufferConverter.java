/*
 * Defines converters whose FFI form is a RustBuffer.ByValue, with default lift and lower that
 * forward to the buffer methods. The nested helpers let implementations chain calls. In the
 * converters in this document, lift calls liftWith, which calls liftFromBuffer; that in turn calls
 * liftChecked and then FfiConverterHelpers.lift. lower follows the same chain through lowerWith,
 * lowerIntoRustBuffer and lowerChecked to FfiConverterHelpers.lower.
 */
package io.livekit.uniffi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RustBufferConverter<KotlinType> extends FfiConverter<KotlinType, RustBuffer.ByValue> {
   @Nullable
   default KotlinType lift(@NotNull RustBuffer.ByValue value) {
      return liftFromRustBuffer(value);
   }

   @NotNull
   default RustBuffer.ByValue lower(@Nullable KotlinType value) {
      return lowerIntoRustBuffer(value);
   }

   public static final class RustBufferConverterHelpers {
      @Nullable
      public static <KotlinType> KotlinType liftWith(@NotNull RustBufferConverter<KotlinType> converter, @NotNull RustBuffer.ByValue buffer) {
         return converter.liftFromBuffer(buffer);
      }

      @Nullable
      public static <KotlinType> KotlinType liftChecked(@NotNull RustBufferConverter<KotlinType> converter, @NotNull RustBuffer.ByValue buffer) {
         return FfiConverterHelpers.lift(converter, buffer);
      }

      @NotNull
      public static <KotlinType> RustBuffer.ByValue lowerWith(@NotNull RustBufferConverter<KotlinType> converter, @Nullable KotlinType value) {
         return converter.lowerIntoRustBuffer(value);
      }

      @NotNull
      public static <KotlinType> RustBuffer.ByValue lowerChecked(@NotNull RustBufferConverter<KotlinType> converter, @Nullable KotlinType value) {
         return FfiConverterHelpers.lower(converter, value);
      }
   }
}
