/*
 * Customizes the base one-to-one chat screen: it supplies its own layout, draws content behind a
 * colored status bar and pads a placeholder view down by the status bar height. When the view is
 * created, the status bar is made see-through before the padding is applied. In initView the base
 * setup runs first, then the item click listener is attached, the fragment registers with the
 * default EventBus, the back arrow finishes the host activity and the input bar's KeFu view is
 * shown. A SysMsgErrBean event reveals the load-error text, and a SendImgMsgEvent opens a
 * single-image picker whose result goes out through the chat input; registration lasts until
 * onDestroy.
 */
package com.torletor.module_chat.view.frag;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torletor.lib_common.bean.SendImgMsgEvent;
import com.torletor.module_chat.R;
import com.tencent.qcloud.tuicore.component.custom.cusbean.SysMsgErrBean;
import com.tencent.qcloud.tuikit.tuichat.custom.ChatBaseLifecycleActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.util.TUIPicImgUtils;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class KeFuMsgFragment extends TUIC2CChatFragment {

    /**
     * Pushes the content of status_bar_view below the system status bar; this is skipped when the
     * layout lacks that view or the height comes out as zero.
     */
    public final void applyStatusBarPadding() {
        View view = baseView.findViewById(R.id.status_bar_view);
        if (view != null) {
            int statusBarHeight = getStatusBarHeight();
            if (statusBarHeight > 0) {
                view.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    /**
     * Static so the back-button listener can call it; the clicked view is not used, and nothing
     * happens once the fragment is no longer attached to an activity.
     */
    public static void closeFragment(KeFuMsgFragment fragment, View view) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Reads the platform status_bar_height dimension in pixels; getIdentifier returns 0 when the
     * name is not found, and then the module's default dimension is used instead.
     */
    private final int getStatusBarHeight() {
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height;
        if (identifier > 0) {
            height = getResources().getDimensionPixelSize(identifier);
        } else {
            height = 0;
        }
        if (height > 0) {
            return height;
        }
        // Fall back to the module's own dimension when the system value is unavailable
        return getResources().getDimensionPixelSize(R.dimen.status_bar_height_default);
    }

    private final void initData() {
        chatView.getMessageLayout().setOnItemClickListener(new ItemClickListener());
    }

    /**
     * Callback target of the image picker; only the first Uri in the list is sent, and nothing
     * happens while the chat view or its input layout is absent.
     */
    public static void sendPickedImage(KeFuMsgFragment fragment, List<? extends Uri> uris) {
        ChatView chatView = fragment.chatView;
        if (chatView != null) {
            InputView inputLayout = chatView.getInputLayout();
            if (inputLayout != null) {
                inputLayout.sendImgMsg(uris.get(0));
            }
        }
    }

    /**
     * Returns early without an activity or window. The layout flags let content draw under the
     * status bar, and the translucent flag must be cleared for setStatusBarColor to take effect.
     */
    public final void setTransparentStatusBar() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.setDecorFitsSystemWindows(false);
        } else {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.status_bar_color));
        // 8192 requests dark status bar icons
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 8192);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_ke_fu_msg;
    }

    @Override
    public void initView() {
        super.initView();
        initData();
        // The guard keeps a repeated initView call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ImageView imageView = (ImageView) baseView.findViewById(R.id.iv_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                closeFragment(KeFuMsgFragment.this, it);
            }
        });
        ChatView chatView = this.chatView;
        if (chatView != null) {
            InputView inputLayout = chatView.getInputLayout();
            if (inputLayout != null) {
                inputLayout.showKeFuView(true);
            }
        }
    }

    /**
     * Delivered on the main thread because it changes view visibility; isAdded drops events that
     * arrive after the fragment has left its activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void msgLoadErrEvent(SysMsgErrBean event) {
        if (isAdded()) {
            TextView textView = (TextView) baseView.findViewById(R.id.tv_msg_load_err);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops holding this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base view is built, so baseView can be searched for status_bar_view.
        setTransparentStatusBar();
        applyStatusBarPadding();
    }

    /**
     * Without a thread mode, this runs on the posting thread. The host activity must be a
     * ChatBaseLifecycleActivity for the cast to succeed, and the 1 limits the picker to a single
     * image.
     */
    @Subscribe
    public final void sendImgEvent(SendImgMsgEvent event) {
        TUIPicImgUtils.pickImagesChatImg((ChatBaseLifecycleActivity) getActivity(), 1,
                list -> sendPickedImage(this, list));
    }
}
