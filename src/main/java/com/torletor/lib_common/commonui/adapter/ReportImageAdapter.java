/*
 * Manages a grid of image paths for a report form, capped at maxCount, with a placeholder string
 * at the end of the data acting as the add tile. addImages inserts new images before the
 * placeholder and trims them to the space left, and removeAt deletes a row. Both then call
 * updatePlaceholder, which keeps the placeholder present only while the real image count is below
 * maxCount. After each change, notifyChanged hands the current image list to changeListener.
 */
package com.torletor.lib_common.commonui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Consumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReportImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Any item equal to this string is treated as the add tile, not as an image.
     */
    public final String placeholderItem;
    public final int maxCount;
    public Consumer<List<String>> changeListener;

    @Override
    public void convert(BaseViewHolder holder, String item) {
        Objects.requireNonNull(holder);
        Objects.requireNonNull(item);

        final ImageView ivDynaImage = holder.getView(R.id.ivDynaImage);
        final View llReportAddPlaceholder = holder.getView(R.id.llReportAddPlaceholder);
        final ImageView ivRemoveImg = holder.getView(R.id.ivRemoveImg);

        /********数据设置********/
        DetailBindingAdaptersKt.commonViewRadius(ivDynaImage, 12);
        // The placeholder row shows the add layout and hides the image and the remove button, and
        // an image row does the reverse. Both states are set on every bind because rows are
        // reused.
        boolean placeholderItemg = Intrinsics.areEqual(item, this.placeholderItem);
        llReportAddPlaceholder.setVisibility(placeholderItemg ? View.VISIBLE : View.GONE);
        ivDynaImage.setVisibility(placeholderItemg ? View.GONE : View.VISIBLE);
        ivRemoveImg.setVisibility(placeholderItemg ? View.GONE : View.VISIBLE);
        if (placeholderItemg) {
            // Clears the picture so a reused row does not keep a previous image behind the add
            // layout.
            ivDynaImage.setImageDrawable(null);
        } else {
            GlideHelper.load(getContext(), item, ivDynaImage);

        }
        // The listener is set on every row, but onRemoveClick ignores the placeholder row.
        ivRemoveImg.setOnClickListener((it) -> {
            ReportImageAdapter.onRemoveClick(holder, this, it);
        });
    }

    /**
     * 添加图片，超出最大数量的部分忽略
     *
     * @param images 新图片
     */
    public final void addImages(List<String> images) {
        images = (List)Objects.requireNonNull(images);
        // An empty list returns at once, without updating the placeholder or notifying the
        // listener.
        if (!images.isEmpty()) {
            int existCount = this.getImages().size();
            int remaining = this.maxCount - existCount;
            // When the grid is full nothing is inserted, but the placeholder and the listener are
            // still refreshed.
            if (remaining <= 0) {
                this.updatePlaceholder();
                this.notifyChanged();
            } else {
                // Example: maxCount 9 with seven images plus the placeholder, and four new images.
                // remaining is 2, so the first two go in at index 7 just before the placeholder.
                // The count then reaches 9, and updatePlaceholder removes the placeholder.
                List newItems = images.size() > remaining ? images.subList(0, remaining) : images;
                int insertPosition = this.getData().contains(this.placeholderItem) ? this.getData().size() - 1 : this.getData().size();
                this.addData(insertPosition, newItems);
                this.updatePlaceholder();
                this.notifyChanged();
            }
        }

    }


    public final void setChangeListener(Consumer<List<String>> listener) {
        this.changeListener = listener;
    }


    /**
     * 构造器
     *
     * @param imageList    数据集
     * @param placeholder  占位项
     * @param maxItemCount 最大数量
     */
    public ReportImageAdapter(List<String> imageList, String placeholder, int maxItemCount) {
        // The placeholder is not added here; the add tile appears only if the list already
        // contains it or updatePlaceholder is called.
        super(R.layout.common_item_report_image_lay, Objects.requireNonNull(imageList));
        this.maxCount = maxItemCount;
        this.placeholderItem = (String) Objects.requireNonNull(placeholder);
    }

    public ReportImageAdapter(List list, String placeholder, int maxItemCount, int flag, DefaultConstructorMarker constructorMarker) {
        // Bit 4 of flag sets the maximum to 9; other bits are not read.
        this(list, placeholder, (flag & 4) != 0 ? 9 : maxItemCount);
    }

    /**
     * 获取除占位项外的图片
     */
    public final List<String> getImages() {
        // Builds a new list on each call, in data order, so callers can keep or change it without
        // touching the adapter data.
        ArrayList list = new ArrayList();
        Iterator iterator = this.getData().iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            String it = (String) element;
            if (!Intrinsics.areEqual(it, this.placeholderItem)) {
                list.add(element);
            }
        }

        return list;
    }


    /**
     * 删除
     */
    public final void removeAt(int position) {
        if (position >= 0 && position < ((Collection) this.getData()).size()) {
            this.getData().remove(position);
            // The removal is announced first, then updatePlaceholder may add the placeholder back
            // once the count drops below maxCount, and every row is rebound.
            this.notifyItemRemoved(position);
            this.updatePlaceholder();
            this.notifyItemRangeChanged(0, this.getData().size());
            this.notifyChanged();
        }

    }

    public final void notifyChanged() {
        if (this.changeListener != null) {
            (this.changeListener).accept(this.getImages());
        }

    }


    /**
     * 根据图片数量添加或移除占位项
     */
    public final void updatePlaceholder() {
        int i = 0;
        Iterable itemIterable = this.getData();
        Iterator iterator = itemIterable.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object element = iterator.next();
            String image = (String) element;
            if (!Intrinsics.areEqual(image, this.placeholderItem)) {
                ++i;
            }
        }

        int count = i;
        // Adds or removes the placeholder only when its presence disagrees with the count, so
        // repeated calls do nothing more; an added placeholder goes at the end of the data.
        if (count >= this.maxCount) {
            if (this.getData().contains(this.placeholderItem)) {
                this.getData().remove(this.placeholderItem);
                this.notifyDataSetChanged();
            }
        } else if (!this.getData().contains(this.placeholderItem)) {
            this.getData().add(this.placeholderItem);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 移除按钮点击，占位项不处理
     *
     * @param view
     * @param adapter
     * @param view1
     */
    public static void onRemoveClick(BaseViewHolder view, ReportImageAdapter adapter, View view1) {
        // Uses the row's layout position at click time and checks it against the data size, since
        // the row may have moved or the list may have shrunk since binding.
        int pos = view.getLayoutPosition();
        if (pos >= 0 && pos < ((Collection) adapter.getData()).size()) {
            Object data = adapter.getData().get(pos);
            if (!Intrinsics.areEqual(data, adapter.placeholderItem)) {
                adapter.removeAt(pos);
            }
        }
    }
}
