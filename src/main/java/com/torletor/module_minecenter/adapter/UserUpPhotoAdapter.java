/*
 * Shows the user's uploaded photos, each with rounded corners, a review-status badge and a check
 * mark. The check state is stored on each photo bean, not in the adapter. In select mode, tapping
 * a photo flips its flag, rebinds that row and reports the new checked count to selectionListener.
 * setSelectMode and clearSelection reset every flag and report 0. removeUnchecked then drops the
 * checked photos from the list.
 */
package com.torletor.module_minecenter.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.AlbumPhotoBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * 用户上传的照片
 */
public final class UserUpPhotoAdapter extends BaseQuickAdapter<AlbumPhotoBean.UserUpPhotoBean, BaseViewHolder> {

    /**
     * Controls whether check marks show and whether taps toggle them; setSelectMode also clears
     * the current checks.
     */
    public boolean selectMode = false;
    /**
     * Called with the number of checked photos after each toggle or clear; may be null.
     */
    public Function1<? super Integer, Unit> selectionListener;


    public UserUpPhotoAdapter(List<AlbumPhotoBean.UserUpPhotoBean> list){
        super(MineCenterResources.MinecenterResourceIdsMain.layoutUserUpPhoto, list);
    }



    /**
     * Entering or leaving select mode always starts with nothing checked.
     */
    public final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        clearSelection();
    }

    @Override
    public void convert(BaseViewHolder holder, AlbumPhotoBean.UserUpPhotoBean data) {
        DetailBindingAdaptersKt.commonViewRadius(holder.getView(MineCenterResources.Id.idPhoto),12);
        GlideHelper.load(getContext(), data.getImg(),holder.getView(MineCenterResources.Id.idPhoto));
        bindStatus(holder,data);
        // The check mark is visible only in select mode, but its image always follows the bean's
        // flag.
        holder.setVisible(MineCenterResources.Id.idCheck, selectMode);
        holder.setBackgroundResource(MineCenterResources.Id.idCheck, data.isCheck() ? MineCenterResources.MipmapIds.mipmapChecked : MineCenterResources.MipmapIds.mipmapUnchecked);

        ImageView img = holder.getView(MineCenterResources.Id.idPhoto);
        // A new listener is set on each bind, holding this row's bean. Taps outside select mode do
        // nothing.
        img.setOnClickListener(view ->{
            if(selectMode){
                data.setCheck(!data.isCheck());
                notifyItemChanged(holder.getLayoutPosition());
                // The count comes from a full scan of the data through getCheckedIds, not from a
                // running total.
                if(selectionListener!=null)selectionListener.invoke(getCheckedIds().size());
            }
        });
    }

    /**
     * Returns the ids of checked photos in list order, or an empty list if none are checked.
     */
    public final ArrayList<Integer> getCheckedIds() {
        ArrayList<Integer> list = new ArrayList<>();
        for (AlbumPhotoBean.UserUpPhotoBean item : getData()) {
            if (item.isCheck()) list.add(item.getId());
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public final Function1<Integer, Unit> getSelectionListener() { return (Function1<Integer, Unit>) selectionListener; }

    public final void bindStatus(BaseViewHolder helper ,AlbumPhotoBean.UserUpPhotoBean data){
        // 状态（0审核中，1已通过，2未通过）
        switch (data.getStatus()){
            case 0:
                helper.setText(MineCenterResources.Id.idStatus, "审核中");
                helper.setTextColor(MineCenterResources.Id.idStatus, Color.parseColor("#C66A00"));
                helper.setBackgroundResource(MineCenterResources.Id.idStatus, MineCenterResources.DrawableIds2.drawableReviewing);
                break;
            case 1:
                helper.setText(MineCenterResources.Id.idStatus, "已通过");
                helper.setTextColor(MineCenterResources.Id.idStatus, Color.parseColor("#158C52"));
                helper.setBackgroundResource(MineCenterResources.Id.idStatus, MineCenterResources.DrawableIds2.drawableApproved);
                break;
            case  2:
                helper.setText(MineCenterResources.Id.idStatus, "未通过");
                helper.setTextColor(MineCenterResources.Id.idStatus, Color.parseColor("#DF2D49"));
                helper.setBackgroundResource(MineCenterResources.Id.idStatus, MineCenterResources.DrawableIds2.drawableRejected);
                break;
        }
    }

    public final void clearSelection() {
        for (AlbumPhotoBean.UserUpPhotoBean item : getData()) item.setCheck(false);
        // The whole range is rebound so every visible check mark updates.
        notifyItemRangeChanged(0, getData().size());
        if (selectionListener != null) selectionListener.invoke(0);
    }

    /**
     * 删除选中项，只保留未选中项；若没有任何选中项，弹提示并返回 false
     */
    public final boolean removeUnchecked() {
        // Example: with 5 photos and 2 checked, keep holds the 3 unchecked ones, setList replaces
        // the data with them, and the result is true. With none checked, or an empty list, the
        // sizes match, so a toast is shown and the list is left as it is.
        ArrayList<AlbumPhotoBean.UserUpPhotoBean> keep = new ArrayList<>();
        for (AlbumPhotoBean.UserUpPhotoBean item : getData()) {
            if (!item.isCheck()) keep.add(item);
        }
        if (keep.size() == getData().size()) {
            KotlinUtilKt.showToast("请选择要删除的照片", false, 1, null);
            return false;
        }
        setList(keep);
        return true;
    }

    public final void setSelectionListener(Function1<? super Integer, Unit> selectionListener) {
        this.selectionListener = selectionListener;
    }

}
