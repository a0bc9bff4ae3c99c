/*
 * Screen for composing, listing and deleting the user's text greetings, with at most three saved
 * at a time. initView sets up the views, system-bar padding and listeners, then asks the view
 * model to load the saved list. initData observes four view-model LiveData values: the loading
 * flag, the save result, the full saved list and the index of a deleted entry. A successful save
 * clears the input and reloads the list. The adapter's data is the local copy of saved entries
 * that submitAccost and showNextGreeting check against.
 */
package com.torletor.module_minecenter.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.UserAccostBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.adapter.AccGreetAdapter;
import com.torletor.module_minecenter.constant.UserCenterConstant;
import com.torletor.module_minecenter.databinding.UserActAccostGreetLayBinding;
import com.torletor.module_minecenter.viewmodule.AccostViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import unnamed.ClickGuard;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class AccostGreetActivity extends BaseBindingActivity<UserActAccostGreetLayBinding> {
    /**
     * Resolves AccostViewModel through this activity's ViewModelStore, its default factory and its
     * default creation extras (no extras producer is passed), so the instance is scoped to the
     * activity.
     */
    public final Lazy viewModel;
    /**
     * Fixed preset texts cycled by showNextGreeting. greetIndex is a running counter that is never
     * reset and is always taken modulo the list size.
     */
    public final List<String> greetings;
    public int greetIndex;
    public final Lazy adapter;

    public AccostGreetActivity() {
        super();
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this);
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AccostViewModel.class), new ViewModelStoreProvider(this), factoryProvider, new CreationExtrasProvider(null, this));
        this.greetings = CollectionsKt.listOf(new String[]{"你好呀，很高兴在这里遇到你，有空一起聊聊天认识一下吧～", "看我们离得不算远，平时下班了一个人挺安静的，陪我聊会儿天好吗？", "我性格温柔好相处，平时喜欢做做家常菜，不知道你喜欢吃什么口味呢？", "主动一点才有故事，看到你的资料挺投缘的，记得回我消息哦～", "忙完一天想找个成熟稳重、聊得来的人说说话，会是你吗？", "听声音比看文字更有温度，有空我们可以语音或者视频认识一下呀。"});
        // The adapter is built on the first getAdapter call, starting from an empty list.
        this.adapter = LazyKt.lazy(AccostGreetActivity::createAdapter);
    }

    public final AccostViewModel getViewModel() {
        return (AccostViewModel) this.viewModel.getValue();
    }

    public final AccGreetAdapter getAdapter() {
        return (AccGreetAdapter) this.adapter.getValue();
    }

    @Override
    public int initContentView() {
        return MineCenterResources.Layout.user_act_accost_greet_lay;
    }

    @Override
    public void initData() {
        this.getViewModel().getLoading().observe(this, new FunctionObserver((Function1<Boolean, Unit>) it -> {
            this.showLoading(it);
            return Unit.INSTANCE;
        }));
        // Only a true result acts: it clears the input and reloads the text-type list so the new
        // entry shows. A false result is ignored here.
        this.getViewModel().getAccostRes().observe(this, new FunctionObserver((Function1<Boolean, Unit>) it -> {
            if (it) {
                KotlinUtilKt.showToast$default("添加成功，等待审核", false, 1, null);
                this.getBinding().editText.setText("");
                this.getViewModel().loadAccostInfo(UserCenterConstant.AccostType.TEXT.ordinal());
            }

            return Unit.INSTANCE;
        }));
        // Each emission replaces the whole adapter list, then the counter and empty state are
        // refreshed.
        this.getViewModel().getAccInfoBean().observe(this, new FunctionObserver((Function1<List, Unit>) list -> {
            this.getAdapter().setList((Collection) list);
            this.updateCountText();
            return Unit.INSTANCE;
        }));
        // The range check drops stale indexes. For example, index 2 arriving after the list was
        // replaced by two items is ignored.
        this.getViewModel().getDelItemIndex().observe(this, new FunctionObserver((Function1<Integer, Unit>) index -> {
            if (index >= 0 && index < this.getAdapter().getData().size()) {
                this.getAdapter().removeAt(index);
                this.updateCountText();
                KotlinUtilKt.showToast$default("已删除", false, 1, null);
            }

            return Unit.INSTANCE;
        }));
    }

    @Override
    public void initView() {
        ((TextView) this.getBinding().getRoot().findViewById(MineCenterResources.Id.tv_title)).setText("搭讪话术");
        ((ImageView) this.getBinding().getRoot().findViewById(MineCenterResources.Id.iv_back)).setOnClickListener(view -> this.finish());
        View root = this.getBinding().getRoot();
        LinearLayout secondLayout = this.getBinding().secondLayout;
        SystemBarInsetHelper.Target[] targets = new SystemBarInsetHelper.Target[]{SystemBarInsetHelper.padding(secondLayout)};
        SystemBarInsetHelper.apply(root, targets);
        this.getBinding().editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 60, e.g. 12 typed characters give "12/60". Nothing
                // here blocks input past 60.
                AccostGreetActivity.this.getBinding().firstText.setText((s != null ? s.length() : 0) + "/60");
            }
        });
        this.getBinding().thirdText.setOnClickListener(view -> this.showNextGreeting());
        this.getBinding().fourthText.setOnClickListener(view -> {
            // Rapid repeat taps are dropped so one tap gives at most one save request.
            if (ClickGuard.isFastClick()) {
                return;
            }
            this.submitAccost();
        });
        LayoutManagerUtils.setRvLayoutVer(KotlinUtilKt.getApplication(), this.getBinding().recyclerView);
        this.getBinding().recyclerView.setAdapter(this.getAdapter());
        this.getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the idItemClick child open the delete dialog, and only for a position
            // still inside the data.
            if (view.getId() == MineCenterResources.Id.idItemClick && position >= 0 && position < adapter.getData().size()) {
                this.showDeleteDialog((UserAccostBean.AccostBean) adapter.getData().get(position), position);
            }
        });
        this.getAdapter().setOnItemLongClickListener((adapter, view, position) -> {
            if (position >= 0 && position < adapter.getData().size()) {
                this.showDeleteDialog((UserAccostBean.AccostBean) adapter.getData().get(position), position);
            }
            // The long press is reported as consumed even when the position is out of range.
            return true;
        });
        // The list type is sent as the ordinal of AccostType.TEXT.
        this.getViewModel().loadAccostInfo(UserCenterConstant.AccostType.TEXT.ordinal());
    }

    // Puts the next preset greeting that is neither saved already nor the current input into the edit text
    private void showNextGreeting() {
        Iterable<UserAccostBean.AccostBean> data = this.getAdapter().getData();
        // Collects the trimmed text of every saved entry. 10 is only the starting capacity used
        // when the size is unknown.
        Collection<String> infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
        for (UserAccostBean.AccostBean bean : data) {
            infos.add(StringsKt.trim(bean.getInfo()).toString());
        }
        Set existing = CollectionsKt.toSet(infos);
        // Fallback: if every preset is already saved or equals the current input, the greeting at
        // the starting index is still put into the edit text.
        String next = this.greetings.get(this.greetIndex % this.greetings.size());
        int count = this.greetings.size();
        // Tries at most one full round of presets and advances greetIndex on every try, so the
        // next press starts after the chosen one. For example, with greetIndex 0 and preset 0
        // saved, preset 1 is chosen and greetIndex ends at 2.
        for (int attempt = 0; attempt < count; attempt++) {
            String candidate = this.greetings.get(this.greetIndex % this.greetings.size());
            this.greetIndex++;
            if (!existing.contains(candidate)) {
                Editable current = this.getBinding().editText.getText();
                String currentText = current != null ? StringsKt.trim(current.toString()).toString() : null;
                if (!Intrinsics.areEqual(candidate, currentText)) {
                    next = candidate;
                    break;
                }
            }
        }
        this.getBinding().editText.setText(next);
        EditText editText = this.getBinding().editText;
        CharSequence text = editText.getText();
        // Moves the cursor to the end of the inserted text.
        editText.setSelection(text != null ? text.length() : 0);
    }

    private final void updateCountText() {
        int size = this.getAdapter().getData().size();
        // The "/3" matches the limit that submitAccost enforces before saving.
        this.getBinding().secondText.setText(size + "/3");
        // The empty-state layout shows only when there are
        // no entries.
        this.getBinding().firstLayout.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
    }

    private final void showDeleteDialog(UserAccostBean.AccostBean item, int position) {
        // On confirmation, the entry id and its adapter position go to the view model. The row
        // itself is removed only by the delItemIndex observer in initData.
        AlterDialogUtil.showSingleItemDialog(this, contentDesc -> this.deleteAccost(item.getId(), position));
    }

    public final void submitAccost() {
        // Checks run in order: empty after trimming, already three saved, then a duplicate of a
        // trimmed saved text. Only input that passes all three is sent to saveAccost.
        String content = StringsKt.trim(this.getBinding().editText.getText().toString()).toString();
        if (content.length() == 0) {
            KotlinUtilKt.showToast$default("请输入搭讪话术内容", false, 1, null);
        } else {
            if (this.getAdapter().getData().size() >= 3) {
                KotlinUtilKt.showToast$default("最多设置 3 条话术，请先删除旧话术", false, 1, null);
            } else {
                Iterable<UserAccostBean.AccostBean> data = this.getAdapter().getData();
                boolean duplicate = false;
                if (!(data instanceof Collection) || !((Collection) data).isEmpty()) {
                    for (UserAccostBean.AccostBean item : data) {
                        // Both sides are trimmed, so input "hi" matches a saved " hi ".
                        if (Intrinsics.areEqual(StringsKt.trim(item.getInfo()).toString(), content)) {
                            duplicate = true;
                            break;
                        }
                    }
                }

                if (duplicate) {
                    KotlinUtilKt.showToast$default("该搭讪话术已添加，请勿重复提交", false, 1, null);
                } else {
                    this.getViewModel().saveAccost(2, content, 0, "");
                }
            }
        }
    }

    private final void deleteAccost(int id, int position) {
        this.getViewModel().deleteAccost(id, position);
    }

    /**
     * Factory used by the lazy adapter field.
     */
    public static AccGreetAdapter createAdapter() {
        return new AccGreetAdapter(new ArrayList<>());
    }
}
