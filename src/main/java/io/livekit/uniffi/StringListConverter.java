/*
 * Serializes a List<String> as a 4-byte count followed by each string in list order, as
 * StringConverter writes it. allocationSize adds the per-item sizes to those 4 bytes, and read
 * rebuilds the list in the order it was written. RustBuffer lifting and lowering go through
 * RustBufferConverterHelpers.
 */
package io.livekit.uniffi;

import unnamed.Sizes;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import unnamed.UnsignedCollections;
import unnamed.UnsignedLong;

public final class StringListConverter implements RustBufferConverter<List<String>> {
   @NotNull
   public static final StringListConverter INSTANCE = new StringListConverter();

   @Override
   public long allocationSize(@NotNull List<String> value) {
      Iterable<String> items = value;
      // Presized to the list size, since collectionSizeOrDefault returns the real size for any
      // Collection and falls back to 10 only for other iterables.
      Collection<UnsignedLong> itemSizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
      for (String item : items) {
         itemSizes.add(UnsignedLong.box(StringConverter.INSTANCE.allocationSize(item)));
      }
      // 4 bytes for the item count
      return Sizes.checked(4L + UnsignedCollections.sum(itemSizes));
   }

   @Override
   @NotNull
   public List<String> lift(@NotNull RustBuffer.ByValue value) {
      return RustBufferConverter.RustBufferConverterHelpers.liftWith(this, value);
   }

   @Override
   @NotNull
   public List<String> liftFromBuffer(@NotNull RustBuffer.ByValue buf) {
      return RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lower(@Nullable List<String> value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@Nullable List<String> value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
   }

   @Override
   @NotNull
   public List<String> read(@NotNull ByteBuffer buf) {
      // The count comes before any string. A negative count makes the ArrayList constructor throw
      // IllegalArgumentException.
      int len = buf.getInt();
      List<String> list = new ArrayList<>(len);

      for (int index = 0; index < len; ++index) {
         list.add(StringConverter.INSTANCE.read(buf));
      }

      return list;
   }

   @Override
   public void write(@NotNull List<String> value, @NotNull ByteBuffer buf) {
      // Example: ["a", "bc"] writes count 2, then the two strings back to back, which is the
      // layout read expects.
      buf.putInt(value.size());

      for (String item : value) {
         StringConverter.INSTANCE.write(item, buf);
      }

   }
}
