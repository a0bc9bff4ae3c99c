/*
 * Binds blocked users into rows with avatar, name, signature and an age/sex badge. The action
 * child view is registered so the host handles it through the base adapter's child-click callback.
 */
package com.torletor.module_minecenter.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.BlackUserBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.List;

import kotlin.text.StringsKt;

public final class BlackListAdapter extends BaseQuickAdapter<BlackUserBean.ListBean, BaseViewHolder> {

    public BlackListAdapter(List<BlackUserBean.ListBean> data) {
        super(MineCenterResources.MinecenterResourceIdsMain.layoutBlackListItem, data);
        addChildClickViewIds(MineCenterResources.Id.idBlackAction);
    }

    @Override
    public void convert(BaseViewHolder helper, BlackUserBean.ListBean item) {
        GlideHelper.load(getContext(), item.getAvatar(), helper.getView(MineCenterResources.Id.idAvatar));
        String userName = item.getUserName();
        // When fkd.Q3 holds for the name, "用户" (user) plus the uid is shown instead; uid 1024
        // gives "用户1024".
        helper.setText(MineCenterResources.Id.idBlackUserName,
                StringsKt.isBlank(userName) ? "用户" + item.getUid() : userName);

        String signature = item.getSignature();
        // The fallback signature reads "this person is low-key and has no signature yet".
        helper.setText(MineCenterResources.Id.idSignature,
                StringsKt.isBlank(signature) ? "这个人很低调，还没有签名" : signature);

        TextView ageSex = helper.getView(MineCenterResources.Id.idAgeSex);
        // Age is shown only when positive; age 0 gives an empty text, but the badge stays visible
        // for sex 0 or 1.
        ageSex.setText(item.getAge() > 0 ? String.valueOf(item.getAge()) : "");
        // Sex 0 gets the male background and icon, 1 the female ones, and any other value hides
        // the whole badge, age included; visibility is set in each branch because rows are
        // recycled.
        switch (item.getSex()) {
            case 0:
                ageSex.setVisibility(View.VISIBLE);
                ageSex.setBackgroundResource(MineCenterResources.DrawableIds2.drawableMaleBg);
                ageSex.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        MineCenterResources.Id2.iconMale, 0, 0, 0
                );
                break;
            case 1:
                ageSex.setVisibility(View.VISIBLE);
                ageSex.setBackgroundResource(MineCenterResources.DrawableIds2.drawableFemaleBg);
                ageSex.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        MineCenterResources.Id2.iconFemale, 0, 0, 0
                );
                break;
            default:
                ageSex.setVisibility(View.GONE);
                break;
        }
    }
}
