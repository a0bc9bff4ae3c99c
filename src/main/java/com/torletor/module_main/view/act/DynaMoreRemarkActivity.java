/*
 * Shows the child comments under one parent comment of a dynamic as a paged list, and lets the
 * user post a comment or reply to one of them. initView wires up the list, the input field and the
 * refresh layout, then requests the first page. The three LiveData observers set in initData
 * receive the view model's results and update the adapter. pageIndex is shared state: each load
 * request sends its current value, a non-empty result advances it, and a refresh or a successful
 * send resets it to 1. replyTarget, set by tapping a comment, decides which uid goes out with the
 * next comment.
 */
package com.torletor.module_main.view.act;

import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.lib_common.bean.DynamicCommentCountEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.AndroidBug5497Workaround;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.RemarkBean;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.DynaRemarkMoreAdapter;
import com.torletor.module_main.databinding.MainActDynamicMoreRemarkLayBinding;
import com.torletor.module_main.viewmodule.DynamicDetailModule;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import unnamed.KeyboardHeightWatcher;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import unnamed.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import unnamed.TextInputHelper;
import kotlin.Unit;

public final class DynaMoreRemarkActivity extends BaseBindingActivity<MainActDynamicMoreRemarkLayBinding> {

    /**
     * Read from the launching intent on first access and cached after that; a missing extra
     * becomes an empty string.
     */
    public final Lazy parentId = LazyFactoryKt.lazy(() -> readParentId(this));
    public final Lazy dynaId = LazyFactoryKt.lazy(() -> readDynaId(this));
    /**
     * Next page to request, starting at 1; loadComments always sends this value as it stands.
     */
    public int pageIndex = 1;
    /**
     * Comment chosen by a tap. Its uid is sent with the next comment; while this is null an empty
     * uid is sent.
     */
    public RemarkBean.RemarkChildBean replyTarget;
    /**
     * Resolved on the first getDetailModule call through the activity's ViewModelStore, default
     * factory and default creation extras, so the same DynamicDetailModule is reused from that
     * store.
     */
    public final Lazy viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(DynamicDetailModule.class),
            new ViewModelStoreProducer(this),
            new DefaultFactoryProducer(this),
            new CreationExtrasProducer(null, this)
    );
    public final Lazy adapter = LazyFactoryKt.lazy(DynaMoreRemarkActivity::createAdapter);
    /**
     * Last state reported by KeyboardHeightWatcher, compared with each new report to detect a
     * change from shown to hidden (0).
     */
    public int keyboardState;

    @Override
    public int initContentView() {
        return R.layout.main_act_dynamic_more_remark_lay;
    }

    @Override
    public void initData() {
        // Each observer is bound to this activity's lifecycle, so callbacks arrive only while the
        // activity is at least started.
        getDetailModule().getRemarkInfo().observe(this, new FunctionObserver(
                (Function1<List<RemarkBean.RemarkChildBean>, Unit>) list -> onInitialCommentsLoaded(this, list)));
        getDetailModule().getRemarkMoreInfo().observe(this, new FunctionObserver(
                (Function1<List<RemarkBean.RemarkChildBean>, Unit>) list -> onMoreCommentsLoaded(this, list)));
        getDetailModule().getCommentPageLoadFailed().observe(this, new FunctionObserver(
                (Function1<Boolean, Unit>) loading -> onLoadingFinished(this, loading)));
    }

    @Override
    public void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        View root = getBinding().getRoot();
        SystemBarInsetHelper.apply(root, new SystemBarInsetHelper.Target[]{
                SystemBarInsetHelper.heightAndPadding(getBinding().conBottomLay)});
        getBinding().ivClose.setOnClickListener(view -> onCancelClick(this, view));
        getBinding().viewTopLay.setOnClickListener(view -> onCloseClick(this, view));
        LayoutManagerUtils.setRvLayoutVer(KotlinUtilKt.getAppContext(), getBinding().remarkRecyclerView);
        getBinding().remarkRecyclerView.setAdapter(getAdapter());
        // The empty view is built from mActivity, so it is skipped when mActivity is null.
        if (this.mActivity != null) {
            getAdapter().setEmptyView(new EmptyView(this.mActivity));
        }
        getAdapter().setOnItemClickListener((adapter, view, position) -> onCommentItemClick(this, adapter, view, position));
        getBinding().stanceView.setOnClickListener(DynaMoreRemarkActivity::onStanceViewClick);
        TextInputHelper.bindTextViewState(getBinding().etInputLay, getBinding().tvSendRemark);
        getBinding().tvSendRemark.setOnClickListener(view -> onSendClick(this, view));
        // The watcher is not kept in a field; it forwards keyboard state changes of the input
        // field to onKeyboardStateChanged.
        new KeyboardHeightWatcher(getBinding().etInputLay, state -> onKeyboardStateChanged(this, state));
        getBinding().smartRefreshLayout.setEnableRefresh(true);
        getBinding().smartRefreshLayout.setOnRefreshListener(event -> onRefresh(this, event));
        getBinding().smartRefreshLayout.setEnableLoadMore(true);
        getBinding().smartRefreshLayout.setOnLoadMoreListener(event -> onLoadMore(this, event));
        // Requests the first page while pageIndex is still 1.
        loadComments();
    }

    public static String readParentId(DynaMoreRemarkActivity activity) {
        String value = activity.getIntent().getStringExtra("parentId");
        return value == null ? "" : value;
    }

    public static String readDynaId(DynaMoreRemarkActivity activity) {
        String value = activity.getIntent().getStringExtra("dynaId");
        return value == null ? "" : value;
    }

    public static DynaRemarkMoreAdapter createAdapter() {
        return new DynaRemarkMoreAdapter(new ArrayList<>());
    }

    /**
     * A first-page result replaces the whole list and advances pageIndex, so the next load-more
     * asks for page 2.
     */
    public static Unit onInitialCommentsLoaded(DynaMoreRemarkActivity activity, List<RemarkBean.RemarkChildBean> comments) {
        activity.pageIndex++;
        activity.getAdapter().setList(comments);
        activity.getBinding().smartRefreshLayout.finishRefresh();
        return Unit.INSTANCE;
    }

    /**
     * Example: with pageIndex 2, a non-empty page is appended and pageIndex becomes 3. An empty
     * page leaves both the list and pageIndex unchanged, so another load-more asks for page 2
     * again.
     */
    public static Unit onMoreCommentsLoaded(DynaMoreRemarkActivity activity, List<RemarkBean.RemarkChildBean> comments) {
        if (!comments.isEmpty()) {
            activity.pageIndex++;
            activity.getAdapter().addData(comments);
            activity.getBinding().smartRefreshLayout.finishLoadMore();
        } else {
            activity.getBinding().smartRefreshLayout.finishLoadMore();
            activity.getBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        return Unit.INSTANCE;
    }

    public static Unit onLoadingFinished(DynaMoreRemarkActivity activity, boolean refreshing) {
        if (refreshing) {
            activity.getBinding().smartRefreshLayout.finishLoadMore(false);
        } else {
            activity.getBinding().smartRefreshLayout.finishRefresh(false);
        }
        return Unit.INSTANCE;
    }

    public static void onStanceViewClick(View view) {
        Logger.log("DynaMoreRemarkActivity_TAG", "stanceView_click");
    }

    /**
     * ClickGuard.isFastClick drops taps that come too soon after the previous one, so rapid
     * repeated taps do not each submit the comment.
     */
    public static void onSendClick(DynaMoreRemarkActivity activity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.submitComment();
    }

    public static void onLoadMore(DynaMoreRemarkActivity activity, RefreshLayout event) {
        activity.loadComments();
    }

    /**
     * A null or empty errorMessage means the send succeeded. The input and reply target are
     * cleared, the list reloads and a DynamicCommentCountEvent is posted for this dynaId. One
     * specific error text opens a dialog; any other error is shown as a toast.
     */
    public static void onCommentSent(DynaMoreRemarkActivity activity, String errorMessage) {
        if (errorMessage == null || errorMessage.isEmpty()) {
            KotlinUtilKt.showToast$default("评论已发送", false, 1, null);
            activity.clearReplyInput();
            // Reset before loadComments so the reload fetches page 1 and shows the new comment
            // from the top.
            activity.pageIndex = 1;
            activity.loadComments();
            EventBus.getDefault().post(new DynamicCommentCountEvent(activity.getDynaId(), -1, true));
        } else if (StringsKt.contains(errorMessage, "30秒才能评论一次", false)) {
            AlterDialogUtil.commonDialogKind_1(activity, "提示", "30秒才能评论一次", "取消", "确定");
        } else {
            KotlinUtilKt.showToast$default(errorMessage, false, 1, null);
        }
    }

    public static Unit onKeyboardStateChanged(DynaMoreRemarkActivity activity, int state) {
        // Keyboard hidden after being shown: drop the reply target but keep the typed text.
        if (state == 0 && activity.keyboardState > 0) {
            activity.resetReplyTarget(false);
        }
        activity.keyboardState = state;
        return Unit.INSTANCE;
    }

    /**
     * Pulling to refresh restarts paging from page 1.
     */
    public static void onRefresh(DynaMoreRemarkActivity activity, RefreshLayout event) {
        activity.getBinding().smartRefreshLayout.autoRefreshAnimationOnly();
        activity.pageIndex = 1;
        activity.loadComments();
    }

    /**
     * A position with no item is ignored. Otherwise the tapped comment becomes the reply target,
     * its user name goes into the hint and the keyboard opens on the input field.
     */
    public static void onCommentItemClick(DynaMoreRemarkActivity activity, BaseQuickAdapter adapter, View view, int position) {
        RemarkBean.RemarkChildBean item = CollectionsKt.getOrNull(activity.getAdapter().getData(), position);
        if (item == null) {
            return;
        }
        activity.replyTarget = item;
        activity.getBinding().etInputLay.setHint("回复 " + item.getUserName());
        activity.getBinding().etInputLay.requestFocus();
        KotlinUtilKt.showSoftInput(activity.getBinding().etInputLay);
    }

    /**
     * The keyboard is hidden before finishing so it does not stay open after the screen closes.
     */
    public static void onCloseClick(DynaMoreRemarkActivity activity, View view) {
        KotlinUtilKt.hideSoftInput(activity.getBinding().etInputLay);
        activity.finish();
    }

    public static void onCancelClick(DynaMoreRemarkActivity activity, View view) {
        KotlinUtilKt.hideSoftInput(activity.getBinding().etInputLay);
        activity.finish();
    }

    /**
     * Callers that need page 1 must reset pageIndex before calling this.
     */
    private void loadComments() {
        getDetailModule().dynamicChildCommentList(getParentId(), pageIndex);
    }

    public final String getDynaId() {
        return (String) dynaId.getValue();
    }

    public final String getParentId() {
        return (String) parentId.getValue();
    }

    public final DynaRemarkMoreAdapter getAdapter() {
        return (DynaRemarkMoreAdapter) adapter.getValue();
    }

    public final DynamicDetailModule getDetailModule() {
        return (DynamicDetailModule) viewModel.getValue();
    }

    public final void clearReplyInput() {
        resetReplyTarget(true);
        KotlinUtilKt.hideSoftInput(getBinding().etInputLay);
    }

    /**
     * Passing false keeps the typed text; this happens when the keyboard is dismissed. Passing
     * true, after a successful send, also empties the field. The default hint is restored in both
     * cases.
     */
    public final void resetReplyTarget(boolean clearText) {
        replyTarget = null;
        if (clearText) {
            getBinding().etInputLay.setText("");
        }
        getBinding().etInputLay.setHint("写下你的评论...");
    }

    public final void submitComment() {
        // The input text goes through StringsKt.e6 before the emptiness check. An empty result
        // shows a toast and sends nothing.
        String content = StringsKt.trim(getBinding().etInputLay.getText().toString()).toString();
        if (content.length() == 0) {
            KotlinUtilKt.showToast$default("请输入评论内容", false, 1, null);
            return;
        }
        DynamicDetailModule module = getDetailModule();
        String dynaId = getDynaId();
        String parentId = getParentId();
        RemarkBean.RemarkChildBean replyTarget = this.replyTarget;
        String uid = replyTarget != null ? replyTarget.getUid() : null;
        // With no reply target, the uid falls back to an empty string so sendComment never
        // receives null.
        if (uid == null) {
            uid = "";
        }
        // The callback hands the send result to onCommentSent, which treats null or empty as
        // success.
        module.dynamicSendComment(dynaId, content, parentId, uid, errorMessage ->
                onCommentSent(DynaMoreRemarkActivity.this, errorMessage));
    }
}
