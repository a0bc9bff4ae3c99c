/*
 * Shows the detail screen for a one-tap or bulk greeting sent to a list of recipients, and lets
 * the sender follow it up with one extra free message. initData reads the recipients, timestamps,
 * material and an optional greeting text from the intent. It falls back to metadata cached in
 * GreetingNotifyStore under notifyKey, then calls loadGreeting, which shows the material and, for
 * an auto-send with recipients, starts sendToAll once. sendToAll sends through the view model and
 * records the outcome in GreetingNotifyStore; a pending result starts pollRunnable, which re-reads
 * that store while the screen is resumed. The follow-up path (trySend, sendVoice) sends one IM
 * message per recipient through GroupGreetingExtraSender and reports counts to onSendResult, while
 * sendingFlag, extraSent and the charm fields decide the follow-up controls in updateSendUi.
 */
package com.torletor.module_chat.view.act;

import kotlin.ranges.RangesKt;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.AccostStateManager;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.module_chat.databinding.ChatActGroupGreetingBinding;
import com.torletor.module_chat.view.viewmodel.GroupGreetingViewModel;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.UserSession;
import unnamed.Navigator;
import unnamed.ClickGuard;
import unnamed.GreetingNotifyStore;
import unnamed.GreetingStatusQuery;
import unnamed.GreetingUser;
import unnamed.GroupGreetingExtraSender;
import unnamed.ImSystemMessageManager;
import kotlin.math.MathKt;
import unnamed.RouteNavigator;
import unnamed.TimeFormatter;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;

public final class GroupGreetingActivity extends BaseBindingActivity<ChatActGroupGreetingBinding> {

    /**
     * Scoped to this activity through ViewModelProviders and created on the first
     * getGroupViewModel call, which createViewModel makes.
     */
    private final Lazy<GroupGreetingViewModel> viewModelLazy = LazyKt.lazy(() -> ViewModelProviders.of(this).get(GroupGreetingViewModel.class));
    public final GroupGreetingViewModel getGroupViewModel() { return viewModelLazy.getValue(); }

    /**
     * Recipients parsed from the intent; an empty list when the extra is missing or malformed.
     * Rendering, both send paths and the poll all read it.
     */
    private List<GreetingUser> users = CollectionsKt.emptyList();
    /**
     * Set once the group greeting is known to be delivered, by sendToAll or by the poll, so
     * recipients are marked accosted and the inbox is refetched only on the first confirmation.
     */
    private boolean sent;
    private boolean autoSend;
    private String notifyKey = "";
    private long displayTs;
    private long sourceTs;
    /**
     * Set when sendToAll starts a request; a second call returns early, and onDestroy reads it to
     * decide whether an auto-send screen records a failed status.
     */
    private boolean sending;
    /**
     * Default greeting, replaced by intent text, cached metadata, the accost preview or material
     * returned by the send call.
     */
    private String greetingText = "最好的相遇就是从认识开始";
    /**
     * Trimmed follow-up text kept while a batch is in flight, so onSendResult can show what was
     * sent after the input is cleared.
     */
    private String pendingText = "";
    private boolean expanded;
    private boolean resumed;
    /**
     * Armed in initData only for an auto-send with recipients, and cleared by the first
     * loadGreeting completion before it calls sendToAll, so the greeting goes out at most once
     * from here.
     */
    private boolean autoSendPending;
    /**
     * charmChecked stays false until the view model reports a level; until then updateSendUi shows
     * the open controls, but trySend still refuses because charmUnlocked is false.
     */
    private boolean charmChecked = false;
    private boolean charmUnlocked = false;
    private int charmLevel = 0;
    /**
     * Becomes true once any recipient received the follow-up; from then on updateSendUi locks the
     * input and trySend refuses.
     */
    private boolean extraSent = false;
    /**
     * Session captured when the activity is constructed; isAppReady compares the current session
     * to these two values to drop results that arrive after the session has changed.
     */
    private final String sessionToken = UserSession.INSTANCE.getSessionToken();
    private final String sessionUid = UserSession.INSTANCE.getSessionUid();
    /**
     * True while a follow-up batch is in flight; set before sending and cleared in onSendResult.
     */
    private boolean sendingFlag = false;

    /**
     * Built lazily with the application context and the captured session; onDestroy cancels it
     * only if it was initialized, so a screen that never sent a follow-up never creates it.
     */
    private final Lazy<GroupGreetingExtraSender> senderLazy = LazyKt.lazy(() ->
        new GroupGreetingExtraSender(
                Objects.requireNonNull(getApplicationContext()),
                sessionToken,
                sessionUid
        )
    );
    public final GroupGreetingExtraSender getSender() { return senderLazy.getValue(); }

    @Override
    public ViewModel createViewModel() {
        return getGroupViewModel();
    }

    @Override
    public int initContentView() {
        return com.tencent.qcloud.tuikit.tuichat.R.layout.chat_act_group_greeting;
    }

    @Override
    public void initData() {
        // Intent extras are read once here; a missing notifyKey becomes an empty string, which
        // turns off the store lookups and status writes.
        users = parseUsers(getIntent().getStringExtra("usersJson"));
        autoSend = getIntent().getBooleanExtra("autoSend", false);
        notifyKey = getIntent().getStringExtra("notifyKey") != null ? getIntent().getStringExtra("notifyKey") : "";
        displayTs = getIntent().getLongExtra("displayTs", 0L);
        sourceTs = getIntent().getLongExtra("sourceTs", 0L);
        // URLs are trimmed; a missing extra yields an empty string rather than null.
        materialImageUrl = getIntent().getStringExtra("materialImageUrl") != null ? StringsKt.trim(getIntent().getStringExtra("materialImageUrl")).toString() : "";
        materialVoiceUrl = getIntent().getStringExtra("materialVoiceUrl") != null ? StringsKt.trim(getIntent().getStringExtra("materialVoiceUrl")).toString() : "";
        // Negative durations are clamped to 0, which later shows the generic voice label.
        voiceSeconds = RangesKt.coerceAtLeast(getIntent().getIntExtra("materialVoiceSeconds", 0), 0);
        // hasMaterial decides whether loadGreeting shows the given material directly or asks the
        // view model for a preview.
        hasMaterial = !StringsKt.isBlank(materialImageUrl) || !StringsKt.isBlank(materialVoiceUrl);

        getBinding().tvTitle.setText(autoSend ? "一键打招呼" : "群发详情");

        // Display time falls back from displayTs to sourceTs to now; for example displayTs 0 and
        // sourceTs 5000 shows 5000.
        if (displayTs <= 0) displayTs = sourceTs;
        if (displayTs <= 0) displayTs = System.currentTimeMillis();

        renderUserList();
        setDisplayTime(displayTs);
        // Initial label: an auto-send shows status 3 (in progress), otherwise the status stored
        // for notifyKey, or 1 when there is no key.
        updateStatusLabel(autoSend ? 3 : (!StringsKt.isBlank(notifyKey) ? GreetingNotifyStore.INSTANCE.getStatus(notifyKey) : 1));

        // An auto-send with nobody to send to records status 2 at once; autoSendPending later
        // stays false because users is empty.
        if (autoSend && users.isEmpty()) {
            markSendStatus(false);
            updateStatusLabel(2);
            ToastUtils.showShort("暂无可群发用户");
        }

        updateSendUi();

        // A level strictly above 20 unlocks the follow-up: 20 stays locked, 21 unlocks, matching
        // the Lv.21 hint.
        getGroupViewModel().loadCharmLevelNumber(charm -> {
            charmChecked = true;
            charmLevel = charm;
            charmUnlocked = charm > 20;
            updateSendUi();
            return Unit.INSTANCE;
        });

        // Intent text takes priority and returns before the cache lookup, so intent material is
        // kept; fromIntentText makes loadGreeting pass this text to the preview and keep it.
        String greetingTextFromIntent = getIntent().getStringExtra("greetingText");
        if (greetingTextFromIntent != null && !StringsKt.isBlank(greetingTextFromIntent)) {
            fromIntentText = true;
            greetingText = greetingTextFromIntent;
            runOnUiThread(() -> {
                getBinding().tvGreetingText.setText(StringsKt.isBlank(greetingText) ? "最好的相遇就是从认识开始" : greetingText);
                loadAvatars();
                autoSendPending = autoSend && !users.isEmpty();
                loadGreeting();
            });
            return;
        }
        fromIntentText = false;

        // Fall back to the material cached for this notification
        GreetingNotifyStore.Meta sendMeta = null;
        // A missing or unreadable cache entry leaves the intent values in place.
        try {
            sendMeta = GreetingNotifyStore.loadMeta(GreetingNotifyStore.INSTANCE, notifyKey, 0L, 2, null);
        } catch (Exception e) {
            sendMeta = null;
        }
        if (sendMeta != null) {
            // Cached text replaces the greeting only when non-blank, but the cached token, URLs
            // and seconds replace the intent values even when blank.
            greetingText = StringsKt.isBlank(sendMeta.getText()) ? greetingText : sendMeta.getText();
            materialToken = sendMeta.getToken();
            materialImageUrl = sendMeta.getImageUrl();
            materialVoiceUrl = sendMeta.getVoiceUrl();
            voiceSeconds = sendMeta.getVoiceSeconds();
            hasMaterial = !StringsKt.isBlank(materialImageUrl) || !StringsKt.isBlank(materialVoiceUrl);
        }

        runOnUiThread(() -> {
            getBinding().tvGreetingText.setText(StringsKt.isBlank(greetingText) ? "最好的相遇就是从认识开始" : greetingText);
            loadAvatars();
            autoSendPending = autoSend && !users.isEmpty();
            loadGreeting();
        });
    }

    @Override
    public void initView() {
        try {
            // ADJUST_NOTHING stops the window from resizing for the keyboard; setupInsets instead
            // lifts the input bar itself from the IME insets. A failure here is ignored.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
        }
        setupInsets();

        getBinding().ivBack.setOnClickListener(v -> finish());
        // The accost settings link is shown only when the session's accost setting state is 0, and
        // ClickGuard drops rapid repeat taps.
        getBinding().tvAccostSetting.setVisibility(UserSession.INSTANCE.getAccostSettingState() == 0 ? View.VISIBLE : View.GONE);
        getBinding().tvAccostSetting.setOnClickListener(v -> {
            if (ClickGuard.isBlocked()) return;
            RouteNavigator.navigate("/usercenter/AccostSettingActivity");
        });
        getBinding().tvSend.setOnClickListener(v -> sendGreeting());
        getBinding().llVoiceInput.setVisibility(View.GONE);
        getBinding().tvRecordVoice.setVisibility(View.GONE);
        // Toggling only flips the flag and rebuilds the rows; renderUserList decides how many
        // recipients to show.
        getBinding().tvExpandToggle.setOnClickListener(v -> {
            expanded = !expanded;
            renderUserList();
        });
    }

    /**
     * Starting paddings are captured once so each insets pass adds to the originals instead of
     * stacking on the previous pass.
     */
    public final void setupInsets() {
        final View root = getBinding().getRoot();
        final Guideline topGuideline = getBinding().guidelineTop;
        final LinearLayout bottomInputWrap = getBinding().llBottomInput;
        final NestedScrollView scrollBody = getBinding().nsvContent;

        final int initPl = bottomInputWrap.getPaddingLeft();
        final int initPt = bottomInputWrap.getPaddingTop();
        final int initPr = bottomInputWrap.getPaddingRight();
        final int initPb = bottomInputWrap.getPaddingBottom();
        final int initSp = scrollBody.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // The top guideline follows the status bar height; the bar keeps its own padding plus
            // the navigation bar height.
            topGuideline.setGuidelineBegin(RangesKt.coerceAtLeast(sysBars.top, 0));
            bottomInputWrap.setPadding(initPl, initPt, initPr, initPb + RangesKt.coerceAtLeast(sysBars.bottom, 0));

            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            int imeBottom = imeInsets.bottom;
            if (imeBottom > 0) {
                // Lift the input bar above the keyboard and pad the scroll body by the same amount
                int[] rootLoc = new int[2];
                int[] barLoc = new int[2];
                v.getLocationOnScreen(rootLoc);
                bottomInputWrap.getLocationOnScreen(barLoc);
                // Worked example: root top 0, height 2000, keyboard 800 gives a visible bottom of
                // 1200; a 100 px bar at 1900 ends at 2000, so offset is 800, the bar moves up 800
                // and the scroll body gains 800 px bottom padding. Subtracting the current
                // translation reads the bar's unlifted position, so repeated passes do not
                // compound the lift.
                float rootVisBottom = (float) (rootLoc[1] + v.getHeight() - imeBottom);
                float barBottom = (float) barLoc[1] + (float) bottomInputWrap.getHeight() - bottomInputWrap.getTranslationY();
                float offset = RangesKt.coerceAtLeast(barBottom - rootVisBottom, 0.0F);
                bottomInputWrap.setTranslationY(-offset);
                scrollBody.setPadding(scrollBody.getPaddingLeft(), scrollBody.getPaddingTop(), scrollBody.getPaddingRight(), initSp + (int) offset);
            } else {
                // With the keyboard hidden the lift and extra padding are removed.
                bottomInputWrap.setTranslationY(0f);
                scrollBody.setPadding(scrollBody.getPaddingLeft(), scrollBody.getPaddingTop(), scrollBody.getPaddingRight(), initSp);
            }
            return insets;
        });
        // Requests a first insets pass so positions are right before any keyboard appears.
        ViewCompat.requestApplyInsets(root);
    }

    /**
     * Status codes map to labels: 1 done (worded differently for auto-send), 3 in progress, 2
     * incomplete, 4 partial, 5 confirming; any other value uses the done style.
     */
    public final void updateStatusLabel(int status) {
        switch (status) {
            case 1:
                getBinding().tvStatus.setText(autoSend ? "已群发成功" : "已群发");
                getBinding().tvStatus.setBackgroundResource(com.tencent.qcloud.tuikit.tuichat.R.drawable.chat_bg_status_success);
                getBinding().tvStatus.setTextColor(Color.parseColor("#16A34A"));
                break;
            case 3:
                getBinding().tvStatus.setText("正在群发...");
                getBinding().tvStatus.setBackgroundResource(com.tencent.qcloud.tuikit.tuichat.R.drawable.chat_bg_status_normal);
                getBinding().tvStatus.setTextColor(Color.parseColor("#4E5969"));
                break;
            case 2:
                getBinding().tvStatus.setText("发送未完成");
                getBinding().tvStatus.setBackgroundResource(com.tencent.qcloud.tuikit.tuichat.R.drawable.chat_bg_status_normal);
                getBinding().tvStatus.setTextColor(Color.parseColor("#86909C"));
                break;
            case 4:
                getBinding().tvStatus.setText("部分送达");
                getBinding().tvStatus.setBackgroundResource(com.tencent.qcloud.tuikit.tuichat.R.drawable.chat_bg_status_warning);
                getBinding().tvStatus.setTextColor(Color.parseColor("#D97706"));
                break;
            case 5:
                getBinding().tvStatus.setText("状态确认中");
                getBinding().tvStatus.setBackgroundResource(com.tencent.qcloud.tuikit.tuichat.R.drawable.chat_bg_status_warning);
                getBinding().tvStatus.setTextColor(Color.parseColor("#D97706"));
                break;
            default:
                getBinding().tvStatus.setText("已群发");
                getBinding().tvStatus.setBackgroundResource(com.tencent.qcloud.tuikit.tuichat.R.drawable.chat_bg_status_success);
                getBinding().tvStatus.setTextColor(Color.parseColor("#16A34A"));
        }
    }

    public final void setDisplayTime(long ts) {
        getBinding().tvTime.setText(TimeFormatter.formatMessageTime$default(TimeFormatter.INSTANCE, ts, 0L, 2, null));
    }

    public final void loadAvatars() {
        String myAvatar = UserSession.INSTANCE.getAvatar();
        GlideHelper.load(this, myAvatar, getBinding().ivMyAvatar1);
        GlideHelper.load(this, myAvatar, getBinding().ivMyAvatar3);
        GlideHelper.load(this, myAvatar, getBinding().ivMyAvatar4);
        GlideHelper.load(this, myAvatar, getBinding().ivMyAvatar2);
    }

    /**
     * Rebuilds all rows on each call; with no recipients the whole section is hidden.
     */
    public final void renderUserList() {
        ViewGroup container = getBinding().llRecipientList;
        container.removeAllViews();
        if (users.isEmpty()) {
            getBinding().llRecipients.setVisibility(View.GONE);
            return;
        }
        getBinding().llRecipients.setVisibility(View.VISIBLE);
        getBinding().tvRecipientCount.setText("收件人（共 " + users.size() + " 人）");

        // Collapsed, only the first 6 recipients are shown; with 7 recipients that is 3 rows, and
        // the toggle offers to expand all 7.
        List<GreetingUser> displayUsers = (expanded || users.size() <= 6) ? users : CollectionsKt.take(users, 6);
        if (users.size() > 6) {
            getBinding().tvExpandToggle.setVisibility(View.VISIBLE);
            getBinding().tvExpandToggle.setText(expanded ? "收起收件人列表 ▴" : "展开全部 " + users.size() + " 位收件人 ▾");
        } else {
            getBinding().tvExpandToggle.setVisibility(View.GONE);
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        float density = getResources().getDisplayMetrics().density;
        // dp to px with rounding: at density 2.75, 8 dp gives 22 px and 46 dp gives 127 px.
        int gapPx = (int) (8.0f * density + 0.5f);
        int heightPx = (int) (46.0f * density + 0.5f);

        // A single recipient gets a full-width row with no end margin.
        if (displayUsers.size() == 1) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            View itemView = createUserView(inflater, row, displayUsers.get(0), heightPx, 0);
            row.addView(itemView);
            container.addView(row);
        } else {
            // Two recipients per row; an odd last one is padded with a Space
            for (int i = 0; i < displayUsers.size(); i += 2) {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Rows after the first are spaced by the full gap.
                if (i > 0) rowLp.topMargin = gapPx;
                row.setLayoutParams(rowLp);
                // Each cell takes half the gap on its side so the space between two cells equals
                // gapPx, for example 11 + 11 for 22 px.
                int halfGap = gapPx / 2;
                View left = createUserView(inflater, row, displayUsers.get(i), heightPx, halfGap);
                row.addView(left);
                if (i + 1 < displayUsers.size()) {
                    View right = createUserView(inflater, row, displayUsers.get(i + 1), heightPx, 0);
                    LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) right.getLayoutParams();
                    rlp.setMarginStart(halfGap);
                    row.addView(right);
                } else {
                    // The weighted Space keeps a lone last cell at half width instead of
                    // stretching across the row.
                    Space space = new Space(this);
                    LinearLayout.LayoutParams sLp = new LinearLayout.LayoutParams(0, heightPx, 1.0f);
                    sLp.setMarginStart(halfGap);
                    space.setLayoutParams(sLp);
                    row.addView(space);
                }
                container.addView(row);
            }
        }
    }

    /**
     * Cells share the row by weight 1 with zero width. The name falls back to the uid when the
     * nickname is blank, the avatar falls back to the default head image, and a tap opens a chat
     * only when the uid is non-blank.
     */
    public final View createUserView(LayoutInflater inflater, LinearLayout parent, GreetingUser user, int heightPx, int marginEnd) {
        View v = inflater.inflate(com.tencent.qcloud.tuikit.tuichat.R.layout.chat_item_group_greeting_user, parent, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, heightPx, 1.0f);
        lp.setMarginEnd(marginEnd);
        v.setLayoutParams(lp);
        ImageView avatar = v.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.iv_user_avatar);
        TextView name = v.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_user_name);
        String displayName = user.getNickname();
        name.setText(StringsKt.isBlank(displayName) ? user.getUid() : displayName);
        if (!StringsKt.isBlank(user.getAvatar())) {
            GlideHelper.load(this, user.getAvatar(), avatar);
        } else {
            avatar.setImageResource(com.torletor.lib_common.R.mipmap.login_userinfo_def_head);
        }
        v.setOnClickListener(vv -> {
            if (!StringsKt.isBlank(user.getUid())) {
                Navigator.INSTANCE.openChat(user.getUid(), user.getNickname());
            }
        });
        return v;
    }

    /**
     * Blank input, a null parse result or any parse exception all give an empty list, so callers
     * never see null.
     */
    public final List<GreetingUser> parseUsers(String json) {
        if (json == null || StringsKt.isBlank(json)) return CollectionsKt.emptyList();
        try {
            Type listType = new UserListTypeToken().getType();
            List<GreetingUser> list = new Gson().fromJson(json, listType);
            return list != null ? list : CollectionsKt.emptyList();
        } catch (Exception e) {
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Token sent with the group greeting; it comes from cached metadata, the preview or the send
     * response.
     */
    private String materialToken = "";
    /**
     * Displayed image and voice URLs read by the click handlers, kept apart from the
     * materialImageUrl and materialVoiceUrl inputs.
     */
    private String materialImage = "";
    private String materialVoice = "";
    private String materialImageUrl = "";
    private String materialVoiceUrl = "";
    private int voiceSeconds = 0;
    private boolean hasMaterial = false;
    private boolean fromIntentText = false;

    /**
     * With material already known it is shown directly; otherwise the view model supplies a
     * preview. Either path ends by firing a pending auto-send.
     */
    public final void loadGreeting() {
        if (hasMaterial) {
            runOnUiThread(() -> {
                // Inputs are copied into the displayed fields so the image and voice click
                // handlers play what is on screen.
                materialImage = materialImageUrl;
                materialVoice = materialVoiceUrl;
                if (!StringsKt.isBlank(materialImage)) {
                    getBinding().flMaterialImage.setVisibility(View.VISIBLE);
                    GlideHelper.load(this, materialImage, getBinding().ivMaterialImage);
                    getBinding().ivMaterialImage.setOnClickListener(v -> {
                        if (!StringsKt.isBlank(materialImage)) Navigator.previewImages(Navigator.INSTANCE, CollectionsKt.listOf(materialImage), 0, null, 4, null);
                    });
                } else {
                    getBinding().flMaterialImage.setVisibility(View.GONE);
                    getBinding().ivMaterialImage.setOnClickListener(null);
                }
                if (!StringsKt.isBlank(materialVoice)) {
                    getBinding().llMaterialVoice.setVisibility(View.VISIBLE);
                    // Seconds are shown as a count, or as the generic voice label when the
                    // duration is unknown.
                    getBinding().tvVoiceSeconds.setText(voiceSeconds > 0 ? voiceSeconds + "''" : "语音");
                    updateSendButtonWidth(voiceSeconds);
                } else {
                    getBinding().llMaterialVoice.setVisibility(View.GONE);
                    updateSendButtonWidth(0);
                }
                getBinding().llVoiceBubble.setOnClickListener(v -> {
                    if (StringsKt.isBlank(materialVoice)) { ToastUtils.showShort("暂无语音"); return; }
                    playVoice(materialVoice);
                });
                // The auto-send fires only after the material is in place, using whatever
                // materialToken is set at this point.
                if (autoSendPending) {
                    autoSendPending = false;
                    sendToAll();
                }
            });
            return;
        }

        // Greeting text is passed only when it came from the intent; the result is applied on the
        // UI thread and dropped if the screen is closing.
        getGroupViewModel().loadAccostPreview(fromIntentText ? greetingText : null, accostPreview -> {
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) return;
                // Preview text replaces the greeting only when no intent text was given.
                if (!fromIntentText && !StringsKt.isBlank(accostPreview.getMaterialText())) {
                    greetingText = accostPreview.getMaterialText();
                    getBinding().tvGreetingText.setText(greetingText);
                }
                materialToken = accostPreview.getMaterialToken();
                materialImage = accostPreview.getAlbumImg();
                materialVoice = accostPreview.getVoiceUrl();

                if (!StringsKt.isBlank(accostPreview.getAlbumImg())) {
                    getBinding().flMaterialImage.setVisibility(View.VISIBLE);
                    GlideHelper.load(GroupGreetingActivity.this, accostPreview.getAlbumImg(), getBinding().ivMaterialImage);
                    getBinding().ivMaterialImage.setOnClickListener(v -> {
                        if (!StringsKt.isBlank(materialImage)) Navigator.previewImages(Navigator.INSTANCE, CollectionsKt.listOf(materialImage), 0, null, 4, null);
                    });
                } else {
                    getBinding().flMaterialImage.setVisibility(View.GONE);
                    getBinding().ivMaterialImage.setOnClickListener(null);
                }

                // A known duration is preferred, then the generic label when the preview says a
                // voice exists, else the voice row is hidden.
                if (accostPreview.getVoiceSeconds() > 0) {
                    getBinding().llMaterialVoice.setVisibility(View.VISIBLE);
                    getBinding().tvVoiceSeconds.setText(accostPreview.getVoiceSeconds() + "''");
                } else if (accostPreview.getHasVoice()) {
                    getBinding().llMaterialVoice.setVisibility(View.VISIBLE);
                    getBinding().tvVoiceSeconds.setText("语音");
                } else {
                    getBinding().llMaterialVoice.setVisibility(View.GONE);
                }
                // Called even for 0 seconds, which gives the bubble its minimum width.
                updateSendButtonWidth(accostPreview.getVoiceSeconds());

                getBinding().llVoiceBubble.setOnClickListener(v -> {
                    if (StringsKt.isBlank(materialVoice)) { ToastUtils.showShort("暂无语音"); return; }
                    playVoice(materialVoice);
                });
                // The preview is cached under notifyKey so a later open without intent material
                // restores it in initData; a failure to save is ignored.
                if (!StringsKt.isBlank(notifyKey)) {
                    try {
                        GreetingNotifyStore.INSTANCE.saveMeta(notifyKey, new GreetingNotifyStore.Meta(
                                System.currentTimeMillis(), materialToken, greetingText,
                                materialImage, materialVoice, accostPreview.getVoiceSeconds()
                        ));
                    } catch (Exception ignored) {}
                }
                if (autoSendPending) {
                    autoSendPending = false;
                    sendToAll();
                }
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * playing is true between starting preparation and onPrepared, so a tap during preparation
     * counts as stop, like a tap during playback.
     */
    private MediaPlayer player;
    private boolean playing = false;

    /**
     * Acts as a toggle: a tap while preparing or playing stops playback instead of starting again.
     */
    public final void playVoice(String url) {
        ImageView anim = getBinding().ivVoiceAnim;
        if (player != null && player.isPlaying()) {
            stopVoice();
            return;
        }
        if (playing) {
            stopVoice();
            return;
        }
        // Releases any leftover player before creating a new one.
        stopVoice();
        playing = true;
        try {
            MediaPlayer newPlayer = new MediaPlayer();
            player = newPlayer;
            newPlayer.setDataSource(url);
            // If the activity is finishing once preparation completes, the player is released
            // instead of started; if the animation cannot start, a static frame is shown.
            newPlayer.setOnPreparedListener(mp -> {
                playing = false;
                if (!isFinishing() && !isDestroyed()) {
                    try {
                        anim.setImageResource(R.drawable.play_voice_message);
                        Drawable bg = anim.getDrawable();
                        if (bg instanceof AnimationDrawable) {
                            AnimationDrawable ad = (AnimationDrawable) bg;
                            ad.start();
                        }
                    } catch (Exception e) {
                        anim.setImageResource(R.drawable.voice_msg_playing_3);
                    }
                    newPlayer.start();
                    return;
                }
                stopVoice();
            });
            newPlayer.setOnCompletionListener(mp -> stopVoice());
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            newPlayer.setOnErrorListener((mp, what, extra) -> {
                ToastUtils.showShort("语音播放失败");
                stopVoice();
                return true;
            });
            newPlayer.prepareAsync();
        } catch (Exception e) {
            ToastUtils.showShort("语音播放失败");
            stopVoice();
        }
    }

    /**
     * Can be called repeatedly; each step catches its own exception so a failed stop still
     * releases the player and resets the icon.
     */
    public final void stopVoice() {
        playing = false;
        try { if (player != null) player.stop(); } catch (Exception ignored) {}
        try { if (player != null) player.release(); } catch (Exception ignored) {}
        player = null;
        try {
            Drawable bg = getBinding().ivVoiceAnim.getDrawable();
            if (bg instanceof AnimationDrawable) {
                ((AnimationDrawable) bg).stop();
            }
        } catch (Exception ignored) {}
        getBinding().ivVoiceAnim.setImageResource(R.drawable.voice_msg_playing_3);
    }

    /**
     * Priority order: already sent, then in flight, then locked (only after the level is known),
     * then editable. The first matching state wins and returns.
     */
    public final void updateSendUi() {
        if (extraSent) {
            getBinding().tvExtraHint.setText("本次额外免费消息已成功发送给收件人");
            getBinding().tvExtraHint.setTextColor(Color.parseColor("#16A34A"));
            getBinding().etExtraMessage.setHint("本次额外免费消息已发送");
            getBinding().etExtraMessage.setEnabled(false);
            getBinding().tvSend.setText("已发送");
            getBinding().tvSend.setEnabled(false);
            getBinding().tvSend.setTextColor(Color.parseColor("#9499A3"));
            getBinding().tvRecordVoice.setEnabled(false);
            return;
        }

        if (sendingFlag) {
            getBinding().tvExtraHint.setText("正在向全部收件人发送额外免费消息...");
            getBinding().tvExtraHint.setTextColor(Color.parseColor("#5E6570"));
            getBinding().etExtraMessage.setEnabled(false);
            getBinding().tvSend.setText("发送中");
            getBinding().tvSend.setEnabled(false);
            getBinding().tvSend.setTextColor(Color.parseColor("#9499A3"));
            getBinding().tvRecordVoice.setEnabled(false);
            return;
        }

        if (charmChecked && !charmUnlocked) {
            getBinding().tvExtraHint.setText("魅力等级达 Lv.21 可额外免费追发一条消息（当前 Lv." + charmLevel + "）");
            getBinding().tvExtraHint.setTextColor(Color.parseColor("#86909C"));
            getBinding().etExtraMessage.setHint("魅力等级达 Lv.21 解锁免费追发");
            // In the locked state the field stays enabled but cannot take focus, and tapping it
            // shows the level requirement.
            getBinding().etExtraMessage.setFocusable(false);
            getBinding().etExtraMessage.setFocusableInTouchMode(false);
            getBinding().etExtraMessage.setOnClickListener(v -> ToastUtils.showShort("魅力等级大于20才可额外发送一条免费消息"));
            getBinding().tvSend.setText("发送");
            getBinding().tvSend.setEnabled(false);
            getBinding().tvSend.setTextColor(Color.parseColor("#9499A3"));
            getBinding().tvRecordVoice.setEnabled(false);
            return;
        }

        // The hint differs between a confirmed unlock and a level that is not yet known.
        getBinding().tvExtraHint.setText(charmUnlocked ? "魅力特权已解锁 · 可额外免费向以上收件人追发一条文字消息" : "每次群发可额外免费追发一条文字消息（魅力等级＞20可用）");
        getBinding().tvExtraHint.setTextColor(Color.parseColor("#86909C"));
        getBinding().etExtraMessage.setHint("再免费追发一句问候吧...");
        getBinding().etExtraMessage.setEnabled(true);
        getBinding().etExtraMessage.setFocusable(true);
        getBinding().etExtraMessage.setFocusableInTouchMode(true);
        getBinding().etExtraMessage.setOnClickListener(null);
        getBinding().tvSend.setText("发送");
        getBinding().tvSend.setEnabled(true);
        getBinding().tvSend.setTextColor(Color.WHITE);
        getBinding().tvRecordVoice.setEnabled(true);
    }

    /**
     * Width is 74 dp plus 6 dp per second with at least 1 second, capped at 250 dp: 0 s gives 80
     * dp, 10 s gives 134 dp, and 40 s would give 314 dp but is capped.
     */
    public final void updateSendButtonWidth(int seconds) {
        int dynamicWidth = ScreenUtil.getPxByDp(74.0f) + ScreenUtil.getPxByDp(RangesKt.coerceAtLeast(seconds, 1) * 6.0f);
        ViewGroup.LayoutParams layoutParams = getBinding().llVoiceBubble.getLayoutParams();
        layoutParams.width = RangesKt.coerceAtMost(dynamicWidth, ScreenUtil.getPxByDp(250.0f));
        getBinding().llVoiceBubble.setLayoutParams(layoutParams);
    }

    // The login session must still be the one this screen was opened with
    public final boolean isAppReady() {
        return !StringsKt.isBlank(sessionToken) && !StringsKt.isBlank(sessionUid) && Intrinsics.areEqual(UserSession.INSTANCE.getSessionToken(), sessionToken) && Intrinsics.areEqual(UserSession.INSTANCE.getSessionUid(), sessionUid);
    }

    /**
     * Focus is cleared and the keyboard hidden only when a batch actually started.
     */
    public final void sendGreeting() {
        boolean sent = trySend();
        if (sent) {
            getBinding().etExtraMessage.clearFocus();
            hideKeyboard(getBinding().etExtraMessage.getWindowToken());
        }
    }

    /**
     * Returns true once the batch is handed to the sender, not once it is delivered. Checks run in
     * order: session, charm level, already sent or in flight, blank text, recipients.
     */
    public final boolean trySend() {
        if (!isAppReady()) return false;

        if (!charmUnlocked) {
            ToastUtils.showShort("魅力等级大于20才可额外发送一条免费消息");
            return false;
        }

        if (extraSent || sendingFlag) return false;

        CharSequence raw = getBinding().etExtraMessage.getText();
        String content = raw != null ? StringsKt.trim(raw.toString()).toString() : "";
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容");
            return false;
        }

        List<String> userIds = new ArrayList<>();
        for (GreetingUser user : users) {
            String uid = user.getUid();
            if (!StringsKt.isBlank(uid)) userIds.add(uid);
        }
        if (userIds.isEmpty()) {
            ToastUtils.showShort("暂无可群发用户");
            return false;
        }

        // The flag and UI lock are set before sending so a second tap is refused by the extraSent
        // or sendingFlag check.
        pendingText = content;
        sendingFlag = true;
        updateSendUi();

        GroupGreetingExtraSender sender = getSender();
        // Ids that do not parse as longs are dropped before sending.
        List<Long> longIds = new ArrayList<>();
        Iterator<String> idIter = userIds.iterator();
        while (idIter.hasNext()) {
            Long parsed = StringsKt.toLongOrNull(idIter.next());
            if (parsed != null) longIds.add(parsed);
        }
        // For each peer a text message is sent one-to-one to the peer's id as a string;
        // TextSendCallback reports success or failure for that peer to the sender, and the final
        // counts go to onSendResult.
        sender.sendWithMessageId(longIds, content, (peer, text, callback) -> {
            V2TIMMessage imMsg = V2TIMManager.getMessageManager().createTextMessage(text);
            V2TIMManager.getMessageManager().sendMessage(imMsg, String.valueOf(peer), null, 0, false, null, new TextSendCallback(callback));
            return Unit.INSTANCE;
        }, result -> {
            onSendResult(result.getSentCount(), result.getFailedCount(), result.getPendingCount(), result.getMessageText());
            return Unit.INSTANCE;
        });
        ToastUtils.showShort("发送中...");
        return true;
    }

    /**
     * Runs on the UI thread. Any recipient reached counts as sent and locks the follow-up; the
     * toast prefers pending, then failed, then success. For example 3 sent, 1 failed and 0 pending
     * shows the partial failure toast. With none sent the controls reopen for a retry.
     */
    public final void onSendResult(int sentCount, int failedCount, int pendingCount, String messageText) {
        runOnUiThread(() -> {
            sendingFlag = false;
            if (sentCount > 0) {
                extraSent = true;
                String sentText = pendingText;
                getBinding().etExtraMessage.setText("");
                if (!StringsKt.isBlank(sentText)) {
                    getBinding().tvSentExtraText.setText(sentText);
                    getBinding().llSentExtra.setVisibility(View.VISIBLE);
                    // Scrolling is posted so it runs after the newly shown block has been laid
                    // out.
                    getBinding().nsvContent.post(() -> getBinding().nsvContent.fullScroll(View.FOCUS_DOWN));
                }
                ToastUtils.showShort(pendingCount > 0 ? "部分消息仍在确认中" : (failedCount > 0 ? "部分发送失败" : "额外消息发送成功"));
            } else {
                ToastUtils.showShort(pendingCount > 0 ? "发送状态确认中，请使用原内容重试" : (StringsKt.isBlank(messageText) ? "发送失败" : messageText));
            }
            updateSendUi();
        });
    }

    /**
     * Only uids that are non-blank and parse as longs are sent. distinct is used only for the
     * emptiness check, so the list sent keeps its order and any duplicates.
     */
    public final void sendToAll() {
        List<String> userIds = new ArrayList<>();
        for (GreetingUser user : users) {
            String uid = user.getUid();
            if (!StringsKt.isBlank(uid)) userIds.add(uid);
        }
        List<Long> validUids = new ArrayList<>();
        Iterator<String> it = userIds.iterator();
        while (it.hasNext()) {
            Long parsed = StringsKt.toLongOrNull(it.next());
            if (parsed != null) validUids.add(parsed);
        }
        if (CollectionsKt.distinct(validUids).isEmpty()) {
            markSendStatus(false);
            updateStatusLabel(2);
            ToastUtils.showShort("暂无可群发用户");
            return;
        }
        // Checked after the empty case so an empty list still records status 2 even while a send
        // is running.
        if (sending) return;
        sending = true;
        updateStatusLabel(3);

        GroupGreetingViewModel vm = getGroupViewModel();
        String currentTextValue = greetingText;
        String materialTokenValue = materialToken;
        // A source time of 0 or less is sent as null.
        Long validSourceTs = sourceTs > 0 ? (Long) sourceTs : null;
        String notifyKeyValue = notifyKey;
        vm.sendGroupGreeting(validUids, currentTextValue, materialTokenValue, validSourceTs, notifyKeyValue, sendResult -> {
            // Results that arrive after the session has changed are ignored.
            if (!isAppReady()) return Unit.INSTANCE;
            boolean sendSuccess = sendResult.getSuccess();
            Integer backendCode = sendResult.getCode();
            String backendMsg = sendResult.getMsg();
            Object backendDataValue = sendResult.getData();

            Log.i("GroupGreetingSend", "sendByUids: success=" + sendSuccess + ", code=" + backendCode + ", msg=" + backendMsg + ", data=" + backendDataValue);
            // Material returned by the server is applied before the outcome is decided.
            parseMaterial(sendResult.getData());
            Map<?, ?> sendDataMap = sendResult.getData() instanceof Map ? (Map<?, ?>) sendResult.getData() : null;
            // pending is read through toInt because JSON numbers may arrive as doubles.
            int pendingCount = toInt(sendDataMap != null ? sendDataMap.get("pending") : null);

            // While delivery is pending the store is set to 3 and the first poll runs after 600
            // ms; removing earlier callbacks keeps a single poll chain.
            if (pendingCount > 0) {
                // Delivery still pending: keep polling the stored status
                GreetingNotifyStore.INSTANCE.setStatus(notifyKey, 3);
                updateStatusLabel(3);
                getMainHandler().removeCallbacks(pollRunnable);
                getMainHandler().postDelayed(pollRunnable, 600);
                String pendingMsg = sendResult.getMsg();
                ToastUtils.showShort(StringsKt.isBlank(pendingMsg) ? "搭讪发送中" : pendingMsg);
            } else if (sendResult.getSuccess()) {
                sent = true;
                Object sdv = sendResult.getData();
                Map<?, ?> sentUidMap = sdv instanceof Map ? (Map<?, ?>) sdv : null;
                Object sentToUidsVal = sentUidMap != null ? sentUidMap.get("sentToUids") : null;
                List<?> sentToUidsList = sentToUidsVal instanceof List ? (List<?>) sentToUidsVal : null;
                if (sentToUidsList == null) sentToUidsList = CollectionsKt.emptyList();
                // Numbers go through longValue so a JSON double such as 12345.0 matches the uid
                // 12345; only uids from this request are marked accosted.
                for (Object obj : sentToUidsList) {
                    Number numObj = obj instanceof Number ? (Number) obj : null;
                    String numStr = numObj != null ? String.valueOf(numObj.longValue()) : (obj != null ? obj.toString() : null);
                    if (numStr != null && userIds.contains(numStr)) {
                        AccostStateManager.INSTANCE.markAccosted(numStr);
                    }
                }
                markSendStatus(true);
                updateStatusLabel(1);
                ImSystemMessageManager.INSTANCE.fetchInbox();
                String okMsg = sendResult.getMsg();
                // A blank message or the literal success message shows the default success toast.
                ToastUtils.showShort(StringsKt.isBlank(okMsg) || Intrinsics.areEqual(okMsg, "success") ? "发送成功" : okMsg);
            } else {
                // If the store already holds status 5 the label stays on confirming, nothing is
                // overwritten and the toast warns against resending; otherwise status 2 is
                // recorded and buildSendError picks the reason.
                int retryStatus = GreetingNotifyStore.INSTANCE.getStatus(notifyKey);
                if (retryStatus != 5) markSendStatus(false);
                updateStatusLabel(retryStatus == 5 ? 5 : 2);
                ToastUtils.showShort(retryStatus == 5 ? "发送状态待确认，请勿重复发送" : buildSendError(sendResult));
            }
            return Unit.INSTANCE;
        });
    }

    // Re-checks the stored send status while the screen is visible, every 800 ms while still pending
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops while paused or without a key; onResume starts it again.
            if (!resumed || StringsKt.isBlank(notifyKey)) return;
            String token = notifyKey;
            // sourceTs is preferred and sent in seconds, for example 1234567 ms becomes 1234.
            long ts = sourceTs > 0 ? sourceTs : displayTs;
            int status = GreetingNotifyStore.INSTANCE.resolveStatus(new GreetingStatusQuery(token, ts / 1000, users, GreetingNotifyStore.INSTANCE.getStatus(notifyKey)));
            updateStatusLabel(status);
            // On the first confirmed success every recipient with a uid is marked accosted and the
            // inbox is refetched; sent prevents a repeat.
            if (status == 1 && !sent) {
                sent = true;
                for (GreetingUser user : users) {
                    if (!StringsKt.isBlank(user.getUid())) AccostStateManager.INSTANCE.markAccosted(user.getUid());
                }
                ImSystemMessageManager.INSTANCE.fetchInbox();
            }
            // Reschedules only while the resolved status is still in progress.
            if (status == 3) {
                getMainHandler().postDelayed(this, 800);
            }
        }
    };

    /**
     * A blank message falls back to the default failure text. Reason counts then take precedence:
     * already accosted, then auto-accost conflict, then blacklist. For example counts with
     * alreadyAccosted 0 and blacklistFromOther 2 return the blacklist text.
     */
    public final String buildSendError(GroupGreetingViewModel.SendResult result) {
        String msg = result.getMsg();
        if (StringsKt.isBlank(msg)) msg = null;
        if (msg == null) msg = "发送失败";
        Object dataVal = result.getData();
        Map<?, ?> dataMap = dataVal instanceof Map ? (Map<?, ?>) dataVal : null;
        if (dataMap == null) return msg;
        Object reasonVal = dataMap.get("reasonCounts");
        Map<?, ?> reasonMap = reasonVal instanceof Map ? (Map<?, ?>) reasonVal : null;
        if (reasonMap == null) return msg;
        int alreadyAccosted = toInt(reasonMap.get("alreadyAccosted"));
        int autoTargetAccosted = toInt(reasonMap.get("autoAccostedTarget"));
        int autoMeAccosted = toInt(reasonMap.get("autoAccostedMe"));
        int blacklistedByMe = toInt(reasonMap.get("blacklistFromMe"));
        int blacklistedByT = toInt(reasonMap.get("blacklistFromOther"));
        if (alreadyAccosted > 0) return "24小时内已搭讪过，无法再次发送";
        if (autoTargetAccosted > 0 || autoMeAccosted > 0) return "今日已触发自动搭讪互斥，无法重复发送";
        if (blacklistedByMe > 0 || blacklistedByT > 0) return "对方在黑名单中，无法发送";
        return msg;
    }

    /**
     * Does nothing without a key; a failure to write the store is ignored.
     */
    public final void markSendStatus(boolean success) {
        if (!StringsKt.isBlank(notifyKey)) {
            try {
                GreetingNotifyStore.INSTANCE.setStatus(notifyKey, success ? 1 : 2);
            } catch (Exception e) {
            }
        }
    }

    // Converts a JSON-decoded number or numeric string to int, 0 otherwise
    public final int toInt(Object value) {
        if (value == null) return 0;
        if (value instanceof Integer) return (Integer) value;
        if (value instanceof Long) return ((Long) value).intValue();
        if (value instanceof Double) return ((Double) value).intValue();
        if (value instanceof Float) return ((Float) value).intValue();
        if (value instanceof Number) return ((Number) value).intValue();
        // Non-number values are parsed as text and truncated, so 3.9 gives 3, "2.0" gives 2 and
        // "abc" gives 0.
        Double d = StringsKt.toDoubleOrNull(value.toString());
        return d != null ? d.intValue() : 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts right away on resume; removing callbacks first keeps a single chain.
        resumed = true;
        if (!StringsKt.isBlank(notifyKey)) {
            getMainHandler().removeCallbacks(pollRunnable);
            getMainHandler().post(pollRunnable);
        }
    }

    @Override
    public void onPause() {
        // Pausing stops the poll and voice playback and cancels any recording without sending it.
        resumed = false;
        getMainHandler().removeCallbacks(pollRunnable);
        stopVoice();
        stopRecording(true);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        getMainHandler().removeCallbacks(pollRunnable);
        // An auto-send screen closed before sendToAll started a request records status 2 for its
        // key.
        if (autoSend && !sending) {
            markSendStatus(false);
        }
        if (senderLazy.isInitialized()) {
            getSender().cancelAll();
        }
        stopVoice();
        stopRecording(true);
        super.onDestroy();
    }

    private boolean recording = false;
    /**
     * While touchLocked is true, dispatchTouchEvent leaves the keyboard alone.
     */
    private boolean touchLocked = false;

    /**
     * Compares raw screen coordinates with the view's bounds on screen, edges included.
     */
    public final boolean isTouchInside(MotionEvent event, View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int left = loc[0];
        int top = loc[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        return left <= rawX && rawX <= right && top <= rawY && rawY <= bottom;
    }

    /**
     * A null token, as for a view no longer attached, is skipped.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            Object svc = getSystemService(Context.INPUT_METHOD_SERVICE);
            InputMethodManager imm = (InputMethodManager) svc;
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The views handle the touch first; on a release outside both the focused field and the
        // bottom bar the keyboard is hidden and focus cleared, so taps on the send button keep the
        // keyboard up.
        boolean handled = super.dispatchTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && !touchLocked) {
            View currentFocus = getCurrentFocus();
            EditText input = currentFocus instanceof EditText ? (EditText) currentFocus : null;
            if (input != null) {
                boolean insideInput = isTouchInside(event, input);
                LinearLayout bar = getBinding().llBottomInput;
                boolean insideBar = isTouchInside(event, bar);
                if (!insideInput && !insideBar) {
                    hideKeyboard(input.getWindowToken());
                    input.clearFocus();
                }
            }
        }
        return handled;
    }

    /**
     * Does nothing unless recording; cancel stops the recorder and discards the clip.
     */
    public final void stopRecording(boolean cancel) {
        if (!recording) return;
        recording = false;
        getBinding().tvRecordVoice.setText("按住 说话");
        try {
            AudioPlayer.getInstance().stopRecord();
        } catch (Exception ignored) {}
        if (cancel) return;
        String path = AudioPlayer.getInstance().getPath();
        int duration = AudioPlayer.getInstance().getDuration();
        // Duration rounds to whole seconds with at least 1: 1400 ms gives 1 and 2600 ms gives 3,
        // while a clip of 0 ms or less is rejected below.
        int seconds = RangesKt.coerceAtLeast(MathKt.roundToInt((float) duration / 1000.0f), 1);
        if (path == null || StringsKt.isBlank(path) || duration <= 0) {
            ToastUtils.showShort("录音时间太短");
            return;
        }
        sendVoice(path, seconds);
    }

    /**
     * Unlike trySend, checks only the session and that some recipient id parses; otherwise it
     * follows the same batch flow with a sound message sent to each peer.
     */
    public final void sendVoice(String path, int seconds) {
        if (!isAppReady()) return;
        List<String> userIds = new ArrayList<>();
        for (GreetingUser user : users) {
            String uid = user.getUid();
            if (!StringsKt.isBlank(uid)) userIds.add(uid);
        }
        List<Long> longUserIds = new ArrayList<>();
        Iterator<String> it = userIds.iterator();
        while (it.hasNext()) {
            Long parsed = StringsKt.toLongOrNull(it.next());
            if (parsed != null) longUserIds.add(parsed);
        }
        if (longUserIds.isEmpty()) {
            ToastUtils.showShort("暂无可群发用户");
            return;
        }
        sendingFlag = true;
        updateSendUi();

        GroupGreetingExtraSender sender = getSender();
        sender.sendToPeers(longUserIds, (peer, callback) -> {
            V2TIMMessage imMsg = V2TIMManager.getMessageManager().createSoundMessage(path, seconds);
            V2TIMManager.getMessageManager().sendMessage(imMsg, String.valueOf(peer), null, 0, false, null, new SoundSendCallback(callback));
            return Unit.INSTANCE;
        }, result -> {
            onSendResult(result.getSentCount(), result.getFailedCount(), result.getPendingCount(), result.getMessageText());
            return Unit.INSTANCE;
        });
        ToastUtils.showShort("发送中...");
    }

    // Applies the material returned by the send call, keeping current values for blank fields
    public final void parseMaterial(Object data) {
        Map<?, ?> map = data instanceof Map ? (Map<?, ?>) data : null;
        if (map == null) return;
        // Values are trimmed strings; missing keys become blank and are skipped below, keeping the
        // current values.
        String text = map.get("materialText") != null ? StringsKt.trim(map.get("materialText").toString()).toString() : "";
        String image = map.get("materialImageUrl") != null ? StringsKt.trim(map.get("materialImageUrl").toString()).toString() : "";
        String voice = map.get("materialVoiceUrl") != null ? StringsKt.trim(map.get("materialVoiceUrl").toString()).toString() : "";
        int sec = toInt(map.get("materialVoiceSeconds"));
        String tk = map.get("materialToken") != null ? StringsKt.trim(map.get("materialToken").toString()).toString() : "";
        // Applied on the UI thread and dropped if the screen is closing.
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) return;
            if (!StringsKt.isBlank(tk)) materialToken = tk;
            if (!StringsKt.isBlank(text)) {
                greetingText = text;
                getBinding().tvGreetingText.setText(text);
            }
            if (!StringsKt.isBlank(image)) {
                materialImage = image;
                getBinding().flMaterialImage.setVisibility(View.VISIBLE);
                GlideHelper.load(this, image, getBinding().ivMaterialImage);
                // The handler captures this image directly rather than reading materialImage
                // later.
                getBinding().ivMaterialImage.setOnClickListener(v -> Navigator.previewImages(Navigator.INSTANCE, CollectionsKt.listOf(image), 0, null, 4, null));
            }
            if (!StringsKt.isBlank(voice)) {
                materialVoice = voice;
                getBinding().llMaterialVoice.setVisibility(View.VISIBLE);
                // The seconds label changes only for a positive value, but the width is recomputed
                // anyway, with 0 giving the minimum width.
                if (sec > 0) getBinding().tvVoiceSeconds.setText(sec + "''");
                updateSendButtonWidth(sec);
            }
        });
    }
}
