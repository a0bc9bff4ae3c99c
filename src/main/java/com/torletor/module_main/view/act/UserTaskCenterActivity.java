/*
 * Shows a task screen with day and week activity chest rows plus a newcomer task list and a daily
 * task list, all filled from the task-list LiveData of UserTaskCenterViewModel. initView wires the
 * recycler views and click handlers and calls refreshTasks. initData observes the LiveData, so
 * every load flows into renderTaskList, which sorts the tasks, updates the section tags and then
 * checks the notification and floating-window prompts. A click either routes to another screen by
 * task code, claims a task reward through the view model, or claims a chest. Two sets of in-flight
 * keys, sentPrompts and pendingTaskIds, block duplicate server calls until their callbacks clear
 * them, and the list is then reloaded.
 */
package com.torletor.module_main.view.act;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.FloatingWindowHelper;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.RewardBean;
import com.torletor.lib_http.bean.SignPopBean;
import com.torletor.lib_http.bean.TaskCenterTaskListBean;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.CenterTaskBoxAdapter;
import com.torletor.module_main.adapter.TaskCenterAdapter;
import com.torletor.module_main.databinding.MainActCenterTaskLayBinding;
import com.torletor.module_main.viewmodule.UserTaskCenterViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.Analytics;
import unnamed.UserSession;
import unnamed.Navigator;
import kotlin.jvm.functions.Function0;
import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Reflection;
import unnamed.RouteNavigator;
import kotlin.text.StringsKt;
import unnamed.ThreadExecutors;
import kotlin.Unit;
import unnamed.XiaomiSettingsHelper;

public final class UserTaskCenterActivity extends BaseBindingActivity<MainActCenterTaskLayBinding> {


    /**
     * Resolved on the first getTaskViewModel call, using this activity's ViewModelStore, its
     * default factory and its default creation extras, since the extras producer passed in is
     * null.
     */
    public final Lazy taskViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserTaskCenterViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(null, this));
    /**
     * Both task adapters start empty and are created on first access; renderTaskList replaces
     * their lists on every load.
     */
    public final Lazy newPeopleAdapter = LazyKt.lazy(UserTaskCenterActivity::newPeopleAdapter_delegate$lambda$0);
    public final Lazy dailyAdapter = LazyKt.lazy(UserTaskCenterActivity::dailyAdapter_delegate$lambda$1);
    /**
     * Task codes whose completion report is in flight; tryShowPrompt adds a code before calling
     * reportTaskDone and the completion callback removes it, so one prompt task is never reported
     * twice at once.
     */
    public final Set<String> sentPrompts = new LinkedHashSet();
    /**
     * Task ids whose reward claim is in flight; repeated taps on the same task are ignored until
     * the success or the failure callback removes the id.
     */
    public final Set<String> pendingTaskIds = new LinkedHashSet();
    /**
     * Stays false through the first onResume so the load already started in initView isn't
     * repeated; later resumes, such as a return from a settings screen opened by onTaskAction,
     * recheck prompts and reload.
     */
    public boolean hasResumed;
    public static final TaskCenterAdapter newPeopleAdapter_delegate$lambda$0() {
        return new TaskCenterAdapter(new ArrayList());
    }

    public final TaskCenterAdapter getNewPeopleAdapter() {
        return (TaskCenterAdapter) this.newPeopleAdapter.getValue();
    }

    public final TaskCenterAdapter getDailyAdapter() {
        return (TaskCenterAdapter) this.dailyAdapter.getValue();
    }

    public final UserTaskCenterViewModel getTaskViewModel() {
        return (UserTaskCenterViewModel) this.taskViewModel.getValue();
    }

    public static final TaskCenterAdapter dailyAdapter_delegate$lambda$1() {
        return new TaskCenterAdapter(new ArrayList());
    }

    @Override
    public int initContentView() {
        return R.layout.main_act_center_task_lay;
    }

    @Override
    public void initView() {
        setupWindowInsets();
        // Titles come from the locally stored sex before any data arrives; renderTaskList
        // overwrites them when the response carries a non-blank sex.
        updateTabTitles(UserSession.INSTANCE.getSex() == 0);
        getBinding().tvTitleBack.setOnClickListener((v) -> initView$lambda$3(this, v));
        // Item animators are cleared on both lists, so each full setList replacement redraws
        // without change animations.
        LayoutManagerUtils.setRvLayoutVer(KotlinUtilKt.getAppContext(), getBinding().newRecyclerView);
        getBinding().newRecyclerView.setItemAnimator(null);
        getBinding().newRecyclerView.setAdapter(getNewPeopleAdapter());
        // Both lists share onTaskButtonClicked; each handler looks the task up by position in its
        // own adapter.
        getNewPeopleAdapter().setOnItemChildClickListener((adapter, view, position) -> initView$lambda$4(this, adapter, view, position));
        LayoutManagerUtils.setRvLayoutVer(KotlinUtilKt.getAppContext(), getBinding().defRecyclerView);
        getBinding().defRecyclerView.setItemAnimator(null);
        getBinding().defRecyclerView.setAdapter(getDailyAdapter());
        getDailyAdapter().setOnItemChildClickListener((adapter, view, position) -> initView$lambda$5(this, adapter, view, position));
        // Results reach renderTaskList through the LiveData observer that initData registers.
        refreshTasks();
    }

    public static final void initView$lambda$3(UserTaskCenterActivity this$0, View it) {
        this$0.finish();
    }

    public static final void initView$lambda$4(UserTaskCenterActivity this$0, BaseQuickAdapter adapter, View view, int position) {
        // getOrNull turns a stale position, left over after the list was replaced, into a no-op
        // instead of an IndexOutOfBoundsException.
        TaskCenterTaskListBean.TaskPopBean taskPopBean = (TaskCenterTaskListBean.TaskPopBean) CollectionsKt.getOrNull(this$0.getNewPeopleAdapter().getData(), position);
        if (taskPopBean == null) {
            return;
        }
        this$0.onTaskButtonClicked(view, taskPopBean);
    }

    public static final void initView$lambda$5(UserTaskCenterActivity this$0, BaseQuickAdapter adapter, View view, int position) {
        TaskCenterTaskListBean.TaskPopBean taskPopBean = (TaskCenterTaskListBean.TaskPopBean) CollectionsKt.getOrNull(this$0.getDailyAdapter().getData(), position);
        if (taskPopBean == null) {
            return;
        }
        this$0.onTaskButtonClicked(view, taskPopBean);
    }

    /**
     * true picks the first string of each pair; the page title and the newcomer section header
     * always change together.
     */
    public final void updateTabTitles(boolean isNewUser) {
        getBinding().tvTitleRight.setText(isNewUser ? "福利中心" : "任务中心");
        getBinding().tvNewSectionTitle.setText(isNewUser ? "新手福利" : "新手任务");
    }

    @Override
    public void initData() {
        LiveData data = getTaskViewModel().getTaskInfo();
        Function1<TaskCenterTaskListBean, Unit> callback = taskList -> initData$lambda$0(this, taskList);
        // The observer is tied to this activity's lifecycle, so values are delivered only while it
        // is at least started and it is removed when the activity is destroyed.
        data.observe(this, new FunctionObserver<>(callback));
    }

    public static Unit initData$lambda$0(UserTaskCenterActivity this$0, TaskCenterTaskListBean taskCenterTaskListBean) {
        this$0.renderTaskList(taskCenterTaskListBean);
        return Unit.INSTANCE;
    }

    public final void renderTaskList(TaskCenterTaskListBean data) {

        // A blank sex keeps the titles already shown; only the exact string "0" selects the first
        // set, and any other non-blank value selects the second.
        if (!StringsKt.isBlank(data.getSex())) {
            updateTabTitles(Intrinsics.areEqual(data.getSex(), "0"));
        }
        renderActiveBoxes(data);
        // An empty section is hidden with GONE (8) and its adapter is left untouched, so it keeps
        // its last list.
        boolean noNewPeople = data.getNewPeopleList().isEmpty();
        int topMargin = 0;
        if (noNewPeople) {
            getBinding().llNewsLay.setVisibility(View.GONE);
        } else {
            getBinding().llNewsLay.setVisibility(View.VISIBLE);
            List<TaskCenterTaskListBean.TaskPopBean> sortTasks = sortTasks(data.getNewPeopleList());
            getNewPeopleAdapter().setList((Collection) sortTasks);
            TextView tvNewPeopleTag = getBinding().tvNewProgressBadge;
            updateSectionTag(tvNewPeopleTag, sortTasks);
        }
        if (data.getDailyList().isEmpty()) {
            getBinding().llDefLay.setVisibility(View.GONE);
        } else {
            getBinding().llDefLay.setVisibility(View.VISIBLE);
            // The daily section gets a 10dp top gap only when the newcomer section is shown above
            // it, otherwise 0; adding 0.5f rounds to the nearest pixel, e.g. density 2.75 gives
            // 27.5 + 0.5 = 28px.
            if (!noNewPeople) {
                float density = getResources().getDisplayMetrics().density;
                topMargin = (int) ((10 * density) + 0.5f);
            }
            ViewGroup.LayoutParams layoutParams = getBinding().llDefLay.getLayoutParams();
            LinearLayout.LayoutParams layoutParams2 = layoutParams instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams : null;
            // Layout params are reapplied only when the margin actually changes, which avoids a
            // layout request on every refresh; params that are not LinearLayout params are left as
            // they are.
            if (layoutParams2 != null && layoutParams2.topMargin != topMargin) {
                layoutParams2.topMargin = topMargin;
                getBinding().llDefLay.setLayoutParams(layoutParams2);
            }
            List<TaskCenterTaskListBean.TaskPopBean> sortTasks2 = sortTasks(data.getDailyList());
            getDailyAdapter().setList((Collection) sortTasks2);
            TextView tvDailyTag = getBinding().tvDailyProgressBadge;
            updateSectionTag(tvDailyTag, sortTasks2);
        }
        // Must run after both adapters hold the new lists, because tryShowPrompt scans their data
        // for the prompt task codes.
        checkSystemPrompts();
    }

    /**
     * Each non-empty chest list sets its progress bar, builds a horizontal adapter and writes a
     * count/goal label; the goal is the last box's activeValue, so that box must carry the highest
     * threshold. An empty list leaves its row untouched.
     */
    public final void renderActiveBoxes(TaskCenterTaskListBean data) {
        ArrayList<TaskCenterTaskListBean.BoxBean> dayActive = data.getDayActive();
        ArrayList<TaskCenterTaskListBean.BoxBean> weekActive = data.getWeekActive();
        if (!dayActive.isEmpty()) {
            int intValue = dayActive.get(dayActive.size() - 1).getActiveValue();
            if (intValue > 0) {
                // Integer percentage of the goal, minus 15 points when above 25: a count of 60
                // against a goal of 120 gives 50, shown as 35, while 20 of 120 gives 16, shown as
                // is. A goal of 0 or less skips the bar and so avoids dividing by zero.
                int dayActiveCount = (data.getDayActiveCount() * 100) / intValue;
                if (dayActiveCount > 25) {
                    dayActiveCount -= 15;
                }
                getBinding().progressDay.setProgress(dayActiveCount);
            }
            // A new adapter is built on every render, so the click listener captures this exact
            // adapter to read the box at the clicked position.
            final CenterTaskBoxAdapter centerTaskBoxAdapter = new CenterTaskBoxAdapter(dayActive);
            LayoutManagerUtils.setRvLayoutHOR(KotlinUtilKt.getAppContext(), getBinding().dayRecyclerView);
            getBinding().dayRecyclerView.setAdapter(centerTaskBoxAdapter);
            centerTaskBoxAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> renderActiveBoxes$lambda$7$lambda$6(centerTaskBoxAdapter, this, baseQuickAdapter, view, i));
            getBinding().tvVitTitleDay.setText("本日活跃宝箱(" + data.getDayActiveCount() + "/" + intValue + ')');
        }
        if (!weekActive.isEmpty()) {
            // Same computation for the week row, against the last week box's activeValue.
            int intValue2 = weekActive.get(weekActive.size() - 1).getActiveValue();
            if (intValue2 > 0) {
                int weekActiveCount = (data.getWeekActiveCount() * 100) / intValue2;
                if (weekActiveCount > 25) {
                    weekActiveCount -= 15;
                }
                getBinding().progressWeek.setProgress(weekActiveCount);
            }
            final CenterTaskBoxAdapter centerTaskBoxAdapter2 = new CenterTaskBoxAdapter(weekActive);
            LayoutManagerUtils.setRvLayoutHOR(KotlinUtilKt.getAppContext(), getBinding().weekRecyclerView);
            getBinding().weekRecyclerView.setAdapter(centerTaskBoxAdapter2);
            centerTaskBoxAdapter2.setOnItemClickListener((baseQuickAdapter, view, i) -> renderActiveBoxes$lambda$9$lambda$8(centerTaskBoxAdapter2, this, baseQuickAdapter, view, i));
            getBinding().tvVitTitleWeek.setText("本周活跃宝箱(" + data.getWeekActiveCount() + "/" + intValue2 + ')');
        }
    }

    public static final void renderActiveBoxes$lambda$7$lambda$6(CenterTaskBoxAdapter $dayBoxAdapter, UserTaskCenterActivity this$0, BaseQuickAdapter adapter, View view, int position) {
        // Rapid repeat taps are dropped before a chest claim can be sent twice.
        if (ClickGuard.isFastClick()) {
            return;
        }
        TaskCenterTaskListBean.BoxBean boxBean = (TaskCenterTaskListBean.BoxBean) CollectionsKt.getOrNull($dayBoxAdapter.getData(), position);
        if (boxBean == null) {
            return;
        }
        this$0.onBoxClicked(boxBean);
    }

    public static final void renderActiveBoxes$lambda$9$lambda$8(CenterTaskBoxAdapter $weekBoxAdapter, UserTaskCenterActivity this$0, BaseQuickAdapter adapter, View view, int position) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        TaskCenterTaskListBean.BoxBean boxBean = (TaskCenterTaskListBean.BoxBean) CollectionsKt.getOrNull($weekBoxAdapter.getData(), position);
        if (boxBean == null) {
            return;
        }
        this$0.onBoxClicked(boxBean);
    }

    public static final boolean checkSystemPrompts$lambda$17(UserTaskCenterActivity this$0) {
        return XiaomiSettingsHelper.isNotificationEnabled(this$0);
    }

    public static final boolean checkSystemPrompts$lambda$18(UserTaskCenterActivity this$0) {
        return FloatingWindowHelper.INSTANCE.checkFloatPermission(this$0);
    }

    /**
     * Checkers are passed as callbacks so the permission state is read only when the code isn't
     * already in flight; a prompt task is reported only after the user has actually enabled the
     * setting.
     */
    public final void checkSystemPrompts() {
        tryShowPrompt("openSysNotify", () -> checkSystemPrompts$lambda$17(this));
        tryShowPrompt("openFloatWindow", () -> checkSystemPrompts$lambda$18(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.hasResumed) {
            // Prompts are checked against the list still shown before the reload is requested.
            checkSystemPrompts();
            refreshTasks();
        }
        this.hasResumed = true;
    }

    /**
     * Reports taskCode as done only if it isn't already in flight, the checker returns true, and a
     * shown task with that code still has status 0; the first match wins. Example: notifications
     * on and an "openSysNotify" task at status 0 lead to one reportTaskDone call, whose callback
     * frees the code and reloads, and the check then stops once the reloaded task is no longer at
     * status 0.
     */
    public final void tryShowPrompt(final String taskCode, Function0<Boolean> checker) {
        if (this.sentPrompts.contains(taskCode) || !checker.invoke().booleanValue()) {
            return;
        }
        Iterable allTasks = (Iterable) CollectionsKt.plus((Collection) getNewPeopleAdapter().getData(), (Iterable) getDailyAdapter().getData());
        // No tasks shown yet means there is nothing to report.
        if (allTasks instanceof Collection && ((Collection) allTasks).isEmpty()) {
            return;
        }
        for (TaskCenterTaskListBean.TaskPopBean taskPopBean : (Iterable<TaskCenterTaskListBean.TaskPopBean>) allTasks) {
            if (Intrinsics.areEqual(taskPopBean.getTaskCode(), taskCode) && taskPopBean.getStatus() == 0) {
                this.sentPrompts.add(taskCode);
                getTaskViewModel().taskHit(taskCode, () -> tryShowPrompt$lambda$0(this, taskCode));
                break;
            }
        }
    }

    public static void tryShowPrompt$lambda$0(UserTaskCenterActivity this$0, String taskCode) {
        this$0.sentPrompts.remove(taskCode);
        this$0.refreshTasks();
    }

    /**
     * Shows a pending-claim count when any task has status 1, otherwise done/total where status 2
     * counts as done; an empty list hides the tag. Example: statuses [1,2,0] show a claim count of
     * 1, while [2,2,0] show 2/3.
     */
    public final void updateSectionTag(TextView textView, List<TaskCenterTaskListBean.TaskPopBean> taskList) {
        int size = taskList.size();
        int claimCount = 0;
        if (size <= 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        List<TaskCenterTaskListBean.TaskPopBean> list = taskList;
        int doneCount = 0;
        for (TaskCenterTaskListBean.TaskPopBean taskPopBean : list) {
            if (taskPopBean.getStatus() == 1) {
                claimCount++;
                if (claimCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        for (TaskCenterTaskListBean.TaskPopBean taskPopBean2 : list) {
            if (taskPopBean2.getStatus() == 2) {
                doneCount++;
                if (doneCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        if (claimCount > 0) {
            textView.setText("待领 " + claimCount + (char) 39033);
            textView.setBackgroundResource(R.drawable.main_task_v2_section_claim_tag_bg);
            textView.setTextColor(Color.parseColor("#FFFF4A8F"));
            return;
        }
        textView.setText("已完成 " + doneCount + '/' + size);
        textView.setBackgroundResource(R.drawable.main_task_v2_section_tag_bg);
        textView.setTextColor(Color.parseColor("#FF4E5969"));
    }

    /**
     * Status 1 claims the chest through the view model, status 0 shows a not-eligible toast, and
     * any other status does nothing.
     */
    public final void onBoxClicked(TaskCenterTaskListBean.BoxBean box) {
        if (box.getStatus() == 1) {
            getTaskViewModel().activeReceiveReward(box.getActiveId());
        } else if (box.getStatus() == 0) {
            KotlinUtilKt.showToast$default("未达到领取条件", false, 1, null);
        }
    }

    /**
     * Only the tvButtonView child reacts. Status 0 opens the task's target screen, status 1 claims
     * the reward, and any other status, a blank task id or an id already in flight is ignored.
     */
    public final void onTaskButtonClicked(View view, final TaskCenterTaskListBean.TaskPopBean task) {
        if (!ClickGuard.isFastClick()) {
            int id = view.getId();
            if (id == R.id.tvButtonView) {
                int status = task.getStatus();
                if (status != 0) {
                    if (status != 1 || StringsKt.isBlank(task.getTaskId()) || this.pendingTaskIds.contains(task.getTaskId())) {
                        return;
                    }
                    // The id is recorded before the request, so a second tap during the call
                    // returns at the check above.
                    this.pendingTaskIds.add(task.getTaskId());
                    Analytics.logEvent$default(Analytics.INSTANCE, "click_get", null, 2, null);
                    getTaskViewModel().taskReceiveReward(task.getTaskId(), rewardBean -> onTaskButtonClicked$lambda$29(this, task, rewardBean), () -> onTaskButtonClicked$lambda$30(this, task));
                    return;
                }
                Analytics.logEvent$default(Analytics.INSTANCE, "click_doit", null, 2, null);
                onTaskAction(task.getTaskCode());
            }
        }
    }

    /**
     * Success frees the id and reloads, then posts the dialog to the UI thread because this
     * callback's thread is not fixed here.
     */
    public static final void onTaskButtonClicked$lambda$29(UserTaskCenterActivity this$0, TaskCenterTaskListBean.TaskPopBean $task, final RewardBean rewardBean) {
        this$0.pendingTaskIds.remove($task.getTaskId());
        this$0.refreshTasks();
        ThreadExecutors.runOnUiThread(() -> showRewardDialog(this$0, rewardBean));
    }

    /**
     * Failure only frees the id so the user can tap again; nothing is reloaded or shown.
     */
    public static final Unit onTaskButtonClicked$lambda$30(UserTaskCenterActivity this$0, TaskCenterTaskListBean.TaskPopBean $task) {
        this$0.pendingTaskIds.remove($task.getTaskId());
        return Unit.INSTANCE;
    }

    public static final void showRewardDialog(UserTaskCenterActivity activity, RewardBean rewardRes) {
        // The reward can arrive after the activity has closed, and then neither a dialog nor a
        // toast is shown.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Type 3 gets a plain toast; every other type is copied into a SignResBean and shown in
        // the sign-task dialog.
        if (rewardRes.getType() == 3) {
            KotlinUtilKt.showToast$default("领取成功", false, 1, null);
            return;
        }
        SignPopBean.SignResBean signResBean = new SignPopBean.SignResBean();
        signResBean.setType(rewardRes.getType());
        signResBean.setIcon(rewardRes.getIcon());
        signResBean.setAmount(rewardRes.getAmount());
        signResBean.setText(rewardRes.getText());
        AlterDialogUtil.showSignTaskDialog(activity.mContext, signResBean, null);
    }

    public final void refreshTasks() {
        getTaskViewModel().taskList();
    }

    /**
     * Returns a new mutable list and leaves the input unchanged. Example: statuses [2,0,1,0] get
     * ranks [3,1,0,1] and come out as the status 1 task, then the two status 0 tasks in their old
     * order, then the status 2 task.
     */
    public final List<TaskCenterTaskListBean.TaskPopBean> sortTasks(List<TaskCenterTaskListBean.TaskPopBean> list) {
        Iterable indexedTasks = CollectionsKt.withIndex((Iterable) list);
        TaskStatusComparator statusComparator = new TaskStatusComparator<>();
        // Sorts by status rank; the original index keeps tasks of equal rank in order.
        Iterable sortedTasks = (Iterable) CollectionsKt.sortedWith(indexedTasks, new TieBreakComparator<>(statusComparator));
        // collectionSizeOrDefault gives the known size as the capacity, or 10 when the iterable's
        // size isn't known.
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedTasks, 10));
        for (IndexedValue indexedValue : (Iterable<IndexedValue>) sortedTasks) {
            collection.add((TaskCenterTaskListBean.TaskPopBean) indexedValue.getValue());
        }
        return CollectionsKt.toMutableList(collection);
    }

    /**
     * Maps a task code to the screen where the task can be done; several codes share one
     * destination, and an unknown code does nothing.
     */
    public final void onTaskAction(String taskCode) {
        switch (taskCode) {
            case "uploadAvatar":

            case "improveData":

            case "userSignature":
                Navigator.openEditProfile$default(Navigator.INSTANCE, 0, 1, null);
                return;
            case "uploadVideo":
                Navigator.INSTANCE.openVideoCover("", 0);
                return;
            case "inviteFriend":
                RouteNavigator.navigate("/main/InviteActivity");
                return;
            case "dynamic":

            case "dynamic3":
                Navigator.INSTANCE.openDynamicIssued();
                return;
            case "accost":

            case "chat_30":

            case "giftReceive1":

            case "giftReceive5":

            case "chat":
                Navigator.INSTANCE.openHomeTab(0);
                return;

            case "videoDuration30m":

            case "videoDuration5m":

            case "videoChat":
                Navigator.openVideoChat$default(Navigator.INSTANCE, 3, 0, 0, null, null, null, 60, null);
                return;
            case "realPeople":
                Navigator.INSTANCE.openRealPersonAuth();
                return;
            case "improveAlbum":
                Navigator.INSTANCE.openAlbumEdit();
                return;
            case "dynamicBehavior":

            case "dynamicComment3":

            case "dynamicLike5":

            case "dynamicBeLiked2":

            case "dynamicBeLiked5":
                Navigator.INSTANCE.openHomeTab(1);
                return;
            case "firstRecharge":
                Navigator.openRecharge$default(Navigator.INSTANCE, 0, 1, null);
                return;
            // These two codes open system settings; on return, onResume rechecks the setting and
            // reports the task through tryShowPrompt.
            case "openSysNotify":
                XiaomiSettingsHelper.openNotificationSettings(this);
                return;
            case "openFloatWindow":
                FloatingWindowHelper.INSTANCE.openFloatingWindowSettings(this);
                return;
            case "wechatAuth":
                Navigator.INSTANCE.openWechatAuth();
                return;
            case "vipDailyBenefit":
                Navigator.INSTANCE.openVipCenter();
                return;
            case "videoSign":
                Navigator.INSTANCE.openAccostRecord(0);
                return;
        }
    }

    /**
     * Converts a 20dp bottom padding and a 30dp fallback top margin to pixels, rounding half up:
     * density 3 gives 60px and 90px.
     */
    public final void setupWindowInsets() {
        float density = getResources().getDisplayMetrics().density;
        final int paddingBottomPx = (int) ((20 * density) + 0.5f);
        float density2 = getResources().getDisplayMetrics().density;
        final int marginTopPx = (int) ((30 * density2) + 0.5f);
        // requestApplyInsets makes the listener run even if the insets were dispatched before it
        // was set.
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().getRoot(), (view, windowInsetsCompat) -> setupWindowInsets$lambda$42(marginTopPx, this, paddingBottomPx, view, windowInsetsCompat));
        ViewCompat.requestApplyInsets(getBinding().getRoot());
    }

    public static final WindowInsetsCompat setupWindowInsets$lambda$42(int $marginTopPx, UserTaskCenterActivity this$0, int $paddingExtraPx, View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // A zero top inset falls back to the fixed 30dp margin, so the title bar never sits flush
        // against the top.
        int topMargin = systemBars.top > 0 ? systemBars.top : $marginTopPx;
        ViewGroup.LayoutParams layoutParams = ((MainActCenterTaskLayBinding) this$0.getBinding()).rlTitleLay.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if (marginLayoutParams != null && marginLayoutParams.topMargin != topMargin) {
            marginLayoutParams.topMargin = topMargin;
            ((MainActCenterTaskLayBinding) this$0.getBinding()).rlTitleLay.setLayoutParams(marginLayoutParams);
        }
        ((MainActCenterTaskLayBinding) this$0.getBinding()).nsvTaskCenter.setPadding(((MainActCenterTaskLayBinding) this$0.getBinding()).nsvTaskCenter.getPaddingLeft(), ((MainActCenterTaskLayBinding) this$0.getBinding()).nsvTaskCenter.getPaddingTop(), ((MainActCenterTaskLayBinding) this$0.getBinding()).nsvTaskCenter.getPaddingRight(), $paddingExtraPx + RangesKt.coerceAtLeast(systemBars.bottom, 0));
        // Insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
