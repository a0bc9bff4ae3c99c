/*
 * Binds album photos into a grid in which an item with id PLACEHOLDER_ID is drawn as an empty
 * placeholder cell instead of a photo. Real photos are loaded with GlideHelper and show the count
 * badge only when their status is 0. Corner radii are applied to the photo and badge on every
 * bind.
 */
package com.torletor.module_minecenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.AlbumPhotoBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CompileAlbumGridAdapter extends BaseQuickAdapter<AlbumPhotoBean.UserUpPhotoBean, BaseViewHolder> {
    /**
     * Id that marks a placeholder entry; a real photo with id -1 would be drawn as a placeholder.
     */
    public static final int PLACEHOLDER_ID = -1;
    public static final Companion Companion = new Companion(null);

    public CompileAlbumGridAdapter(List<AlbumPhotoBean.UserUpPhotoBean> data) {
        super(MineCenterResources.MinecenterResourceIdsMain.layoutCompileAlbumItem, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AlbumPhotoBean.UserUpPhotoBean userUpPhotoBean) {
        ImageView ivPhoto = baseViewHolder.getView(MineCenterResources.Id.idPhoto);
        View vPlaceholder = baseViewHolder.getView(MineCenterResources.Id.idPlaceholder);
        TextView tvCount = baseViewHolder.getView(MineCenterResources.Id.idCountBadge);
        DetailBindingAdaptersKt.commonViewRadius(ivPhoto, 12);
        DetailBindingAdaptersKt.commonViewRadius(tvCount, 6);
        // Both branches set the visibility of all three views, since a recycled cell can switch
        // between placeholder and photo.
        if (userUpPhotoBean.getId() == PLACEHOLDER_ID) {
            ivPhoto.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);
            vPlaceholder.setVisibility(View.VISIBLE);
        } else {
            vPlaceholder.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.VISIBLE);

            // The badge shows only for status 0; any other status hides it.
            tvCount.setVisibility(userUpPhotoBean.getStatus() == 0 ? View.VISIBLE : View.GONE);
            // Clearing the drawable first keeps a recycled cell from showing its previous photo
            // while the new one loads.
            ivPhoto.setImageDrawable(null);
            GlideHelper.load(getContext(),  userUpPhotoBean.getImg(), ivPhoto);
        }
    }


    /**
     * Holds no state; the constructor taking gr2 ignores its argument and calls the no-argument
     * one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
