/*
 * Shows a post's image URLs in a nested grid, loading each into an ImageView chosen by imageType:
 * type 1 loads with fit-centre scaling into the single-image view, and type 2 loads into the grid
 * item view.
 */
package com.torletor.module_main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.module_main.R;

import java.util.List;

import com.torletor.lib_common.commonui.utils.GlideHelper;

public final class DynamicMoreImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Must pair with a layout that holds the matching view; any value other than 1 or 2 loads no
     * image.
     */
    public int imageType;
    public final int layoutRes;

    public DynamicMoreImgAdapter(List<String> list, int layoutRes, int imageType) {
        super(layoutRes, list);
        this.layoutRes = layoutRes;
        this.imageType = imageType;
    }

    @Override
    public void convert(BaseViewHolder helper, String s) {
        int i = this.imageType;
        switch (i) {
            case 1:
                GlideHelper.loadFitCenter(getContext(), s, helper.getView(R.id.ivDynaImgSingle));
                break;
            case 2:
                GlideHelper.load(getContext(), s, helper.getView(R.id.ivImageItem));
                break;
        }
    }
}
