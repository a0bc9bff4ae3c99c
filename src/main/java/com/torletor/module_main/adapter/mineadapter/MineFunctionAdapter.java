/*
 * Renders the rows of the user's own function list. Each bean's numeric function type picks an
 * icon and a fixed title, its red-point flag toggles an unread badge, and every row except the
 * first shows a top divider line. Taps on a row go through ClickGuard and are then forwarded, with
 * the bound bean, to the single listener in itemClickListener. That listener is set through
 * setItemClickListener or by assigning the public field, and while it is null taps are ignored.
 */
package com.torletor.module_main.adapter.mineadapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.module_main.R;
import com.torletor.module_main.bean.MineFunctionBean;

import java.util.List;

import unnamed.ClickGuard;

/**
 * 我的页面功能列表适配器
 */
public final class MineFunctionAdapter extends BaseQuickAdapter<MineFunctionBean, BaseViewHolder> {

    /**
     * 点击监听
     */
    public OnItemClickListener2 itemClickListener;

    /**
     * 构造方法（传入数据列表）
     */
    public MineFunctionAdapter(List<MineFunctionBean> dataList) {
        super(R.layout.item_lay_mine_function, dataList);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder,  MineFunctionBean item) {
        // The divider is hidden only at layout position 0, so the list starts without a line above
        // its first row.
        baseViewHolder.setVisible(R.id.idTopLine,baseViewHolder.getLayoutPosition()!=0);
        // Types 1 to 11 each set both icon and title; any other value sets neither, so a recycled
        // holder keeps whatever icon and text it showed before.
        switch (item.getFunctionType()) {
            case 1://个人信息认证中心

                baseViewHolder.setImageResource(R.id.ivMineFunctionItem,R.mipmap.mine_fun_icon_zrrz);
                baseViewHolder.setText(R.id.tvMineFunctionName,"认证中心");
                break;
            case 2://谁看过我，
                baseViewHolder.setImageResource(R.id.ivMineFunctionItem,R.mipmap.mine_fun_icon_skgw);
                baseViewHolder.setText(R.id.tvMineFunctionName,"谁看过我");

                break;
            case 3://美颜设置，
                baseViewHolder.setImageResource(R.id.ivMineFunctionItem,R.mipmap.mine_fun_icon_mysz);
                baseViewHolder.setText(R.id.tvMineFunctionName,"美颜设置");
                break;
            case 4://搭讪设置，
                baseViewHolder.setImageResource(R.id.ivMineFunctionItem,R.mipmap.mine_fun_icon_dssz);
                baseViewHolder.setText(R.id.tvMineFunctionName,"搭讪设置");

                break;
            case 5://我的客服，
                baseViewHolder.setImageResource(R.id.ivMineFunctionItem,R.mipmap.mine_fun_icon_help);
                baseViewHolder.setText(R.id.tvMineFunctionName,"我的客服");
                break;
            case 6://设置，
                baseViewHolder.setImageResource(R.id.ivMineFunctionItem,R.mipmap.mine_fun_icon_setting);
                baseViewHolder.setText(R.id.tvMineFunctionName,"设置");
                break;
            case 7://会员中心，
                baseViewHolder.setImageResource(R.id.ivMineFunctionItem,R.mipmap.mine_fun_icon_hyzx);
                baseViewHolder.setText(R.id.tvMineFunctionName,"会员中心");
                break;
            case 8://我的收益，
                baseViewHolder.setImageResource(R.id.ivMineFunctionItem,R.mipmap.mine_fun_icon_hyzx);
                baseViewHolder.setText(R.id.tvMineFunctionName,"我的收益");

                break;
            case 9://福利中心
                baseViewHolder.setImageResource(R.id.ivMineFunctionItem,R.mipmap.mine_fun_icon_flzx);
                baseViewHolder.setText(R.id.tvMineFunctionName,"福利中心");
                break;
            case 10://邀请好友，
                baseViewHolder.setImageResource(R.id.ivMineFunctionItem,R.mipmap.mine_fun_icon_yqhy);
                baseViewHolder.setText(R.id.tvMineFunctionName,"邀请好友");

                break;
                case 11://收费设置，
                baseViewHolder.setImageResource(R.id.ivMineFunctionItem,R.mipmap.mine_fun_icon_sfsz);
                baseViewHolder.setText(R.id.tvMineFunctionName,"收费设置");
                break;
        }

        // Set on every bind regardless of type, so the badge always matches the current bean.
        baseViewHolder.setVisible(R.id.unReadRedPoint,item.isShowRedPoint());

        ConstraintLayout itemLay = baseViewHolder.getView(R.id.conMineFunctionItem);
        // A new listener is attached on each bind and replaces the previous one, so a tap reports
        // the bean most recently bound to this row.
        itemLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickGuard reports a fast click, the tap is dropped before any listener is
                // reached.
                if (ClickGuard.isFastClick()) return;
                // The field is read at tap time, so a listener set after binding still receives
                // taps on rows already shown.
                if (itemClickListener!=null){
                    itemClickListener.onItemClick(item);
                }
            }
        });

    }

    /**
     * bean数据返回
     */
    public interface OnItemClickListener2 {
        /**
         * Receives the bound bean rather than a position, so the handler can read its function
         * type directly.
         */
        void onItemClick(MineFunctionBean item);
    }

    /**
     * 设置点击监听器
     */
    public final void setItemClickListener(OnItemClickListener2 listener) {
        // Replaces any earlier listener; passing null stops click delivery because the click
        // handler checks for null.
        this.itemClickListener = listener;
    }

}
