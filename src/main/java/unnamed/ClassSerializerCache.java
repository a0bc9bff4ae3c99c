/*
 * Keeps one serializer per class, built lazily from the provider function. Both the check in a and
 * the lookup in b use the Java class behind the given KClass as the key. b takes the cache entry
 * for that class and reuses a stored holder if there is one; if not, it hands the entry a function
 * that wraps the provider's serializer in a new holder, and returns the holder's serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Caches serializers per class, creating each one with the serializer provider on first use.
 */
public final class ClassSerializerCache<T> implements gqc<T> {
   public final Function1<KClass<?>, KSerializer<T>> serializerProvider;
   public final kh1<gu0<T>> cache;

   @Override
   public boolean a(KClass<?> typeToken) {
      // Uses the same Java-class key as b, so both methods agree on what counts as cached.
      return this.cache.c(JvmClassMappingKt.getJavaClass(typeToken));
   }

   @Override
   public KSerializer<T> b(KClass<Object> typeToken) {
      ha8 entry = (ha8) this.cache.get(JvmClassMappingKt.getJavaClass(typeToken));
      Object cached = entry.a.get();
      gu0 holder;
      // No value is stored yet, so the creating function is passed to the entry. The provider is
      // invoked only from inside that function.
      if (cached == null) {
         holder = (gu0) entry.a(new Function0<T>() {
            @Override
            public final T invoke() {
               return (T) new gu0<>((KSerializer) getSerializerProvider().invoke(typeToken));
            }
         });
      } else {
         holder = (gu0) cached;
      }

      // The caller receives the wrapped serializer, never the holder.
      return holder.a;
   }

   public ClassSerializerCache(Function1<? super KClass<?>, ? extends KSerializer<T>> serializerProvider) {
      this.serializerProvider = (Function1<KClass<?>, KSerializer<T>>) (Function1) serializerProvider;
      this.cache = new kh1<>();
   }

   public final Function1<KClass<?>, KSerializer<T>> getSerializerProvider() {
      return this.serializerProvider;
   }
}
