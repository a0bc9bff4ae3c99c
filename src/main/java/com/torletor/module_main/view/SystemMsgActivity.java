/*
 * Shows the system message screen as a list. The adapter is created lazily on first access and
 * kept for the activity's life. initView wires the back button, the title, the system bar insets
 * and the list, and then gives the adapter an empty view.
 */
package com.torletor.module_main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.SystemMsgAdapter;
import com.torletor.module_main.databinding.MainActSystemMsgLayBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;
import kotlin.Lazy;

/**
 * 系统消息页（官方小秘书）。
 */
public final class SystemMsgActivity extends BaseBindingActivity<MainActSystemMsgLayBinding> {

    /**
     * LazyKt.lazy builds the adapter with an empty list at most once, and getAdapter casts the
     * untyped Lazy value back.
     */
    public final Lazy adapterLazy = LazyKt.lazy(() -> new SystemMsgAdapter(new ArrayList<>()));

    @Override
    public int initContentView() {
        return R.layout.main_act_system_msg_lay;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        View rootView = getBinding().getRoot();
        ImageView tvBack = rootView.findViewById(R.id.tvBack);
        tvBack.setOnClickListener(view -> finish());
        ((TextView) rootView.findViewById(R.id.tvTitle)).setText("官方小秘书");
        // The recycler view is the only target passed, as a padding target, for system bar insets.
        SystemBarInsetHelper.apply(rootView,
                new SystemBarInsetHelper.Target[]{SystemBarInsetHelper.padding(getBinding().recyclerView)});
        LayoutManagerUtils.setRvLayoutVer(KotlinUtilKt.getApplication(), getBinding().recyclerView);
        getBinding().recyclerView.setAdapter(getAdapter());
        // EmptyView is built with the activity as its context, unlike the layout setup above,
        // which uses the application context.
        getAdapter().setEmptyView(new EmptyView(this));
    }

    public final SystemMsgAdapter getAdapter() {
        return (SystemMsgAdapter) adapterLazy.getValue();
    }

    // 填充 21 条占位数据
    public final void loadTestMessages() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            data.add("BBB_" + i);
        }
        getAdapter().setList(data);
    }
}
