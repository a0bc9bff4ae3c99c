/*
 * Banner adapter for gift broadcasts. Each TvBean page shows fixed applause text, a colored line
 * naming sender, receiver and gift, and the gift icon. The hint view on every page runs
 * onUpWallClick, which checks for a fast click, logs an analytics event and calls
 * Navigator.openGiftTvSet.
 */
package com.torletor.module_main.widge.drag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.utils.StringUtil;
import com.torletor.lib_http.bean.TvListBean;
import com.torletor.module_main.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.Objects;

import unnamed.Analytics;
import unnamed.Navigator;
import unnamed.ClickGuard;

public final class HomeTopBannerAdapter extends BannerAdapter<TvListBean.TvBean, HomeTopBannerAdapter.ChatDragHolder> {

    public HomeTopBannerAdapter(List<TvListBean.TvBean> list) {
        super(list);
    }

    @Override
    public void onBindView(
            ChatDragHolder chatDragHolder, TvListBean.TvBean tvBean, int position, int size) {
        // The content text is the same for every page; only the name line and the icon depend on
        // the bean.
        chatDragHolder.getContentView().setText("掌声祝福👏👏👏");
        // SpanUtils builds the line for the user name view, and create() writes the result into
        // that view. Each setForegroundColor colors the segment appended just before it. The names
        // and the joining word get color_3D3D3D, and the bracketed gift name gets color_F4799F.
        SpanUtils spanUtils = SpanUtils.with(chatDragHolder.getUserNameView());
        spanUtils.append(StringUtil.getNickFilter(tvBean.getUserName(), true))
                .setForegroundColor(ContextCompat.getColor(GApplication.appContext, R.color.color_3D3D3D))
                .append("送给")
                .setForegroundColor(ContextCompat.getColor(GApplication.appContext, R.color.color_3D3D3D))
                .append(StringUtil.getNickFilter(tvBean.getReceiveName(), true))
                .setForegroundColor(ContextCompat.getColor(GApplication.appContext, R.color.color_3D3D3D))
                .append("【" + tvBean.getGiftName() + "】")
                .setForegroundColor(ContextCompat.getColor(GApplication.appContext, R.color.color_F4799F))
                .append("")
                .create();

        // A static method reference, so the listener ignores the bound page and behaves the same
        // on every page; it is set again on each bind.
        chatDragHolder.getHintView().setOnClickListener(HomeTopBannerAdapter::onUpWallClick);

        // The gift icon URL loads into ivTvGiftIcon, with the application object as context.
        GlideHelper.load(KotlinUtilKt.getApplication(),
                tvBean.getGiftIcon(), chatDragHolder.getGiftIconView());
    }

    @Override
    public ChatDragHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = Objects.requireNonNull(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_item_home_tv_lay, parent, false)
        );
        return new ChatDragHolder(view);
    }

    /**
     * Returns early when ClickGuard reports a fast click, so quick repeated taps neither log the
     * event nor navigate again.
     */
    public static void onUpWallClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The event is logged before navigation, so each tap that passes the guard records
        // click_upwall.
        Analytics.onEvent(Analytics.INSTANCE, "click_upwall", null, 2, null);

        Navigator.INSTANCE.openGiftTvSet();
    }

    /**
     * Looks up the five item views by id once per inflated item; the getters expose them to
     * onBindView.
     */
    public final class ChatDragHolder extends RecyclerView.ViewHolder {

        public final ImageView headView;
        public final ImageView giftIconView;
        public final TextView userNameView;
        public final TextView contentView;
        public final TextView hintView;

        public ChatDragHolder(View itemView) {
            super(itemView);

            View findViewById = itemView.findViewById(R.id.ivHead);
            headView = (ImageView) findViewById;

            View findViewById2 = itemView.findViewById(R.id.ivTvGiftIcon);
            giftIconView = (ImageView) findViewById2;

            View findViewById3 = itemView.findViewById(R.id.tvUserName);
            userNameView = (TextView) findViewById3;

            View findViewById4 = itemView.findViewById(R.id.tvContent);
            contentView = (TextView) findViewById4;

            View findViewById5 = itemView.findViewById(R.id.tvTopTvHint);
            hintView = (TextView) findViewById5;
        }

        public final ImageView getHeadView() {
            return headView;
        }

        public final ImageView getGiftIconView() {
            return giftIconView;
        }

        public final TextView getContentView() {
            return contentView;
        }

        public final TextView getHintView() {
            return hintView;
        }

        public final TextView getUserNameView() {
            return userNameView;
        }
    }
}
