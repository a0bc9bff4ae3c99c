/*
 * Stand-in for SVGAPlayer's Glide plugin (not served): turns the registry's Uri-to-AssetFileDescriptor load into a
 * stream, for the SVGA stream decoder.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.IOException;
import java.io.InputStream;

public class AssetFileLoader implements ModelLoader<Uri, InputStream> {
    private final ModelLoader<Uri, AssetFileDescriptor> descriptorLoader;

    public AssetFileLoader(ModelLoader<Uri, AssetFileDescriptor> descriptorLoader) {
        this.descriptorLoader = descriptorLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        LoadData<AssetFileDescriptor> data = descriptorLoader.buildLoadData(uri, width, height, options);
        if (data == null) return null;
        return new LoadData<>(data.sourceKey, data.alternateKeys, new StreamFileLoader.ConvertingFetcher<AssetFileDescriptor, InputStream>(data.fetcher) {
            @Override
            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                source.loadData(priority, new DataCallback<AssetFileDescriptor>() {
                    @Override
                    public void onDataReady(AssetFileDescriptor descriptor) {
                        try {
                            callback.onDataReady(descriptor == null ? null : descriptor.createInputStream());
                        } catch (IOException e) {
                            callback.onLoadFailed(e);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        callback.onLoadFailed(e);
                    }
                });
            }

            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }
        });
    }

    @Override
    public boolean handles(Uri uri) {
        return descriptorLoader.handles(uri);
    }
}
