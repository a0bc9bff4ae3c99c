/*
 * Binds dynamic-interaction messages to main_item_dynamic_interact_msg_lay. Each row shows the
 * sender's avatar and name, the related dynamic's image (or its text when there is no image), a
 * description line and the display time. Tapping the avatar or the name routes to
 * Navigator.openUserProfile$default with the sender's uid.
 */
package com.torletor.module_main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.DynaInteractMsgBean;
import com.torletor.module_main.R;

import java.util.List;

import unnamed.ClickGuard;
import unnamed.Navigator;

public final class DynaInteractAdapter extends BaseQuickAdapter<DynaInteractMsgBean.DynamicMsgInfoBean, BaseViewHolder> {
   public DynaInteractAdapter(List<DynaInteractMsgBean.DynamicMsgInfoBean> data) {
      super(R.layout.main_item_dynamic_interact_msg_lay, data);
   }

    @Override
    public void convert(BaseViewHolder helper, DynaInteractMsgBean.DynamicMsgInfoBean item) {
      Context context = this.getContext();
      View userHeadView = helper.getView(R.id.ivUserHead);
      GlideHelper.load(context, item.getAvatar(), (ImageView)userHeadView);
      DetailBindingAdaptersKt.commonViewRadius(helper.getView(R.id.ivDynaImg), 5);
      String img = item.getImg();
      View dynaImgView = helper.getView(R.id.ivDynaImg);
      GlideHelper.load(this.getContext(), img, (ImageView)dynaImgView);
      // Only type 2 with an empty img string shows the dynamic's text in tvNotImgContent. Every
      // other row hides it, which also clears any state left by a recycled view.
      if (item.getType() == 2 && item.getImg().length() == 0) {
         helper.setVisible(R.id.tvNotImgContent, true);
         helper.setText(R.id.tvNotImgContent, item.getDynamicContent());
      } else {
         helper.setVisible(R.id.tvNotImgContent, false);
      }

      helper.setText(R.id.tvUserName, item.getUserName());
      // Type 1 gets a fixed description; any other type shows the comment content.
      if (item.getType() == 1) {
         helper.setText(R.id.tvDesc, "点赞了你的动态");
      } else {
         helper.setText(R.id.tvDesc, item.getCommentContent());
      }

      helper.setText(R.id.tvDynaTime, item.getShowTime());
       ((ImageView) helper.getView(R.id.ivUserHead)).setOnClickListener(new View.OnClickListener() {
           @Override
           public final void onClick(View view) {
               if (ClickGuard.isDuplicateClick()) return;
               Navigator.openUserProfile$default(Navigator.INSTANCE, item.getUid(), null, null, 6, null);
           }
       });
       ((TextView) helper.getView(R.id.tvUserName)).setOnClickListener(new View.OnClickListener() {
           @Override
           public final void onClick(View view) {
               if (ClickGuard.isDuplicateClick()) return;
               Navigator.openUserProfile$default(Navigator.INSTANCE, item.getUid(), null, null, 6, null);
           }
       });
    }
}
