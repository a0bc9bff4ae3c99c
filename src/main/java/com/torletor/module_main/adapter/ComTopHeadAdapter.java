/*
 * Shows a list of image strings as head images, where GlideHelper loads each row's string into
 * itemHead and nothing else is bound.
 */
package com.torletor.module_main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.module_main.R;

import java.util.List;

public final class ComTopHeadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
   public ComTopHeadAdapter(List<String> data) {
      super(R.layout.main_item_top_head_lay, data);
   }

   @Override
   public void convert(BaseViewHolder holder, String item) {
      Context context = this.getContext();
      View headView = holder.getView(R.id.itemHead);
      // The row view is cast to ImageView, so itemHead must be an ImageView in the layout.
      GlideHelper.load(context, item, (ImageView) headView);
   }
}
