/*
 * Maps emoji strings to asset file names using a JSON object read once from the asset
 * "filename_mapping.json", then reads the mapped asset's bytes. The context comes from bindContext
 * or init. getEncodedFileName loads the mapping lazily from the bound context when nothing is
 * loaded yet. If loading throws, the mapping stays null and a later call tries again.
 */
package com.torletor.lib_common.commonui.utils;

import kotlin.io.TextStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ByteStreamsKt;
import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class AssetEmojiUtils {
   public static final AssetEmojiUtils INSTANCE = new AssetEmojiUtils();
   /**
    * Only the application context is stored here, so holding it statically does not pin an
    * activity.
    */
   private static volatile Context appContext;
   private static final Object initLock = new Object();
   /**
    * Stays null until a load completes; it is volatile so the double-checked read in init sees the
    * finished map.
    */
   private static volatile Map<String, String> fileNameMapping;

   private AssetEmojiUtils() {
   }

   public final void bindContext(Context ctx) {
      appContext = ctx.getApplicationContext();
   }

   /**
    * Returns null when no context was bound, loading failed, or the emoji has no entry.
    */
   public final String getEncodedFileName(String emoji) {
      if (fileNameMapping == null) {
         Context context = appContext;
         if (context != null) {
            INSTANCE.init(context);
         }
      }

      Map<String, String> mapping = fileNameMapping;
      return mapping != null ? mapping.get(emoji) : null;
   }

   public final void init(Context ctx) {
      // The context is rebound even when the mapping is already loaded.
      Context context = appContext = ctx.getApplicationContext();
      if (fileNameMapping != null) {
         return;
      }
      synchronized (initLock) {
         // The second check inside the lock keeps concurrent callers from parsing the file twice.
         if (fileNameMapping == null) {
            try {
               InputStream stream = context.getAssets().open("filename_mapping.json");
               try {
                  BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                  try {
                     String jsonContent = TextStreamsKt.readText(reader);
                     Object parsed = new Gson().fromJson(jsonContent, Map.class);
                     Map map = parsed instanceof Map ? (Map) parsed : null;
                     // An empty file makes Gson return null, so an empty map is stored and no
                     // reload is attempted.
                     fileNameMapping = map == null ? MapsKt.emptyMap() : map;
                  } catch (Throwable t) {
                     // closeFinally closes the reader and attaches any close failure to t before
                     // rethrowing it.
                     CloseableKt.closeFinally(reader, t);
                     throw t;
                  }
                  CloseableKt.closeFinally(reader, null);
               } catch (Throwable t) {
                  CloseableKt.closeFinally(stream, t);
                  throw t;
               }
               CloseableKt.closeFinally(stream, null);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * Uses the passed context for the asset read, not the bound one. Returns null when there is no
    * mapping or the read fails.
    */
   public final byte[] loadEmoji(Context ctx, String emoji) {
      String encoded = this.getEncodedFileName(emoji);
      if (encoded == null) {
         return null;
      } else {
         try (InputStream stream = ctx.getAssets().open(encoded)) {
            return ByteStreamsKt.readBytes(stream);
         } catch (Exception e) {
            e.printStackTrace();
            return null;
         }
      }
   }
}
