/*
 * Sets up Glide for the app. Network GlideUrl loads are swapped for an OkHttp-backed loader, and a
 * warm-up request is sent while components register. Decoder buckets are ordered with SVGA first,
 * and a custom SVGA stream decoder is prepended. The player library's own SVGA stream decoder is
 * then removed by reflection. The removal runs after the prepend and matches one exact class name,
 * so the custom decoder stays in the bucket.
 */
package com.torletor.cdx;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import unnamed.SvgaStreamResourceDecoder;
import com.opensource.svgaplayer.SVGAVideoEntity;
import kotlin.Unit;

/**
 * CustomGlideModule 优化 Glide 配置：
 *
 * 普通图片/GIF：使用 OkHttp 加载，OkHttpClient 开启预热和自定义 DNS 解析。
 * SVGA 动画：InputStream 交给自定义的 SVGA 解码器解码。
 * 通过反射从 SVGA bucket 中移除 SVGAEntityStreamDecoder。
 */
@GlideModule
public final class CustomGlideModule extends AppGlideModule {
    /**
     * Reads Glide's private decoderRegistry field and its "decoders" map, which is keyed by bucket
     * name. It then drops every entry in the "SVGA" bucket whose decoder class name equals the
     * library decoder's name. A missing map or bucket ends the method quietly. Any reflection
     * error is caught as Throwable, so Glide setup goes on with the registry unchanged.
     */
    public final void removeSvgaDecoders(Registry registry) {
        try {
            Field field = Registry.class.getDeclaredField("decoderRegistry");
            field.setAccessible(true);
            Object decoderRegistry = field.get(registry);
            if (decoderRegistry != null) {
                
                Object decoders;
                // The registry object's monitor is held while its bucket list is read and edited.
                synchronized (decoderRegistry) {
                    Field field2 = decoderRegistry.getClass().getDeclaredField("decoders");
                    field2.setAccessible(true);
                    Object decodes = field2.get(decoderRegistry);
                    Map<?, ?> decodersMap = (decodes instanceof Map) ? (Map<?, ?>) decodes : null;
                    if (decodersMap == null) {
                        return;
                    }

                    List svgaBucket = (List) decodersMap.get("SVGA");
                    if (svgaBucket == null) {
                        return;
                    }

                    Iterator iterator = svgaBucket.iterator();
                    while (iterator.hasNext()) {
                        Object entry = iterator.next();
                        // Each bucket entry keeps its decoder in a private "decoder" field, which
                        // has to be read by reflection.
                        Field decoderField = entry.getClass().getDeclaredField("decoder");
                        decoderField.setAccessible(true);
                        Object decoder = decoderField.get(entry);
                        String decoderClassName = "com.opensource.svgaplayer.glideplugin.SVGAEntityStreamDecoder";
                        boolean removeByClassName = decoder != null
                                && Intrinsics.areEqual(decoder.getClass().getName(), decoderClassName);
                        // Removing through the iterator keeps the ongoing walk valid, where
                        // List.remove would throw ConcurrentModificationException.
                        if (removeByClassName) iterator.remove();
                    }
                    
                    decoders = Unit.INSTANCE;
                    
                }
                
                return;
            }
            return;
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Turns off Glide's search of the manifest for older module declarations, so only
        // annotated modules configure Glide.
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Mask 1 makes the factory use the shared OkHttpClient from createClient, so the null
        // argument is ignored.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpGlideLoader.Factory(null, 1, null));
        //init dns
        OkHttpGlideLoader.Companion.preloadOrDefault$default(OkHttpGlideLoader.companion, null, 1, null);
        // Buckets earlier in this list are tried first, so an SVGA stream is offered to SVGA
        // decoders before the animation and bitmap decoders.
        registry.setResourceDecoderBucketPriorityList(CollectionsKt.listOf("SVGA", "Animation", "Bitmap", "BitmapDrawable"));
        String path = context.getCacheDir().getAbsolutePath();
        ArrayPool arrayPool = glide.getArrayPool();
        // prepend puts this decoder at the head of the SVGA bucket. It gets the app cache
        // directory path and Glide's shared byte array pool.
        registry.prepend("SVGA", InputStream.class, SVGAVideoEntity.class, new SvgaStreamResourceDecoder(path, arrayPool));
        // Runs after the prepend. The custom decoder's class name differs from the one matched, so
        // only the library decoder is dropped.
        removeSvgaDecoders(registry);
    }

}
