/*
 * Shows a camera preview through the Tencent TRTC SDK. onCreate registers with EventBus, obtains
 * the shared TRTCCloud and attaches a listener. Once camera permission is held, either at once or
 * later through onPermissionsGranted, it binds views and enters room 0 as anchor with front-camera
 * preview and microphone capture. RemoteVideoListener keeps remoteUserIds in step with remote
 * video availability and maps those IDs by index onto the views in remoteViews. onDestroy
 * unregisters from EventBus, then stops streams, clears the listener, drops the reference and
 * destroys the shared instance.
 */
package com.torletor.module_minecenter.view.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torletor.lib_resources.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.torletor.lib_common.commonui.utils.StringUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * 美颜设置页面：基于腾讯云 TRTC SDK 进入房间并进行本地视频预览。
 *
 * @see BeautyBaseActivity
 * @see TRTCCloud
 * @see TRTCCloudListener
 */
public class SetBeautyActivity extends BeautyBaseActivity implements View.OnClickListener {

    // --- 控件定义 ---
    /** 本地视频预览视图 */
    public TXCloudVideoView localView;

    // --- 成员变量 ---
    /** TRTC SDK 核心对象，封装所有音视频通信接口 */
    public TRTCCloud trtcCloud;
    /** 远端用户 ID 列表 */
    public List<String> remoteUserIds = new ArrayList<>();
    /** 远端用户视频视图列表 */
    public List<TXCloudVideoView> remoteViews = new ArrayList<>();

    /**
     * 页面创建时调用，初始化所有组件。
     *
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_beauty_layout);
        EventBus.getDefault().register(this);
        // 设置沉浸式状态栏
        initStatusBar();

        // 1. 初始化核心引擎
        trtcCloud = TRTCCloud.sharedInstance(getApplicationContext());
        // Attached before any room is entered, so error, video-availability and exit callbacks
        // caused by enterRoom reach this listener.
        trtcCloud.setListener(new RemoteVideoListener(this));

        // 2. 权限检查后初始化视图并开始视频预览
        if (checkCameraPermission()) {
            // bindViews must run before startDefaultRoom because enterRoom hands localView to
            // startLocalPreview. When permission is missing here, onPermissionsGranted runs the
            // same pair later.
            bindViews();
            startDefaultRoom();
        }
    }

    /** 权限回调：申请成功后初始化 */
    @Override
    public void onPermissionsGranted() {
        bindViews();
        startDefaultRoom();
    }

    /** 初始化所有视图组件及事件绑定 */
    public final void bindViews() {
        localView = findViewById(R.id.trtc_local_video_view);
        findViewById(R.id.iv_left_arrow).setOnClickListener(this);
        findViewById(R.id.iv_right_arrow).setOnClickListener(this);
        findViewById(R.id.iv_right_coni).setOnClickListener(this);
    }

    @Subscribe
    public void beautySetCloseEvent(String strMag) {
        if (StringUtil.isNotEmpty(strMag)) {
            strMag.equals("Rtc_Close_Beauty");
        }
    }

    /** 美颜/关闭按钮点击事件处理 */
    public final void onCloseBeautyClick() {
    }

    /** 启动默认房间进行本地视频预览 */
    public final void startDefaultRoom() {
        // Room and user are both the string "0", and that string also becomes the userSig inside
        // enterRoom.
        enterRoom("0", "0");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left_arrow) {
            // 左箭头暂无处理
        } else if (id == R.id.iv_right_arrow) {
            // 右箭头暂无处理
        } else if (id == R.id.iv_right_coni) {
            onCloseBeautyClick();
        }
    }

    /**
     * 进入房间并开启本地预览与音频采集
     *
     * @param roomId 房间号字符串，转换为整数使用
     * @param userId 用户 ID，同时用作 UserSig
     */
    public final void enterRoom(String roomId, String userId) {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = 0;
        params.userId = userId;
        // The room string goes through Integer.parseInt, so it must be a decimal integer or a
        // NumberFormatException is thrown before any preview starts.
        params.roomId = Integer.parseInt(roomId);
        params.userSig = params.userId; // UserSig 直接使用 userId
        params.role = TRTCCloudDef.TRTCRoleAnchor;                // 设置角色为主播，支持推拉流

        // 1. 使用前置摄像头开启本地预览
        trtcCloud.startLocalPreview(true, localView);
        // 2. 开启本地麦克风采集
        trtcCloud.startLocalAudio(2);
        // 3. 进入房间
        trtcCloud.enterRoom(params, 1);
    }

    /**
     * Stops streams and clears the listener only while a TRTCCloud is held, but always nulls the
     * field and destroys the shared instance. A second call therefore skips stopRtc and only
     * destroys again.
     */
    public final void destroyRtc() {
        if (trtcCloud != null) {
            stopRtc();
            trtcCloud.setListener(null);
        }
        trtcCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    /**
     * 挂断并停止推流
     * <p>执行顺序：先停止所有远端视图 -> 关闭本地音频采集 -> 停止本地预览 -> 退出房间。</p>
     */
    public final void stopRtc() {
        // Returns without doing anything once destroyRtc has set trtcCloud to null.
        if (trtcCloud == null) return;
        trtcCloud.stopAllRemoteView();
        trtcCloud.stopLocalAudio();
        trtcCloud.stopLocalPreview();
        trtcCloud.exitRoom();
    }

    @Override
    public void onDestroy() {
        // The order is super.onDestroy, then EventBus unregistration, then RTC teardown through
        // destroyRtc.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        destroyRtc();
    }

    /**
     * 远端视频事件监听器
     * <p>负责远端视频流的订阅与视图显示</p>
     */
    public class RemoteVideoListener extends TRTCCloudListener {
        /**
         * onError reads the activity through this weak reference and ignores the error once the
         * activity has been collected.
         */
        public WeakReference<SetBeautyActivity> activityRef;

        public RemoteVideoListener(SetBeautyActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            SetBeautyActivity activity = activityRef.get();
            if (activity == null) return;
            // Only this one error code leads to stopRtc; every other error code is ignored.
            if (errCode == -3301) {
                // 进房失败时停止本地音视频并退出房间
                onRoomError(activity);
            }
        }

        /**
         * 用户视频可用状态变更回调
         * <p>当远端用户开启或关闭视频流时触发，随后刷新视图分配。</p>
         *
         * @param userId         变更用户的唯一标识
         * @param available      true 表示画面可用（开启视频），false 表示画面结束（关闭视频或下麦）
         */
        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            if (available) {                                            //如果远端用户的视频流开启
                // Adds without a duplicate check, so two available=true callbacks for the same
                // user put the ID in twice. The remove below takes out only the first copy.
                remoteUserIds.add(userId);
            } else if (remoteUserIds.contains(userId)) {
                remoteUserIds.remove(userId);
                // Stops the big-stream rendering for that user after the ID has left the list.
                getTrtcCloud(SetBeautyActivity.this).stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG); // 停止拉取远端大画面
            }

            refreshVideoViews();    //设置画面视图
        }

        @Override
        public void onExitRoom(int reason) {
            // On leaving the room every tracked user is dropped, so the refresh below hides every
            // view slot.
            remoteUserIds.clear();
            refreshVideoViews();
        }

        public final void refreshVideoViews() {
            // Index i pairs the i-th user ID with the i-th view. A slot whose ID is empty is
            // hidden too, and users beyond the number of views get no view.
            if (getRemoteUserIds(SetBeautyActivity.this).size() > 0) {
                // The loop covers the view slots in remoteViews. Example: 2 users with six slots
                // show slots 0–1 and hide slots 2–5.
                for (int i = 0; i < getRemoteViews(SetBeautyActivity.this).size(); i++) {
                    if (i < getRemoteUserIds(SetBeautyActivity.this).size()
                            && !TextUtils.isEmpty(getRemoteUserIds(SetBeautyActivity.this).get(i))) {
                        getRemoteViews(SetBeautyActivity.this).get(i).setVisibility(View.VISIBLE);
                        getTrtcCloud(SetBeautyActivity.this).startRemoteView(getRemoteUserIds(SetBeautyActivity.this).get(i),
                                TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, getRemoteViews(SetBeautyActivity.this).get(i));
                    } else {
                        getRemoteViews(SetBeautyActivity.this).get(i).setVisibility(View.GONE);
                    }
                }
            } else {
                // With no remote users, all slots are hidden.
                for (int i = 0; i < getRemoteViews(SetBeautyActivity.this).size(); i++) {
                    getRemoteViews(SetBeautyActivity.this).get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Makes the status bar transparent, lays content out underneath it, and requests dark status
     * bar icons through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
     */
    private void initStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Called from RemoteVideoListener.onError with the activity taken from its weak reference.
     */
    public static void onRoomError(SetBeautyActivity activity) {
        activity.stopRtc();
    }

    /**
     * Returns the activity's live list rather than a copy, so the listener's add, remove and clear
     * calls change the activity's state directly.
     */
    public static List<String> getRemoteUserIds(SetBeautyActivity activity) {
        return activity.remoteUserIds;
    }

    public static List<TXCloudVideoView> getRemoteViews(SetBeautyActivity activity) {
        return activity.remoteViews;
    }

    public static TRTCCloud getTrtcCloud(SetBeautyActivity activity) {
        return activity.trtcCloud;
    }
}
