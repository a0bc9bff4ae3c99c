/*
 * Binds one contact row per attention entry: the avatar, the nickname, an age and gender badge, a
 * tap on the whole row that opens that user's home page, and an action view whose visibility
 * depends on the adapter-wide mode. The action view's clicks are not handled here. The constructor
 * registers its id with the base adapter, so those clicks go to whatever item-child click listener
 * the owning screen sets.
 */
package com.torletor.module_minecenter.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.AttentionBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.List;

import unnamed.Navigator;

public final class ContactAdapter extends BaseQuickAdapter<AttentionBean.ListBean, BaseViewHolder> {

    /**
     * Decides for every row whether the action view is shown, and only values 1 and 3 show it. The
     * field is public and is read at bind time, so after it changes the rows must be rebound, for
     * example with notifyDataSetChanged, before the screen reflects the new value.
     */
    public int mode;

    public ContactAdapter(@NonNull List<AttentionBean.ListBean> data, int mode) {
        super(MineCenterResources.MinecenterResourceIdsMain.contactItemLayout, data);
        this.mode = mode;
        addChildClickViewIds(MineCenterResources.Id.actionView);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull AttentionBean.ListBean item) {
        // 头像
        ImageView avatar = holder.getView(MineCenterResources.Id.avatarImage);
        GlideHelper.load(
                getContext(),
                item.getAvatar(),
                MineCenterResources.Id2.avatarPlaceholder,
                avatar
        );

        // 昵称
        holder.setText(MineCenterResources.Id.nicknameText, item.getUserName());

        // 年龄性别
        LinearLayout genderLayout = holder.getView(com.torvavio.lib_middle.ResourceIds.Id.genderLayout);
        ImageView ivGender = holder.getView(com.torvavio.lib_middle.ResourceIds.Id.genderIcon);
        TextView tvAge = holder.getView(com.torvavio.lib_middle.ResourceIds.Id.ageText);

        // The badge appears only when the age is positive and sex is 0 or 1. For example, age 0
        // with sex 1 hides it, and so does age 25 with sex 2.
        if (item.getAge() > 0 && (item.getSex() == 0 || item.getSex() == 1)) {
            holder.setVisible(com.torvavio.lib_middle.ResourceIds.Id.genderLayout, true);
            tvAge.setText(String.valueOf(item.getAge()));
            if (item.getSex() == 0) {
                genderLayout.setBackgroundResource(MineCenterResources.DrawableIds2.bgFemale);
                ivGender.setImageResource(MineCenterResources.Id2.iconFemale);
                tvAge.setTextColor(Color.parseColor("#F4799F"));
            } else {
                genderLayout.setBackgroundResource(MineCenterResources.DrawableIds2.bgMale);
                ivGender.setImageResource(MineCenterResources.Id2.iconMale);
                tvAge.setTextColor(Color.parseColor("#2A7DFF"));
            }
        } else {
            holder.setVisible(com.torvavio.lib_middle.ResourceIds.Id.genderLayout, false);
        }

        // 点击跳转
        ConstraintLayout layout = holder.getView(com.torvavio.lib_middle.ResourceIds.Id.itemLayout);
        // The listener is set again on every bind, so a recycled row always opens the user whose
        // id belongs to its current item. The id is passed as a string.
        layout.setOnClickListener(v -> Navigator.openUserHome(
                Navigator.INSTANCE,
                String.valueOf(item.getId()),
                null, null, 6, null
        ));

        // 按钮：mode 为 1 或 3 时显示
        if (mode == 1 || mode == 3) {
            holder.setVisible(MineCenterResources.Id.actionView, true);
        } else {
            holder.setVisible(MineCenterResources.Id.actionView, false);
        }
    }
}
