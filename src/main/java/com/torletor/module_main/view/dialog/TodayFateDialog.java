/*
 * A full-screen dialog fragment that loads a grid of users through TodayFateViewModel, lets the
 * user tick entries and hands the ticked uids to TodayFateAccostSender. The constructor builds the
 * view model lazily from the helper providers, with this dialog as both store owner and factory
 * source. onViewCreated binds the views, subscribes to the users, card count and toast streams,
 * then requests the first load. The submitting flag marks a started accost; it blocks repeat
 * submits and freezes the count text. Every dismissal posts an empty result under
 * RESULT_KEY_DISMISSED to the parent fragment manager.
 */
package com.torletor.module_main.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.commonui.utils.ImageThumbnailRequests;
import com.torletor.module_main.R;
import com.torletor.module_main.bean.TodayFateUserBean;
import com.torletor.module_main.viewmodel.TodayFateViewModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import unnamed.TodayFateAccostSender;
import unnamed.UserSession;

/**
 * 今日缘分弹窗。
 *
 * 展示用户列表，男用户可选中多个后一键搭讪（AccostSender 发送）。
 * 由 TodayFateViewModel.cardCount 表示剩余免费搭讪次数。
 */
public final class TodayFateDialog extends DialogFragment {

    /**
     * Key of the empty Bundle set on the parent fragment manager in onDismiss.
     */
    public static final String RESULT_KEY_DISMISSED = "TodayFateDialog.RESULT_KEY_DISMISSED";
    /**
     * Used by show2 both to add the dialog and to detect an instance already present.
     */
    public static final String TAG = "TodayFateDialog";
    public static final Companion Companion = new Companion();

    /**
     * Holds the item views of the latest render; renderUsers clears it together with the grid.
     */
    public final LinkedList<View> userViews = new LinkedList<>();

    public GridLayout userGrid;
    public TextView remainCountText;
    public ImageButton refreshButton;
    public ImageButton accostButton;
    public ImageButton closeButton;
    /**
     * Only ever set to true, in accostUsers, so within one dialog instance a started submit stays
     * final.
     */
    public boolean submitting;

    public final Lazy<TodayFateViewModel> viewModelLazy;

    public TodayFateDialog() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // Owner chain: FragmentProvider returns this dialog, and ViewModelStoreOwnerProvider casts
        // it to an owner. LazyThreadSafetyMode.NONE means the owner lazy is not synchronized.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
        // The store and factory providers share ownerLazy, so both resolve the same owner, and the
        // view model lives in this dialog's ViewModelStore.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TodayFateViewModel.class),
                new ViewModelStoreProvider(ownerLazy),
                new ViewModelFactoryProvider(this, ownerLazy));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_today_fate, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // requestFeature must run before content is set on the dialog, which is why it sits
            // here and not in onStart.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // Clearing the dim flag and setting dimAmount to 0 together remove the shade behind
            // the dialog; the transparent background leaves only the layout's own visuals.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.dimAmount = 0f;
            window.setAttributes(attrs);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog. The sizing below runs after that, so the MATCH_PARENT
        // size and zero decor padding apply to the shown window.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                if (window.getDecorView() != null) {
                    window.getDecorView().setPadding(0, 0, 0, 0);
                }
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.CENTER);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userGrid = view.findViewById(R.id.glUserGrid);
        remainCountText = view.findViewById(R.id.tvRemainCount);
        refreshButton = view.findViewById(R.id.btnRefresh);
        accostButton = view.findViewById(R.id.btnAccost);
        closeButton = view.findViewById(R.id.btnClose);

        // The accost button starts disabled and at 0.6 alpha until the first card-count emission
        // reaches the observer.
        if (accostButton != null) {
            accostButton.setEnabled(false);
        }
        if (accostButton != null) {
            accostButton.setAlpha(0.6f);
        }

        // Observers are registered before loadOnlineUsers, so the load's results reach renderUsers
        // and updateRemainCount.
        adjustDialogWindow();
        observeViewModel();
        getViewModel().loadOnlineUsers();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // getParentFragmentManager throws when the fragment is no longer tied to a manager; any
        // such error is swallowed so dismissal itself completes.
        try {
            getParentFragmentManager().setFragmentResult(RESULT_KEY_DISMISSED, new Bundle());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Needs the views found in onViewCreated and a live view lifecycle owner. A null button simply
     * gets no listener.
     */
    public void observeViewModel() {
        TodayFateViewModel vm = getViewModel();
        vm.getUsers().observe(getViewLifecycleOwner(), this::renderUsers);
        // Any count emission, including 0, re-enables and un-fades the button unless a submit has
        // started.
        vm.getCardCount().observe(getViewLifecycleOwner(), remaining -> {
            updateRemainCount(remaining);
            if (!submitting && accostButton != null) {
                boolean canAccost = true;
                accostButton.setEnabled(canAccost);
                accostButton.setAlpha(1f);
            }
        });
        vm.getToast().observe(getViewLifecycleOwner(), TodayFateDialog::showToast);

        if (refreshButton != null) {
            refreshButton.setOnClickListener(v -> getViewModel().loadOnlineUsers());
        }
        if (accostButton != null) {
            accostButton.setOnClickListener(v -> accostUsers());
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> dismissSafely());
        }
    }

    public void accostUsers() {
        // Guard order: an already started submit, then sex, then an empty selection, then a
        // missing count. Each failing guard except the first shows a toast and sends nothing.
        if (submitting) {
            return;
        }
        // Only a sex value of 1 may accost.
        if (UserSession.INSTANCE.getMySex() != 1) {
            ToastUtils.showShort("仅男用户可使用搭讪功能");
            return;
        }
        TodayFateViewModel vm = getViewModel();
        List<TodayFateUserBean> selected = vm.getSelectedUsers();
        if (selected.isEmpty()) {
            ToastUtils.showShort("请选择要搭讪的用户");
            return;
        }
        // Null means no count has arrived yet. Only the presence of a count is required before
        // sending.
        Integer remaining = vm.getCardCount().getValue();
        if (remaining == null) {
            ToastUtils.showShort("正在获取搭讪卡数量，请稍后再试");
            return;
        }
        // The activity is captured before dismissSafely, so the submit does not depend on the
        // dialog still being attached.
        FragmentActivity activity = requireActivity();

        // For a List, collectionSizeOrDefault returns its size; with 3 selected users the capacity
        // is 3.
        ArrayList<String> uids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selected, 10));
        for (TodayFateUserBean u : selected) {
            uids.add(u.getUid());
        }
        // The flag and the disabled button take effect before dismissal and submit, so clicks or
        // count emissions arriving in between are ignored.
        submitting = true;
        if (accostButton != null) {
            accostButton.setEnabled(false);
        }
        dismissSafely();
        TodayFateAccostSender.INSTANCE.submit(activity, uids);
    }

    /**
     * 重新渲染用户列表，选中状态取自 bean。
     */
    public void renderUsers(@NonNull List<TodayFateUserBean> users) {
        // Clearing first makes each emission replace the grid rather than append to it; an empty
        // list leaves an empty grid.
        if (userGrid != null) {
            userGrid.removeAllViews();
        }
        userViews.clear();

        for (TodayFateUserBean data : users) {
            View item = LayoutInflater.from(requireContext()).inflate(R.layout.item_today_fate_user, userGrid, false);
            ImageView avatar = item.findViewById(R.id.ivUserAvatar);
            // A null or empty URL skips the image load, and the layout's own avatar image stays.
            if (data.getAvatarUrl() != null && data.getAvatarUrl().length() != 0) {
                ImageThumbnailRequests.request(avatar, data.getAvatarUrl())
                        .circleCrop()
                        .into(avatar);
            }

            TextView nicknameText = item.findViewById(R.id.tvUserName);
            nicknameText.setText(data.getNickname());

            ImageView checkbox = item.findViewById(R.id.ivCheckbox);
            // The checkbox image comes only from the bean, so it changes only when a new list is
            // rendered.
            setCheckboxState(checkbox, data.isSelected());

            TodayFateDialog dialog = this;
            checkbox.setOnClickListener(v -> onUserCheckClick(dialog, data, v));

            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            int maxWidth = requireContext().getResources().getDisplayMetrics().widthPixels;
            // Each item is 27% of the screen width, truncated. For example, 1080 px wide gives
            // 291.6, which becomes 291 px. The margins are 4 px on every side.
            params.width = (int) (maxWidth * 0.27);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.setMargins(4, 4, 4, 4);
            if (userGrid != null) {
                userGrid.addView(item, params);
            }
            // The view is tracked even when userGrid is null and it was not added to a grid.
            userViews.add(item);
        }
    }

    public static final class Companion {
        /**
         * Returns false without showing when a fragment with TAG already exists, when the
         * manager's state is saved, or when show throws; it returns true only after show returns
         * normally.
         */
        public boolean show2(FragmentManager fm) {
            if (fm.findFragmentByTag(TAG) != null) {
                return false;
            }
            // show commits a fragment transaction, which throws once state has been saved.
            if (fm.isStateSaved()) {
                return false;
            }
            try {
                new TodayFateDialog().show(fm, TAG);
                return true;
            } catch (Throwable ignored) {
                return false;
            }
        }
    }

    /**
     * The first call creates or fetches the view model from this dialog's store; later calls
     * return the same instance.
     */
    public TodayFateViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    private static void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Toggles by uid in the view model only. The clicked view is left as it is until renderUsers
     * runs again.
     */
    private static void onUserCheckClick(TodayFateDialog dialog, TodayFateUserBean bean, View view) {
        dialog.getViewModel().toggleUserSelected(bean.getUid());
    }

    /**
     * Repeats the full-screen size and centering used in onStart. It does nothing when there is no
     * dialog or window.
     */
    public void adjustDialogWindow() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.CENTER);
            }
        }
    }

    public void setCheckboxState(ImageView checkbox, boolean selected) {
        // Picks one of two mipmap images depending on whether the entry is selected.
        checkbox.setImageResource(selected ? R.mipmap.syyfxz : R.mipmap.syyfwxz);
    }

    public void updateRemainCount(int remaining) {
        // While submitting, the text keeps its last value.
        if (submitting) {
            return;
        }
        String number = String.valueOf(remaining);
        String fullText = "今日还剩 " + number + " 次免费搭讪";
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
        // The search starts at 0. The text before the number has no digits, so the number is found
        // right after the prefix: for 3, the span covers indices 5 to 6; for 12, it covers 5 to 7.
        int numIndex = StringsKt.indexOf(fullText, number, 0, false);
        if (numIndex >= 0) {
            spannable.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FF69B4")),
                    numIndex,
                    numIndex + number.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (remainCountText != null) {
            remainCountText.setText(spannable);
        }
    }

    private void dismissSafely() {
        // A fragment that is not added has nothing to dismiss.
        if (!isAdded()) {
            return;
        }
        try {
            // After state is saved, plain dismiss would throw on commit, so the state-loss variant
            // is used. If anything throws, a second state-loss attempt is made, and its failure is
            // swallowed.
            if (getParentFragmentManager().isStateSaved()) {
                dismissAllowingStateLoss();
            } else {
                dismiss();
            }
        } catch (Throwable ignored) {
            try {
                dismissAllowingStateLoss();
            } catch (Throwable alsoIgnored) {
            }
        }
    }
}
