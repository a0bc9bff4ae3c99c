/*
 * Binds each task-center box entry to a row of main_item_center_task_box_lay. Each row shows the
 * entry's active-value text, and GlideHelper loads the entry's icon string into ivBoxIcon.
 */
package com.torletor.module_main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.TaskCenterTaskListBean;
import com.torletor.module_main.R;

import java.util.List;

public final class CenterTaskBoxAdapter extends BaseQuickAdapter<TaskCenterTaskListBean.BoxBean, BaseViewHolder> {
   public CenterTaskBoxAdapter(List<TaskCenterTaskListBean.BoxBean> data) {
      super(R.layout.main_item_center_task_box_lay, data);
   }

   @Override
   public void convert(BaseViewHolder holder, TaskCenterTaskListBean.BoxBean item) {
      // Prefixing with an empty string turns the value into text whatever its type, so a value of
      // 30 is shown as 30活跃值.
      holder.setText(R.id.tvBoxDescItem, "" + item.getActiveValue() + "活跃值");
      Context context = this.getContext();
      String icon = item.getIcon();
      View iconView = holder.getView(R.id.ivBoxIcon);
      GlideHelper.load(context, icon, (ImageView) iconView);
   }
}
