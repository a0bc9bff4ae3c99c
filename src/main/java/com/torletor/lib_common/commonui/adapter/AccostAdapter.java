/*
 * Shows a list of accost entries, each with an avatar, a name and a check icon whose image follows
 * the bean's check flag. Tapping the icon flips the flag on the bean and asks the adapter to
 * redraw that row. That redraw runs convert again, which picks the new icon; no listener is told.
 */
package com.torletor.lib_common.commonui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.AccostListBean;

import java.util.List;
import java.util.Objects;

import unnamed.ClickGuard;
import unnamed.ListUtil;

public final class AccostAdapter extends BaseQuickAdapter<AccostListBean.AccostBean, BaseViewHolder> {

  @FunctionalInterface
  public interface AccostClickListener {
    void onAccostClick(AccostListBean.AccostBean bean);
  }

  public AccostAdapter(List<AccostListBean.AccostBean> items){
    super(R.layout.common_item_dialog_accost_lay, ListUtil.asMutableList(Objects.requireNonNull(items)));
  }

  @Override
  public void convert(BaseViewHolder holder, AccostListBean.AccostBean item) {
    Objects.requireNonNull(holder);
    Objects.requireNonNull(item);
    // Missing avatars fall back to the default head image.
    GlideHelper.load(getContext(), item.getAvatar(),R.mipmap.login_userinfo_def_head,(ImageView) holder.getView(R.id.iv_item_accost));
    DetailBindingAdaptersKt.commonViewRadius(holder.getView(R.id.iv_item_accost), 10);
    holder.setText(R.id.iv_accost_name, item.getUserName());
    if (item.getCheck()) {
      ((ImageView)holder.getView(R.id.iv_accost_check)).setImageResource(R.mipmap.accost_check);
    } else {
      ((ImageView)holder.getView(R.id.iv_accost_check)).setImageResource(R.mipmap.accost_un_check);
    }

    ((ImageView)holder.getView(R.id.iv_accost_check)).setOnClickListener(new View.OnClickListener() {
      public final void onClick(View view) {
        AccostAdapter.onAccostItemClick(item, AccostAdapter.this, view);
      }
    });
  }
  /**
   * Taps that ClickGuard treats as too fast are ignored. The row is found by looking the bean up
   * in the data, so after list changes it still refreshes whichever row now holds it.
   */
  public static void onAccostItemClick(AccostListBean.AccostBean bean, AccostAdapter adapter, View it) {
    if (!ClickGuard.isFastClick()) {
      bean.setCheck(!bean.getCheck());
      int posi = adapter.getItemPosition(bean);
      adapter.notifyItemChanged(posi);
    }
  }
}
