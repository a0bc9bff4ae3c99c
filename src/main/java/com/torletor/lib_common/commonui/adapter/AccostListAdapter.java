/*
 * Shows accost entries with a name and a check icon, and reports every check toggle to an optional
 * listener. The click handler sets the new icon on the view directly and does not notify the
 * adapter, so no row is rebound by a tap.
 */
package com.torletor.lib_common.commonui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_http.bean.AccostListBean;

import java.util.List;

import unnamed.ClickGuard;

/**
 * 打招呼列表适配器
 */
public class AccostListAdapter extends BaseQuickAdapter<AccostListBean.AccostBean, BaseViewHolder> {
    //监听
    public interface OnAccostCheckListener {
        void onAccostCheck(AccostListBean.AccostBean accostBean);
    }

    //监听
    public OnAccostCheckListener listener;


    public AccostListAdapter(List<AccostListBean.AccostBean> datas) {
        super(R.layout.common_item_dialog_accost_lay, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, AccostListBean.AccostBean accostBean) {
        //设置圆角
        DetailBindingAdaptersKt.commonViewRadius(holder.getView(R.id.iv_item_accost), 10);

        //名称
        holder.setText(R.id.iv_accost_name,accostBean.getUserName());

        //勾选
        ImageView ivCheckView = holder.getView(R.id.iv_accost_check);
        // Both the icon and the click handler are reset on each bind, because row views are reused
        // and the handler must act on the bean now shown.
        ivCheckView.setImageResource(accostBean.getCheck()? R.mipmap.accost_check:R.mipmap.accost_un_check);
        ivCheckView.setOnClickListener(new View.OnClickListener() {
            // The flag is toggled, the icon updated and the listener told.
            @Override
            public void onClick(View v) {
                // A tap that ClickGuard counts as too fast changes nothing and reaches no
                // listener.
                if (ClickGuard.isFastClick()) return;
                //选择状态
                accostBean.setCheck(!accostBean.getCheck());
                ivCheckView.setImageResource(accostBean.getCheck()? R.mipmap.accost_check:R.mipmap.accost_un_check);
                // The listener sees the bean after its flag has flipped; with no listener set, the
                // toggle only changes the bean.
                if (listener != null) listener.onAccostCheck(accostBean);
            }
        });
    }



    public void setListener(OnAccostCheckListener listener) {
        this.listener = listener;
    }
}
