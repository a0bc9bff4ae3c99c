/*
 * Glide factory that builds a Uri-to-File loader on top of the Uri-to-InputStream loader the
 * registry supplies. It passes along a name and a function that wraps streams in DataRewinders.
 */
package unnamed;

import android.net.Uri;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.InputStream;
import java.util.Objects;
import kotlin.jvm.functions.Function1;

public final class UriFileLoaderFactory implements ModelLoaderFactory<Uri, File> {
   public final String name;
   public final Function1<InputStream, DataRewinder<InputStream>> rewinderFactory;

   public UriFileLoaderFactory(String name, Function1<? super InputStream, ? extends DataRewinder<InputStream>> rewinderFactory) {
      this.name = name;
      // The cast only narrows the declared wildcard types; the same function object is stored.
      this.rewinderFactory = (Function1<InputStream, DataRewinder<InputStream>>)(Function1)rewinderFactory;
   }

   @Override
   public ModelLoader<Uri, File> build(MultiModelLoaderFactory multiFactory) {
      // Objects.requireNonNull throws NullPointerException if the registry returns no loader for
      // Uri to InputStream.
      ModelLoader<Uri, InputStream> inputStreamLoader = Objects.requireNonNull(multiFactory.build(Uri.class, InputStream.class));
      return new UriFileLoader(inputStreamLoader, this.name, this.rewinderFactory);
   }

   /**
    * Nothing to release, because the factory holds only its name and function.
    */
   @Override
   public void teardown() {
   }
}
