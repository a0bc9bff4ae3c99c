/*
 * Shows report reasons as selectable rows and styles picked ones with a highlight background, an
 * accent colour and bold text. selectReason makes one reason the only picked one and redraws every
 * row. getPickedReasons returns the reason text of every picked bean in list order, and returns an
 * empty list when none is picked.
 */
package com.torletor.lib_common.commonui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.R;
import com.torletor.lib_common.bean.ReportReasonBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.ListUtil;

public final class ReportReasonAdapter extends BaseQuickAdapter<ReportReasonBean, BaseViewHolder> {

  public ReportReasonAdapter(List<ReportReasonBean> items) {
    super(R.layout.common_item_dialog_reason_lay, ListUtil.asMutableList(Objects.requireNonNull(items)));
  }

  @Override
  public void convert(BaseViewHolder holder, ReportReasonBean item) {
    holder = (BaseViewHolder)Objects.requireNonNull(holder);
    item = (ReportReasonBean) Objects.requireNonNull(item);
    TextView reasonView = (TextView) holder.getView(R.id.tvReason);
    reasonView.setText((CharSequence)item.getReason());

    // Both branches set background, colour and typeface, because a reused row would otherwise keep
    // the previous bean's look.
    if (item.getHasPick()) {
      holder.setBackgroundResource(R.id.llReasonItemLay, R.drawable.common_report_reason_selected_bg);
      holder.setTextColorRes(R.id.tvReason, R.color.color_FF4A8F);
      reasonView.setTypeface(Typeface.DEFAULT_BOLD);
    } else {
      holder.setBackgroundResource(R.id.llReasonItemLay, R.drawable.common_report_reason_unselected_bg);
      holder.setTextColorRes(R.id.tvReason, R.color.color_282828);
      reasonView.setTypeface(Typeface.DEFAULT);
    }

  }

  public final List<String> getPickedReasons() {
    ArrayList<String> pickedReasons = new ArrayList<>();
    Iterator<ReportReasonBean> iterator = this.getData().iterator();

    while(iterator.hasNext()) {
      ReportReasonBean bean = iterator.next();
      if (bean.getHasPick()) {
        pickedReasons.add(bean.getReason());
      }
    }

    return pickedReasons;
  }


  public final void selectReason(int number) {
    // An out-of-range number leaves every flag unchanged.
    if (number >= 0 && number < ((Collection)this.getData()).size()) {

      // All flags are cleared first, so exactly one bean stays picked afterwards.
      for (ReportReasonBean item : getData()) {
        item.setHasPick(false);
      }

      ((ReportReasonBean) this.getData().get(number)).setHasPick(true);
      this.notifyDataSetChanged();
    }

  }
}
