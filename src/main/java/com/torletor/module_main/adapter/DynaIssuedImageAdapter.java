/*
 * Manages the media list for a new dynamic: picked image or video paths plus one placeholder
 * string that renders as the add tile. addImages and the remove button change the data.
 * updatePlaceholderVisibility then re-adds or drops the placeholder and refreshes, and
 * notifyChanged reports the real paths to onChangeListener. addImages keeps at most one video,
 * never mixed with images, and the add tile appears only while more can be added. isVideo decides
 * each of these cases.
 */
package com.torletor.module_main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.module_main.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class DynaIssuedImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements DraggableModule {
   /**
    * Receives the paths without the placeholder after every change; when null, no one is told.
    */
   public Function1<? super List<String>, Unit> onChangeListener;
   /**
    * Sentinel entry in the data. Any item that q16.g matches against it is drawn as the add tile
    * and can't be removed, so it must differ from every real path.
    */
   public String placeholder;

   public DynaIssuedImageAdapter(List<String> data, String placeholder) {
      super(R.layout.main_item_dynamic_image_lay, data);
      this.placeholder = placeholder;
   }

   @Override
   public BaseDraggableModule addDraggableModule(BaseQuickAdapter<?, ?> adapter) {
      return DraggableModule.DefaultImpls.addDraggableModule(this, adapter);
   }

   @Override
   public void convert(BaseViewHolder holder, String item) {
         ImageView ivDynaImage = (ImageView)holder.getView(R.id.ivDynaImage);
         DetailBindingAdaptersKt.commonViewRadius(ivDynaImage, 12);
        // The placeholder row shows only the add layout, with the image and remove button gone.
        // Its label depends on whether any real items exist, which is why
        // updatePlaceholderVisibility refreshes the whole list.
        boolean isPlaceholder = Intrinsics.areEqual(item, this.placeholder);
        holder.setVisible(R.id.llAddPlaceholder, isPlaceholder);
        holder.setGone(R.id.ivDynaImage, isPlaceholder);
        holder.setGone(R.id.ivRemoveImg, isPlaceholder);
         if (isPlaceholder) {
            holder.setGone(R.id.ivPlayIcon, true);
            holder.setGone(R.id.tvVideoTag, true);
           holder.setText(R.id.tvAddLabel, this.getImagesWithoutPlaceholder().isEmpty() ? "添加照片/视频" : "继续加照片");
         } else {
            boolean isVideoFile = this.isVideo(item);
            holder.setVisible(R.id.ivPlayIcon, isVideoFile);
            holder.setVisible(R.id.tvVideoTag, isVideoFile);
            if (isVideoFile) {
               // 12dp corner radius converted to px
               int roundingRadius = (int)(this.getContext().getResources().getDisplayMetrics().density * 12.0F + 0.5F);
              // At density 1.33 the radius is 15.96 + 0.5 = 16.46, cast to 16; without the 0.5 it
              // would truncate to 15.
              GlideHelper.loadCover(ivDynaImage, item, this.getContext(), R.mipmap.res_icon_dyna_add_image, 1*1000L*1000L, roundingRadius);
            } else {
                GlideHelper.load(this.getContext(), item, ivDynaImage);
            }
         }

          View.OnClickListener onRemoveClick = new View.OnClickListener() {
              @Override
              public void onClick(View it) {
                  // The position is read at click time, not bind time, so earlier removals don't
                  // shift which item is deleted; -1 means the holder is no longer bound to a
                  // position.
                  int position = holder.getBindingAdapterPosition();
                  if (position != -1) {
                      DynaIssuedImageAdapter.this.removeImageAt(position);
                  }
              }
          };
         ImageView ivRemove = (ImageView)holder.getView(R.id.ivRemoveImg);
       ivRemove.setOnClickListener(onRemoveClick);
   }

   public final List<String> getImagesWithoutPlaceholder() {
      List<String> images = new ArrayList<>();
      for (String it : this.getData()) {
         if (!Intrinsics.areEqual(it, this.placeholder)) {
            images.add(it);
         }
      }
      return images;
   }

   /**
    * Works from the current real items only, so the placeholder never ends up in the middle. A
    * batch holding a video discards every current item, including an earlier video, before the
    * listener is told.
    */
   public final void addImages(List<String> paths) {
       List<String> existingImages = this.getImagesWithoutPlaceholder();
       boolean hasExistingVideo = false;
       for (String existing : existingImages) {
           if (this.isVideo(existing)) {
               hasExistingVideo = true;
               break;
           }
       }

       boolean hasNewVideo = false;
       for (String path : paths) {
           if (this.isVideo(path)) {
               hasNewVideo = true;
               break;
           }
       }

       // an existing video blocks adding plain images
       if (hasExistingVideo && !hasNewVideo) {
          return;
       }

       if (hasNewVideo) {
          // only the first video of the new paths is kept
          Iterator<String> iterator = paths.iterator();
          String firstVideo;
          do {
             if (!iterator.hasNext()) {
                throw new java.util.NoSuchElementException("Collection contains no element matching the predicate.");
             }
             firstVideo = iterator.next();
          } while (!this.isVideo(firstVideo));
          List<String> videoList = new ArrayList<>();
          videoList.add(firstVideo);
          this.setList(videoList);
       } else {
          // Existing images come first, then the new paths, and un1.X5 is applied with 9. If, for
          // example, 5 items remain, the placeholder is appended because 5 is under 9.
          List<String> mutableList = CollectionsKt.toMutableList(this.getImagesWithoutPlaceholder());
          mutableList.addAll(paths);
          List<String> limited = CollectionsKt.take(mutableList, 9);
          List<String> list = new ArrayList<>();
          list.addAll(limited);
          if (limited.size() < 9) {
             list.add(this.placeholder);
          }

          this.setList(list);
       }

       // Runs after both branches. After a video it leaves the placeholder out, and after images
       // it re-checks the limit before the listener sees the real paths.
       this.updatePlaceholderVisibility();
       this.notifyChanged();
   }

   private final void removeImageAt(int position) {
      if (position >= 0 && position < this.getData().size() && !Intrinsics.areEqual(this.getData().get(position), this.placeholder)) {
         this.getData().remove(position);
          this.updatePlaceholderVisibility();
          this.notifyChanged();
      }

   }

    public final boolean isVideo(String path) {
        if (StringsKt.isBlank(path)) {
            return false;
        }
        // Locale.ROOT keeps case mapping independent of the device language, so .MP4 and .mp4
        // match alike.
        String lowered = StringsKt.trim(path).toString().toLowerCase(Locale.ROOT);
        // The name to test is cut from the lowered path with fkd calls on '?', '#' and '/'; an
        // empty result is not a video.
        String withoutQuery = StringsKt.substringBefore(lowered, '?', lowered);
        String withoutFragment = StringsKt.substringBefore(withoutQuery, '#', withoutQuery);
        String fileName = StringsKt.substringAfterLast(withoutFragment, '/', withoutFragment);
        if (StringsKt.isBlank(fileName)) {
            return false;
        }
        // Image extensions are tried first and win. A name matching neither list is a video only
        // when zjd.L2 holds with video_.
        Iterable<String> imageExts = CollectionsKt.listOf(new String[]{".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp", ".heic", ".avif"});
        for (String imageExt : imageExts) {
            if (StringsKt.endsWith(fileName, imageExt, false)) {
                return false;
            }
        }
        Iterable<String> videoExts = CollectionsKt.listOf(new String[]{".mp4", ".avi", ".mov", ".wmv", ".flv", ".mkv", ".webm", ".m4v", ".3gp", ".3gpp"});
        for (String videoExt : videoExts) {
            if (StringsKt.endsWith(fileName, videoExt, false)) {
                return true;
            }
        }
        return StringsKt.startsWith(fileName, "video_", false);
    }

    public final void updatePlaceholderVisibility() {
        List<String> images = this.getImagesWithoutPlaceholder();
        boolean hasVideo = false;
        for (String image : images) {
            if (this.isVideo(image)) {
                hasVideo = true;
                break;
            }
        }

        List<String> nonVideoImages = new ArrayList<>();
        for (String image : images) {
            if (!this.isVideo(image)) {
                nonVideoImages.add(image);
            }
        }

        // Adding stays open while there is no video and fewer than 9 images. For example, 8 images
        // keep the add tile, a 9th removes it, and removing one brings it back at the end.
        boolean canAdd = !hasVideo && nonVideoImages.size() < 9;
        if (canAdd) {
            if (!this.getData().contains(this.placeholder)) {
                this.getData().add(this.placeholder);
            }
        } else if (this.getData().contains(this.placeholder)) {
            this.getData().remove(this.placeholder);
        }

        this.notifyDataSetChanged();
    }

    public final void notifyChanged() {
        Function1<? super List<String>, Unit> listener = this.onChangeListener;
        if (listener != null) {
           listener.invoke(this.getImagesWithoutPlaceholder());
        }
    }

    public final String getPlaceholder() {
        return this.placeholder;
    }

    public final Function1<List<String>, Unit> getOnChangeListener() {
        return (Function1<List<String>, Unit>) (Function1) this.onChangeListener;
    }

    public final void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public final void setOnChangeListener(Function1<? super List<String>, Unit> block) {
        this.onChangeListener = block;
    }
}
