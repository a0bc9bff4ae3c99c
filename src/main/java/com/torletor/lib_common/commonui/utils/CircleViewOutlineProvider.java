/*
 * Outline provider that gives a view a rounded rectangle over its full bounds, with a configurable
 * corner radius. of() hands out one shared instance per radius bucket from a concurrent cache, and
 * putIfAbsent makes racing callers settle on a single instance. Because instances are shared,
 * calling setRadius on a cached one changes every view that uses it.
 */
package com.torletor.lib_common.commonui.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public final class CircleViewOutlineProvider extends ViewOutlineProvider {
   private float radius;
   private static final ConcurrentHashMap<Integer, CircleViewOutlineProvider> providerCache;
   public static final Companion Companion;

   public CircleViewOutlineProvider(float radius) {
      super();
      this.radius = radius;
   }

   public final float getRadius() {
      return this.radius;
   }

   public final void setRadius(float radius) {
      this.radius = radius;
   }

   @Override
   public void getOutline(View view, Outline outline) {
      // If either argument is null, the outline is left untouched.
      if (view != null && outline != null) {
         outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
      }

   }

   @JvmStatic
   public static final CircleViewOutlineProvider of(final float radius) {
      return CircleViewOutlineProvider.Companion.of(radius);
   }

   static {
      Companion = new Companion(null);
      providerCache = new ConcurrentHashMap<>(16);
   }

   public static final class Companion {
      @JvmStatic
      public final CircleViewOutlineProvider of(float radius) {
         // Negative radii are clamped to 0 before both the key and the instance are built.
         float clamped = RangesKt.coerceAtLeast(radius, 0.0F);
         ConcurrentHashMap<Integer, CircleViewOutlineProvider> cache = CircleViewOutlineProvider.providerCache;
         // providers are shared per radius rounded to a quarter unit
         int key = (int)(4.0F * clamped + 0.5F);
         CircleViewOutlineProvider provider = cache.get(key);
         if (provider == null) {
            provider = new CircleViewOutlineProvider(clamped);
            CircleViewOutlineProvider existing = cache.putIfAbsent(key, provider);
            if (existing != null) {
               provider = existing;
            }
         }

         return provider;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
