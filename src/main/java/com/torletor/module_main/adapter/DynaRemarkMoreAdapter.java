/*
 * Binds replies to main_item_remark_lay3 next to the avatar. The replier's name is in dark text,
 * followed by a line break and a reply marker, then the target's nickname in grey and the content
 * in dark text. Unlike DynaRemarkItemAdapter, the time is the createTime string shown as given,
 * with no formatting.
 */
package com.torletor.module_main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.spancus.CustomSpanManager;
import com.torletor.lib_http.bean.RemarkBean;
import com.torletor.module_main.R;

import java.util.List;

import unnamed.ClickGuard;
import unnamed.Navigator;

/**
 * 动态回复
 */
public final class DynaRemarkMoreAdapter extends BaseQuickAdapter<RemarkBean.RemarkChildBean, BaseViewHolder> {
   public DynaRemarkMoreAdapter(List<RemarkBean.RemarkChildBean> data) {
      super(R.layout.main_item_remark_lay3, data);
   }

   @Override
   public void convert(BaseViewHolder holder, RemarkBean.RemarkChildBean item) {
      Context context = this.getContext();
      View avatarView = holder.getView(R.id.avatarImage);
      GlideHelper.load(context, item.getAvatar(), (ImageView)avatarView);
      CustomSpanManager spanManager = new CustomSpanManager();
      // The name segment carries the line break, so the reply marker starts a new line in
      // tvRemarkDesc.
      spanManager.appendForegroundText(item.getUserName() + " \n 回复 ", this.getContext().getResources().getColor(R.color.color_282828)).appendForegroundText(item.getReplyNickName() + ": ", this.getContext().getResources().getColor(R.color.color_85898f)).appendForegroundText(item.getContent(), this.getContext().getResources().getColor(R.color.color_282828));
      holder.setText(R.id.tvRemarkDesc, spanManager.getSpannableStringBuilder());
      holder.setText(R.id.tvRemarkTime, item.getCreateTime());
       ((ImageView) holder.getView(R.id.avatarImage)).setOnClickListener(new View.OnClickListener() {
           @Override
           public final void onClick(View view) {
               if (ClickGuard.isDuplicateClick()) return;
               Navigator.openUserProfile$default(Navigator.INSTANCE, item.getUid(), null, null, 6, null);
           }
       });
   }
}
