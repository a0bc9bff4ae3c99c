/*
 * Binds contact entries into chat rows showing avatar, online dot, display name, age tag and a
 * degree label whose color depends on its value. convert wires the avatar only when an avatar
 * listener is set, but always wires the detail view. Both clicks go through static handlers that
 * drop clicks ClickGuard flags as fast, then invoke the listener only if it is non-null. Whether
 * the avatar is clickable is decided at bind time, so a listener set later reaches a row only when
 * that row is next bound.
 */
package com.torvavio.lib_middle.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.QmdChatListBean.QmInfoBean;
import com.torvavio.lib_middle.ResourceIds;

import java.util.List;

import unnamed.ClickGuard;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QmdChatAdapter extends BaseQuickAdapter<QmInfoBean, BaseViewHolder> {

    public Function1<? super QmInfoBean, Unit> detailClickListener;
    public Function1<? super QmInfoBean, Unit> avatarClickListener;

    public QmdChatAdapter(List<QmInfoBean> data) {
        super(ResourceIds.MiddleResLayouts.item_qmd_chat, data);
    }

    public static void handleDetailClick(QmdChatAdapter adapter, QmInfoBean item, View view) {
        // A fast repeat tap returns before any listener runs. A null listener makes the call a
        // no-op.
        if (ClickGuard.isFastClick()) return;
        if (adapter.detailClickListener != null) {
            adapter.detailClickListener.invoke(item);
        }
    }

    public static void handleAvatarClick(QmdChatAdapter adapter, QmInfoBean item, View view) {
        if (ClickGuard.isFastClick()) return;
        if (adapter.avatarClickListener != null) {
            adapter.avatarClickListener.invoke(item);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, QmInfoBean item) {
        ImageView img = holder.getView(ResourceIds.Id.iv_avatar);
        GlideHelper.load(getContext(), item.getAvatar(), ResourceIds.ResourceGroupOne.ic_default_avatar, img);
        // 头像点击事件
        if (avatarClickListener != null) {
            // The lambda captures this bind's item, so each convert re-targets a reused holder to
            // its current item.
            img.setOnClickListener(v -> handleAvatarClick(this, item, v));
        } else {
            img.setClickable(false);
        }

        // The online dot shows only when getOnline() is exactly 1; any other value hides it.
        holder.setVisible(ResourceIds.Id.iv_online, item.getOnline() == 1);
        // 标题
        String notes = TextUtils.isEmpty(item.getNotes()) ? item.getUserName() : item.getNotes();
        // Notes win over the user name unless TextUtils.isEmpty is true for them (null or ""), in
        // which case the user name is shown.
        holder.setText(ResourceIds.Id.tv_name, notes);
        TextView indicators = holder.getView(ResourceIds.Id.tv_age);
        // The tag shows only for positive ages, e.g. 25 shows "25岁"; zero or below sets GONE so it
        // takes no space. The background, compound drawables and text color are set again on every
        // positive bind.
        if (item.getAge() > 0) {
            indicators.setVisibility(View.VISIBLE);
            indicators.setText(item.getAge() + "岁");
            indicators.setBackgroundResource(ResourceIds.Drawable3.bg_age_tag);
            indicators.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            indicators.setTextColor(Color.parseColor("#4E5969"));
        } else {
            indicators.setVisibility(View.GONE);
        }
        // 心动度
        holder.setText(ResourceIds.Id.tv_degree, "心动 " + item.getDegree() + "℃");
        // The color is chosen from the same degree value that was just written into the label.
        setDegreeColor(holder, item.getDegree());
        View detailContainer = holder.getView(ResourceIds.Id.iv_detail);
        // This is wired on every bind whether or not a listener exists. handleDetailClick checks
        // for null only at click time.
        detailContainer.setOnClickListener(v -> handleDetailClick(this, item, v));
    }

    /**
     * There are three bands with inclusive upper bounds. 10 and below (negatives included) get the
     * first color, above 10 up to 100 (e.g. 10.5 or 100) the second, and anything above 100 the
     * third.
     */
    public final void setDegreeColor(BaseViewHolder holder, double degree) {
        int color;
        if (degree <= 10) {
            color = Color.parseColor("#C26A1B");
        } else if (degree <= 100) {
            color = Color.parseColor("#B85C0C");
        } else {
            color = Color.parseColor("#9E4706");
        }
        holder.setTextColor(ResourceIds.Id.tv_degree, color);
    }

    public final void setAvatarClickListener(Function1<? super QmInfoBean, Unit> listener) {
        this.avatarClickListener = listener;
    }

    /**
     * handleDetailClick reads this field at click time, so a new listener applies to already bound
     * rows at once.
     */
    public final void setDetailClickListener(Function1<? super QmInfoBean, Unit> listener) {
        this.detailClickListener = listener;
    }
}
