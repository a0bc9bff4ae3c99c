/*
 * Serializes a Map<String, String> as a 4-byte entry count followed by each key and its value, as
 * StringConverter writes them, in the map's iteration order. allocationSize adds each
 * key-plus-value size to the 4 count bytes. read rebuilds the map through a Kotlin map builder.
 * RustBuffer lifting and lowering go through RustBufferConverterHelpers.
 */
package io.livekit.uniffi;

import unnamed.Sizes;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.MapsKt;
import unnamed.UnsignedCollections;
import unnamed.UnsignedLong;

public final class StringMapConverter implements RustBufferConverter<Map<String, String>> {
   @NotNull
   public static final StringMapConverter INSTANCE = new StringMapConverter();

   @Override
   public long allocationSize(@NotNull Map<String, String> value) {
      Collection<UnsignedLong> entrySizes = new ArrayList<>(value.size());
      for (Map.Entry<String, String> entry : value.entrySet()) {
         String key = entry.getKey();
         String entryValue = entry.getValue();
         StringConverter converter = StringConverter.INSTANCE;
         // Each entry's size is the key's StringConverter size plus the value's, checked before it
         // joins the sum. For two entries the total is 4 plus both pairs.
         entrySizes.add(UnsignedLong.box(Sizes.checked(converter.allocationSize(key) + converter.allocationSize(entryValue))));
      }
      // 4 bytes for the entry count
      return Sizes.checked(4L + UnsignedCollections.sum(entrySizes));
   }

   @Override
   @Nullable
   public Map<String, String> lift(@NotNull RustBuffer.ByValue value) {
      return RustBufferConverter.RustBufferConverterHelpers.liftWith(this, value);
   }

   @Override
   @Nullable
   public Map<String, String> liftFromBuffer(@NotNull RustBuffer.ByValue buf) {
      return RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lower(@Nullable Map<String, String> value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@Nullable Map<String, String> value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
   }

   @Override
   @Nullable
   public Map<String, String> read(@NotNull ByteBuffer buf) {
      int size = buf.getInt();
      Map<String, String> map = MapsKt.createMapBuilder(size);
      for (int index = 0; index < size; index++) {
         StringConverter converter = StringConverter.INSTANCE;
         // Java evaluates arguments left to right, so the first string read is the key and the
         // second is the value, matching write. A repeated key replaces the earlier value, which
         // leaves fewer entries than the count.
         map.put(converter.read(buf), converter.read(buf));
      }
      return MapsKt.build(map);
   }

   @Override
   public void write(@NotNull Map<String, String> value, @NotNull ByteBuffer buf) {
      buf.putInt(value.size());
      for (Map.Entry<String, String> entry : value.entrySet()) {
         String key = entry.getKey();
         String entryValue = entry.getValue();
         StringConverter converter = StringConverter.INSTANCE;
         // Key before value, the order read depends on.
         converter.write(key, buf);
         converter.write(entryValue, buf);
      }

   }
}
