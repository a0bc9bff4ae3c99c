/*
 * Shows a grid of user media in which each entry may be an image or a video. Videos get a cover
 * address from VideoCacheUtils and a video mark, and the checked entry gets a check mark.
 * setCheckedPosition moves the checked flag to one position and redraws only the old and new rows;
 * clearChecked removes the flag. Both take the first item whose isChecked is true as the checked
 * one, so they rely on at most one being checked. isVideoUrl decides between image and video from
 * the address text alone.
 */
package com.torletor.module_minecenter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.VideoCacheUtils;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.bean.UserCenterImageBean;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class CenterImgAdapter extends BaseQuickAdapter<UserCenterImageBean, BaseViewHolder> {

    public CenterImgAdapter(List<UserCenterImageBean> data) {
        super(MineCenterResources.MinecenterResourceIdsMain.layoutCenterImgItem,data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, UserCenterImageBean userCenterImageBean) {
        ImageView imageView = baseViewHolder.getView(MineCenterResources.Id.idImage);
        DetailBindingAdaptersKt.commonViewRadius(imageView, 10);

        boolean isVideo = isVideoUrl(userCenterImageBean.getImgUrl());
        String videoCoverUrl;
        if (isVideo) {
            // Videos are drawn with the cover returned for time 0L; for images the address itself
            // is loaded.
            videoCoverUrl = VideoCacheUtils.getVideoCoverUrl(userCenterImageBean.getImgUrl(),0L);
        } else {
            videoCoverUrl = userCenterImageBean.getImgUrl();
        }
        GlideHelper.load(getContext(), videoCoverUrl,  baseViewHolder.getView(MineCenterResources.Id.idImage));

        // Both marks are set on every bind so recycled cells drop a stale check or video mark.
        baseViewHolder.setVisible(MineCenterResources.Id.idCheckedMark, userCenterImageBean.isChecked());
        baseViewHolder.setVisible(MineCenterResources.Id.idVideoMark, isVideo);
    }

    public final void setCheckedPosition(int position) {
        // An empty list or an out-of-range position is ignored; with 4 items, position 4 returns
        // here.
        if (this.getData().isEmpty() || position < 0 || position >= ((Collection) this.getData()).size()) {
            return;
        }
        int oldPosition = -1;
        int index = 0;
        Iterator iterator = this.getData().iterator();

        while (iterator.hasNext()) {
            UserCenterImageBean itemBean = (UserCenterImageBean) iterator.next();
            if (itemBean.isChecked()) {
                oldPosition = index;
                break;
            }
            ++index;
        }

        // Asking for the already checked position changes nothing, so it never unchecks; with
        // nothing checked, oldPosition stays -1 and only the new row is set and redrawn.
        if (oldPosition != position) {
            if (oldPosition >= 0 && oldPosition < ((Collection) this.getData()).size()) {
                ((UserCenterImageBean) this.getData().get(oldPosition)).setChecked(false);
                this.notifyItemChanged(oldPosition);
            }

            ((UserCenterImageBean) this.getData().get(position)).setChecked(true);
            this.notifyItemChanged(position);
        }
    }

    /**
     * Only the first checked item is cleared and redrawn; an empty list or no checked item does
     * nothing.
     */
    public final void clearChecked() {
        if (!this.getData().isEmpty()) {
            int oldPosition = -1;
            int index = 0;
            Iterator iterator = this.getData().iterator();

            while (iterator.hasNext()) {
                UserCenterImageBean itemBean = (UserCenterImageBean) iterator.next();
                if (itemBean.isChecked()) {
                    oldPosition = index;
                    break;
                }
                ++index;
            }


            if (oldPosition >= 0 && oldPosition < ((Collection) this.getData()).size()) {
                ((UserCenterImageBean) this.getData().get(oldPosition)).setChecked(false);
                this.notifyItemChanged(oldPosition);
            }

        }
    }

    // 按去掉查询串和片段后的文件名判断是否为视频
    private boolean isVideoUrl(String url) {
        // When fkd.Q3 holds for the raw address, the entry counts as an image.
        if (StringsKt.isBlank(url)) {
            return false;
        } else {
            String normalized = StringsKt.trim(url).toString();
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps lowercasing independent of the device language, so the extension
            // checks below behave the same everywhere.
            normalized = normalized.toLowerCase(locale);
            normalized = StringsKt.substringBefore(normalized, '?', normalized);
            normalized = StringsKt.substringBefore(normalized, '#', normalized);
            normalized = StringsKt.substringAfterLast(normalized, '/', normalized);
            if (StringsKt.isBlank(normalized)) {
                return false;
            } else {
                // The image list is checked first, so a name for which zjd.d2 holds with any image
                // extension returns false before the video list is tried.
                Iterable imageExts = (Iterable) CollectionsKt.listOf(new String[]{".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp", ".heic", ".avif"});
                if (!(imageExts instanceof Collection) || !((Collection) imageExts).isEmpty()) {
                    Iterator imageIterator = imageExts.iterator();

                    while (imageIterator.hasNext()) {
                        String ext = (String) imageIterator.next();
                        if (StringsKt.endsWith(normalized, ext, false)) {
                            return false;
                        }
                    }
                }

                // Only reached when no image extension matched; a match here marks the entry as a
                // video.
                Iterable videoExts = (Iterable) CollectionsKt.listOf(new String[]{".mp4", ".avi", ".mov", ".wmv", ".flv", ".mkv", ".webm", ".m4v", ".3gp", ".3gpp"});
                if (!(videoExts instanceof Collection) || !((Collection) videoExts).isEmpty()) {
                    Iterator videoIterator = videoExts.iterator();

                    while (videoIterator.hasNext()) {
                        String ext = (String) videoIterator.next();
                        if (StringsKt.endsWith(normalized, ext, false)) {
                            return true;
                        }
                    }
                }

                // When neither list matches, the result of zjd.L2 with "video_" decides.
                return StringsKt.startsWith(normalized, "video_", false);
            }
        }
    }


}
