package com.torletor.module_main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.module_main.R;

import java.util.List;

import unnamed.ImageLoadHelper;

public final class DynamicMoreImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public int imageType;
    public final int layoutRes;

    public DynamicMoreImgAdapter(List<String> list, int layoutRes, int imageType) {
        super(layoutRes, list);
        this.layoutRes = layoutRes;
        this.imageType = imageType;
    }

    /**
     * Type 1 loads into ivDynaImgSingle and type 2 into ivImageItem, so layoutRes must contain the
     * matching view. Any other type binds nothing.
     */
    @Override
    public void convert(BaseViewHolder helper, String s) {
        int i = this.imageType;
        switch (i) {
            case 1:
                ImageLoadHelper.INSTANCE.loadSingleImage(helper.getView(R.id.ivDynaImgSingle), s);
                break;
            case 2:
                ImageLoadHelper.INSTANCE.loadGridImage(helper.getView(R.id.ivImageItem), s);
                break;
        }
    }
}
