/*
 * Lets the user choose personality tags from a fixed list of sixteen recommendations and save at
 * most five of them as one comma-separated string. The starting selection comes from the
 * "currentTags" intent extra. It is split, trimmed and copied into both selectedTags and
 * originalTags. Tapping a tag toggles it in selectedTags, and hasUnsavedChanges records whether
 * the selection differs from the original, ignoring order. Saving goes through
 * PersonalityTagsViewModel; its saveResult LiveData, observed in initData, shows a toast, sets
 * RESULT_OK and closes the screen on success. The back icon and back press ask for confirmation
 * only while changes are unsaved.
 */
package com.torletor.module_minecenter.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_common.commonui.widget.commdialog.CommonDialog;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActPersonalityTagsLayBinding;
import com.torletor.module_minecenter.viewmodule.PersonalityTagsViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.ClickGuard;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class PersonalityTagsActivity extends BaseBindingActivity<UserActPersonalityTagsLayBinding> {

    /**
     * ViewModel scoped to this activity's ViewModelStore, so the same instance is returned for as
     * long as that store lives.
     */
    public final Lazy viewModelLazy;
    /**
     * Lazy so the intent is read on first use rather than in the constructor, where the activity
     * has no intent yet.
     */
    public final Lazy currentTagsLazy;
    /**
     * Current selection in tap order. Both adapters read it directly, so every change must be
     * followed by notifyDataSetChanged on both grids.
     */
    public final List<String> selectedTags;
    /**
     * Selection as loaded from the intent. It is only filled in initView and is the baseline for
     * hasUnsavedChanges.
     */
    public final List<String> originalTags;
    public final List<String> recommendedTags;
    /**
     * True only while the sorted selection differs from the sorted original. It is cleared after a
     * successful save.
     */
    public boolean hasUnsavedChanges;

    public PersonalityTagsActivity() {
        ViewModelFactoryProvider viewModelFactory = new ViewModelFactoryProvider(this);
        // ViewModelLazy resolves the store, factory and extras only on the first getValue.
        // CreationExtrasProvider gets a null producer, so the default extras are used.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PersonalityTagsViewModel.class), new ViewModelStoreProvider(this), viewModelFactory, new CreationExtrasProvider(null, this));
        this.currentTagsLazy = LazyKt.lazy(() -> readCurrentTags(this));
        this.selectedTags = new ArrayList();
        this.originalTags = new ArrayList();
        this.recommendedTags = CollectionsKt.listOf(new String[]{"成熟稳重", "真诚靠谱", "好脾气", "顾家体贴", "大方直爽", "重情重义", "性格温和", "热爱生活", "积极乐观", "独立能干", "谦虚自律", "幽默搞笑", "活泼开朗", "经常笑", "沉默寡言", "忧郁"});
    }

    public final PersonalityTagsViewModel getViewModel() {
        return (PersonalityTagsViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void initView() {
        View root = getBinding().getRoot();
        root.getClass();
        SystemBarInsetHelper.apply(root, SystemBarInsetHelper.padding(getBinding().idTagsLayout));
        ((TextView) getBinding().getRoot().findViewById(MineCenterResources.id.idTitle)).setText("性格标签");
        ((ImageView) getBinding().getRoot().findViewById(MineCenterResources.id.idBack)).setOnClickListener(view -> onBackButtonClick(this, view));
        TextView textView = (TextView) getBinding().getRoot().findViewById(MineCenterResources.id.idSave);
        textView.setText("保存");
        textView.setTextSize(15.5f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(Color.parseColor("#FF3B5C"));
        textView.setOnClickListener(view -> onSaveMenuClick(this, view));
        getBinding().idTitleText.setText("保存性格标签");
        getBinding().idTitleText.setOnClickListener(view -> onSaveButtonClick(this, view));
        // An empty extra leaves both lists empty, so adding any tag marks the screen as changed.
        if (getCurrentTags().length() > 0) {
            List<String> list = this.selectedTags;
            // For example, "a , ,b" splits into "a ", " ", "b", trims to "a", "", "b", and the
            // filter below leaves [a, b]. Duplicates such as "a,a" are kept as two entries.
            Iterable splitTags = (Iterable) StringsKt.split(getCurrentTags(), new String[]{","}, false, 0);
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(splitTags, 10));
            Iterator it = splitTags.iterator();
            while (it.hasNext()) {
                arrayList.add(StringsKt.trim((String) it.next()).toString());
            }
            Collection arrayList2 = new ArrayList();
            for (Object obj : (List) arrayList) {
                if (((String) obj).length() > 0) {
                    arrayList2.add(obj);
                }
            }
            list.addAll((Collection) arrayList2);
            // Copied after filtering so the baseline matches exactly what the screen shows.
            this.originalTags.addAll(this.selectedTags);
        }
        getBinding().idConfirmText.setText("选择符合您的性格特点");
        getBinding().idHintText.setText("最多选 5 个");
        getBinding().idSelectedTagsList.setLayoutManager(new GridLayoutManager(this, 3));
        getBinding().idSelectedTagsList.setAdapter(new SelectedTagsAdapter());
        getBinding().idTagsList.setLayoutManager(new GridLayoutManager(this, 3));
        getBinding().idTagsList.setAdapter(new RecommendedTagsAdapter());
        // Sets the counter, and whether the empty hint or the selected grid shows, for the initial
        // selection.
        refreshTagViews();
    }

    public static void onBackButtonClick(PersonalityTagsActivity personalityTagsActivity, View view) {
        personalityTagsActivity.confirmExit();
    }

    /**
     * The toolbar save text and the bottom title text both run saveTags. Taps that
     * ClickGuard.isFastClick reports as too rapid are dropped.
     */
    public static void onSaveMenuClick(PersonalityTagsActivity personalityTagsActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        personalityTagsActivity.saveTags();
    }

    public static void onSaveButtonClick(PersonalityTagsActivity personalityTagsActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        personalityTagsActivity.saveTags();
    }

    /**
     * A missing extra becomes an empty string, which initView treats as no selection.
     */
    public static String readCurrentTags(PersonalityTagsActivity personalityTagsActivity) {
        String stringExtra = personalityTagsActivity.getIntent().getStringExtra("currentTags");
        return stringExtra == null ? "" : stringExtra;
    }

    @Override
    public int initContentView() {
        return MineCenterResources.layout.personalityTagsLayout;
    }

    @Override
    public void initData() {
        // Observed with the activity as LifecycleOwner, so results arrive only while it is started
        // and the observer is removed on destroy.
        LiveData saveResult = getViewModel().getSaveResult();
        Function1<Boolean, Unit> resultCallback = b -> onSaveResult(this, (Boolean) b);
        saveResult.observe(this, new ObserverAdapter(resultCallback));
    }

    /**
     * A false result does nothing: there is no toast, and the screen stays open with
     * hasUnsavedChanges unchanged.
     */
    public static Unit onSaveResult(PersonalityTagsActivity personalityTagsActivity, Boolean success) {
        if (success) {
            KotlinUtilKt.showToast("保存成功", false, 1, null);
            personalityTagsActivity.hasUnsavedChanges = false;
            // RESULT_OK reaches the launching activity if it started this one for a result.
            personalityTagsActivity.setResult(RESULT_OK);
            personalityTagsActivity.finish();
        }
        return Unit.INSTANCE;
    }

    /**
     * The system back press goes through the same unsaved-changes check as the back icon.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private final String getCurrentTags() {
        return (String) this.currentTagsLazy.getValue();
    }

    /**
     * With no changes it finishes at once. Otherwise the dialog's first button keeps editing, and
     * the second finishes without saving.
     */
    private final void confirmExit() {
        if (this.hasUnsavedChanges) {
            AlterDialogUtil.showCommonDialog(this, "温馨提示", "修改的标签尚未保存，是否直接退出？", "继续编辑", "直接退出", PersonalityTagsActivity::onContinueEditing, (dialog, view) -> onExitConfirmed(this, dialog, view));
        } else {
            finish();
        }
    }

    /**
     * Only null-checks its arguments; the activity and its selection stay as they are.
     */
    public static void onContinueEditing(CommonDialog dialog, View view) {
        dialog.getClass();
        view.getClass();
    }

    public static void onExitConfirmed(PersonalityTagsActivity personalityTagsActivity, CommonDialog dialog, View view) {
        dialog.getClass();
        view.getClass();
        personalityTagsActivity.finish();
    }

    /**
     * This guard matters because an initial selection from the intent can hold more than five
     * tags, while toggleTag only stops additions.
     */
    private final void saveTags() {
        if (this.selectedTags.size() > 5) {
            KotlinUtilKt.showToast("最多只能选择5个标签", false, 1, null);
        } else {
            // Joins with a comma and no prefix, suffix or limit, so [a, b] becomes "a,b" and an
            // empty selection saves an empty string.
            getViewModel().savePersonalityTags(CollectionsKt.joinToString((Iterable) this.selectedTags, ",", "", "", -1, "...", null));
        }
    }

    /**
     * Removing is always allowed. Adding is refused with a toast once five are selected, and that
     * refused tap leaves both the list and hasUnsavedChanges untouched.
     */
    private final void toggleTag(String tagText) {
        if (this.selectedTags.contains(tagText)) {
            this.selectedTags.remove(tagText);
        } else {
            if (this.selectedTags.size() >= 5) {
                KotlinUtilKt.showToast("最多只能选择5个标签", false, 1, null);
                return;
            }
            this.selectedTags.add(tagText);
        }
        // The sorted comparison ignores order: original [a, b] and selection [b, a] count as
        // unchanged. Removing and then re-adding a tag restores the false state.
        this.hasUnsavedChanges = !Intrinsics.areEqual(CollectionsKt.sorted((Iterable) this.selectedTags), CollectionsKt.sorted((Iterable) this.originalTags));
        refreshTagViews();
        // Both grids are fully rebound because a toggle changes the selected list's length and the
        // highlight of one recommended cell.
        RecyclerView.Adapter adapter = getBinding().idSelectedTagsList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        RecyclerView.Adapter adapter2 = getBinding().idTagsList.getAdapter();
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    private final void refreshTagViews() {
        getBinding().idSubtitleText.setText("我的性格标签");
        // The counter shows the selection size, for example "3 / 5".
        getBinding().idCancelText.setText(this.selectedTags.size() + " / 5");
        boolean isEmpty = this.selectedTags.isEmpty();
        // Exactly one of the empty-state hint and the selected grid is shown.
        getBinding().idLimitText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        getBinding().idSelectedTagsList.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Lists the sixteen recommended tags. A cell is highlighted when its text is in selectedTags,
     * compared by string equality.
     */
    public final class RecommendedTagsAdapter extends RecyclerView.Adapter<RecommendedTagsAdapter.ViewHolder> {

        public final class ViewHolder extends RecyclerView.ViewHolder {

            public final TextView tagText;

            public ViewHolder(View itemView) {
                super(itemView);
                itemView.getClass();
                View findViewById = itemView.findViewById(MineCenterResources.id.idTagText);
                findViewById.getClass();
                this.tagText = (TextView) findViewById;
            }

            public final TextView getTagText() {
                return this.tagText;
            }
        }

        /**
         * Static bridge that the cell's click lambda uses to reach the private toggleTag.
         */
        public static void onRecommendedTagClick(PersonalityTagsActivity personalityTagsActivity, String tag, View view) {
            toggleTag(personalityTagsActivity, tag);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            parent.getClass();
            View inflate = getLayoutInflater().inflate(MineCenterResources.layout.recommendedTagLayout, parent, false);
            inflate.getClass();
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.getClass();
            String tag = (String) getRecommendedTags(PersonalityTagsActivity.this).get(position);
            boolean contains = getSelectedTags(PersonalityTagsActivity.this).contains(tag);
            holder.getTagText().setText(tag);
            // Selected state, background, colour and typeface are set in both branches, so a
            // recycled cell never keeps the previous tag's look.
            holder.itemView.setSelected(contains);
            if (contains) {
                holder.getTagText().setBackgroundResource(MineCenterResources.drawable.drawableTagSelected);
                holder.getTagText().setTextColor(Color.parseColor("#FF3B5C"));
                holder.getTagText().setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                holder.getTagText().setBackgroundResource(MineCenterResources.drawable.drawableTagNormal);
                holder.getTagText().setTextColor(Color.parseColor("#1F2329"));
                holder.getTagText().setTypeface(Typeface.DEFAULT);
            }
            View view = holder.itemView;
            PersonalityTagsActivity personalityTagsActivity = PersonalityTagsActivity.this;
            // The listener captures the tag text rather than the position, so it toggles the right
            // tag even after the lists change.
            view.setOnClickListener(v -> onRecommendedTagClick(personalityTagsActivity, tag, v));
        }

        @Override
        public int getItemCount() {
            return getRecommendedTags(PersonalityTagsActivity.this).size();
        }
    }

    /**
     * Shows selectedTags in tap order. Tapping the cell or its remove icon toggles a tag that is
     * already selected, which always removes it.
     */
    public final class SelectedTagsAdapter extends RecyclerView.Adapter<SelectedTagsAdapter.ViewHolder> {

        public final class ViewHolder extends RecyclerView.ViewHolder {

            public final TextView tagText;
            public final ImageView removeIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                itemView.getClass();
                View findViewById = itemView.findViewById(MineCenterResources.id.idTagText);
                findViewById.getClass();
                this.tagText = (TextView) findViewById;
                View findViewById2 = itemView.findViewById(MineCenterResources.id.idRemove);
                findViewById2.getClass();
                this.removeIcon = (ImageView) findViewById2;
            }

            public final ImageView getRemoveIcon() {
                return this.removeIcon;
            }

            public final TextView getTagText() {
                return this.tagText;
            }
        }

        public static void onSelectedTagClick(PersonalityTagsActivity personalityTagsActivity, String tag, View view) {
            toggleTag(personalityTagsActivity, tag);
        }

        public static void onRemoveClick(PersonalityTagsActivity personalityTagsActivity, String tag, View view) {
            toggleTag(personalityTagsActivity, tag);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            parent.getClass();
            View inflate = getLayoutInflater().inflate(MineCenterResources.layout.selectedTagLayout, parent, false);
            inflate.getClass();
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.getClass();
            // Reads the live selection list, so positions stay valid only because every toggle
            // calls notifyDataSetChanged.
            String tag = (String) getSelectedTags(PersonalityTagsActivity.this).get(position);
            holder.getTagText().setText(tag);
            View view = holder.itemView;
            PersonalityTagsActivity personalityTagsActivity = PersonalityTagsActivity.this;
            view.setOnClickListener(v -> onSelectedTagClick(personalityTagsActivity, tag, v));
            View removeIcon = holder.getRemoveIcon();
            PersonalityTagsActivity personalityTagsActivity2 = PersonalityTagsActivity.this;
            removeIcon.setOnClickListener(v -> onRemoveClick(personalityTagsActivity2, tag, v));
        }

        @Override
        public int getItemCount() {
            return getSelectedTags(PersonalityTagsActivity.this).size();
        }
    }

    /**
     * Static accessors let the inner adapters read the activity's lists and call the private
     * toggleTag.
     */
    public static final List getRecommendedTags(PersonalityTagsActivity $this) {
        return $this.recommendedTags;
    }

    public static final List getSelectedTags(PersonalityTagsActivity $this) {
        return $this.selectedTags;
    }

    public static final void toggleTag(PersonalityTagsActivity $this, String tag) {
        $this.toggleTag(tag);
    }
}
