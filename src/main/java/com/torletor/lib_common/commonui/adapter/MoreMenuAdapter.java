/*
 * Shows menu entries as plain strings, one per row, in the menu dialog row layout. Items go
 * through ListUtil.asMutableList first, and a null holder or item throws a NullPointerException.
 */
package com.torletor.lib_common.commonui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.R;

import java.util.List;
import java.util.Objects;

import unnamed.ListUtil;

public final class MoreMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  public MoreMenuAdapter(List<String> items) {
    super(R.layout.common_item_dialog_menu_lay, ListUtil.asMutableList(Objects.requireNonNull(items)));
  }

  @Override
  public void convert(BaseViewHolder holder, String item) {
    holder = (BaseViewHolder)Objects.requireNonNull(holder);
    item = (String)Objects.requireNonNull(item);
    holder.setText(R.id.tvMenuDesc, item);
  }
}
