/*
 * Binds comment replies to main_item_remark_lay2 as one styled line. The user name, a > separator
 * and the reply target's nickname are grey, and the content follows in dark text. The row also
 * shows the avatar and a time formatted from the numeric createTimestamp. Tapping the avatar
 * routes to Navigator.openUserProfile$default with the commenter's uid, behind ClickGuard's
 * duplicate-click check.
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

import unnamed.MediaUtils;
import unnamed.ClickGuard;
import unnamed.Navigator;

/**
 * 动态评论
 */
public final class DynaRemarkItemAdapter extends BaseQuickAdapter<RemarkBean.RemarkChildBean, BaseViewHolder> {
   public DynaRemarkItemAdapter(List<RemarkBean.RemarkChildBean> data) {
      super(R.layout.main_item_remark_lay2, data);
   }

   @Override
   public void convert(BaseViewHolder holder, RemarkBean.RemarkChildBean item) {
      Context context = this.getContext();
      View avatarView = holder.getView(R.id.avatarImage);
      GlideHelper.load(context, item.getAvatar(), (ImageView)avatarView);
      CustomSpanManager spanManager = new CustomSpanManager();
      // Segments are appended in order and each call carries its own color, so reordering the
      // calls changes both the reading order and which part is grey.
      spanManager.appendForegroundText(item.getUserName(), this.getContext().getResources().getColor(R.color.color_85898f)).appendForegroundText(" > ", this.getContext().getResources().getColor(R.color.color_85898f)).appendForegroundText(item.getReplyNickName() + ": ", this.getContext().getResources().getColor(R.color.color_85898f)).appendForegroundText(item.getContent(), this.getContext().getResources().getColor(R.color.color_282828));
      holder.setText(R.id.tvRemarkDesc, spanManager.getSpannableStringBuilder());
      String timeText = this.formatTime(item.getCreateTimestamp());
      holder.setText(R.id.tvRemarkTime, timeText);
       ((ImageView) holder.getView(R.id.avatarImage)).setOnClickListener(new View.OnClickListener() {
           @Override
           public final void onClick(View view) {
               if (ClickGuard.isDuplicateClick()) return;
               Navigator.openUserProfile$default(Navigator.INSTANCE, item.getUid(), null, null, 6, null);
           }
       });
   }

   /**
    * Only wraps MediaUtils.formatTime, passing the timestamp unchanged.
    */
   public final String formatTime(long timestamp) {
      return MediaUtils.formatTime(timestamp);
   }
}
