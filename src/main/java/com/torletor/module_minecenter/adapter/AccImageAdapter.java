/*
 * Binds uploaded images into rounded cards with a review status badge and, for rejected images, a
 * reason line. Instead of the base adapter's child-click ids, convert installs its own click
 * listener on each row. That listener passes the item and its position to the lt4 callback stored
 * in itemClickListener, and convert hands status drawing to bindStatus.
 */
package com.torletor.module_minecenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.UserAccostBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;

/**
 * 图片列表。
 */
public final class AccImageAdapter extends BaseQuickAdapter<UserAccostBean.AccostBean, BaseViewHolder> {
    /**
     * Invoked with the clicked item and its adapter position; while it is null, clicks do nothing.
     */
    public Function2<? super UserAccostBean.AccostBean, ? super Integer, Unit> itemClickListener;

    public AccImageAdapter(List<UserAccostBean.AccostBean> data) {
        super(MineCenterResources.MinecenterResourceIdsMain.layoutAccImageItem, data);
    }

    public final Function2<UserAccostBean.AccostBean, Integer, Unit> getItemClickListener() {
        // Unchecked cast from the wildcard field type to the concrete argument types.
        return (Function2<UserAccostBean.AccostBean, Integer, Unit>) itemClickListener;
    }

    public final void setItemClickListener(Function2<? super UserAccostBean.AccostBean, ? super Integer, Unit> function2) {
        itemClickListener = function2;
    }

    /**
     * Status 0, 1 and 2 map to under review, passed and rejected, and any other value is shown as
     * under review. Only text and background change here; the text color is left as in the layout.
     */
    public final void bindStatus(BaseViewHolder helper, UserAccostBean.AccostBean item) {
        TextView status = (TextView) helper.getView(MineCenterResources.Id.idImageStatus);
        TextView reason = (TextView) helper.getView(MineCenterResources.Id.idImageReason);
        switch (item.getStatus()) {
            case 0:
                status.setText("审核中");
                status.setBackgroundResource(MineCenterResources.DrawableIds2.drawableReviewingImage);
                reason.setVisibility(View.GONE);
                break;
            case 1:
                status.setText("审核通过");
                status.setBackgroundResource(MineCenterResources.DrawableIds2.drawablePassedImage);
                reason.setVisibility(View.GONE);
                break;
            case 2:
                status.setText("审核未通过");
                status.setBackgroundResource(MineCenterResources.DrawableIds2.drawableRejectedImage);
                // The line prefixed with "Rejected:" appears only when the fkd.e6 result is
                // non-empty; every branch sets its visibility for recycled rows.
                String reasonText = StringsKt.trim(item.getReason()).toString();
                if (reasonText.length() > 0) {
                    reason.setVisibility(View.VISIBLE);
                    reason.setText("未通过：" + reasonText);
                } else {
                    reason.setVisibility(View.GONE);
                }
                break;
            default:
                status.setText("审核中");
                status.setBackgroundResource(MineCenterResources.DrawableIds2.drawableReviewingImage);
                reason.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void convert(BaseViewHolder helper, UserAccostBean.AccostBean item) {
        // The radius is applied on every bind, so it holds for recycled cards too.
        DetailBindingAdaptersKt.commonViewRadius(helper.getView(MineCenterResources.Id.idImageCard), 16);
        // The item's info is used as the image address passed to GlideHelper.
        GlideHelper.load(this.getContext(), item.getInfo(), (ImageView) helper.getView(MineCenterResources.Id.idAccImage));
        this.bindStatus(helper, item);
        View clickView = helper.getView(MineCenterResources.Id.idItemClick);
        // The listener is replaced on each bind and captures this bind's item; the position is
        // read when the click happens, so inserts or removals after binding are reflected.
        View.OnClickListener clickListener = listener -> {
            // 绑定位置无效时退回布局位置
            int position = helper.getBindingAdapterPosition();
            // getBindingAdapterPosition returns a negative value (RecyclerView.NO_POSITION) while
            // the holder has no current adapter position, so the layout position is used instead.
            if (position < 0) {
                position = helper.getLayoutPosition();
            }
            // The field is read at click time, so a listener set after the row was bound still
            // receives clicks.
            Function2<? super UserAccostBean.AccostBean, ? super Integer, Unit> callback = this.itemClickListener;
            if (callback != null) {
                callback.invoke(item, position);
            }

        };
        clickView.setOnClickListener(clickListener);
    }
}
