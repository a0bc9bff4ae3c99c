/*
 * Shows the contact list in a vertical RecyclerView with pull-to-refresh, and lets each row switch
 * an online reminder on or off. Data flows one way: initView starts a fetch with getFriendList,
 * and the observers registered in initData push either the new list or a failure flag into the
 * FriendAdapter and end the refresh animation. The view model is looked up lazily in the parent
 * fragment's store when there is a parent, so other fragments under that parent asking for the
 * same class get the same instance. toggleRemind sends a request and applies the answer back on
 * the main thread.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.module_main.R;
import com.torletor.module_main.databinding.FragLayStubMessageBinding;
import com.torletor.module_main.viewmodule.MessageChildViewModule;
import com.tencent.qcloud.tuikit.tuichat.custom.FriendAdapter;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyThreadSafetyMode;

import unnamed.Analytics;
import unnamed.ClickGuard;
import unnamed.ThreadExecutors;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.Function;

public final class MessageChildFragment extends BaseFragment<FragLayStubMessageBinding> {
    /**
     * Resolved on the first getViewModule call, so getParentFragment runs then rather than during
     * construction, when the fragment has no parent yet.
     */
    public final Lazy viewModelLazy;
    /**
     * Default synchronized lazy holding one FriendAdapter per fragment instance, starting from an
     * empty list.
     */
    public final Lazy adapterLazy;

    public MessageChildFragment() {
        Function0 ownerProducer = () -> findViewModelOwner(MessageChildFragment.this);
        // NONE mode does no locking; the owner is first read by the store or factory supplier when
        // the view model is created.
        final Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerSupplier(ownerProducer));
        // Both suppliers read the same owner Lazy. ViewModelProvider keys instances by class
        // within a store, so any fragment resolving the same owner store gets the same
        // MessageChildViewModule.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(MessageChildViewModule.class),
                new StoreSupplier(owner),
                new FactorySupplier(MessageChildFragment.this, owner));
        adapterLazy = LazyKt.lazy(MessageChildFragment::createFriendAdapter);
    }

    @Override
    public int initContentView() {
        return R.layout.frag_lay_stub_message;
    }

    @Override
    public void initData() {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed. Each
        // emitted list replaces the adapter contents and ends the refresh, whether the fetch came
        // from the swipe, initView or refreshList.
        getViewModule().getContactList().observe(getViewLifecycleOwner(), new FunctionObserver((Function1<List, Unit>) list -> {
            getFriendAdapter().setList(list);
            getBinding().smartRefreshLayout.finishRefresh();
            return Unit.INSTANCE;
        }));
        getViewModule().getContactLoadFailed().observe(getViewLifecycleOwner(), new FunctionObserver((Function1<Boolean, Unit>) failed -> {
            // areEqual treats null and false alike, so only TRUE marks the refresh as failed and
            // shows the retry toast.
            if (Intrinsics.areEqual(failed, Boolean.TRUE)) {
                getBinding().smartRefreshLayout.finishRefresh(false);
                KotlinUtilKt.showToast("好友列表加载失败，请重试", false, 1, null);
            }
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void initView() {
        LayoutManagerUtils.setRvLayoutVer(getContext(), getBinding().recyclerView);
        getBinding().recyclerView.setAdapter(getFriendAdapter());
        FragmentActivity activity = getActivity();
        if (activity != null) getFriendAdapter().setEmptyView(new EmptyView(activity));
        // Rapid repeat taps are dropped. Only taps on tv_remind act, and position indexes the
        // adapter's current data.
        getFriendAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            if (ClickGuard.isFastClick()) return;
            int id = view.getId();
            if (id == R.id.tv_remind) {
                // Passes the row's bean and its index so toggleRemind can update that same row
                // once the request answers.
                toggleRemind(getFriendAdapter().getData().get(position), position);
            }
        });
        getBinding().smartRefreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is on; the list comes in one request with no paging.
        getBinding().smartRefreshLayout.setEnableLoadMore(false);
        getBinding().smartRefreshLayout.setOnRefreshListener(refreshLayout -> getViewModule().getFriendList());
        // First load; its result arrives through the observers from initData.
        getViewModule().getFriendList();
    }

    // Flips the online reminder of the contact and reports the new state on the main thread
    public final void toggleRemind(ContactItemBean item, int position) {
        // Requests the opposite of the local flag: a contact with the reminder on sends 0, one
        // with it off sends 1.
        int remind = item.isLocalRemind() ? 0 : 1;
        getViewModule().friendSetNotice(item.getId(), remind, status -> {
            // The work touches the adapter and shows toasts, so it is posted to the main thread
            // whatever thread the callback runs on.
            ThreadExecutors.postOnMainThread(() -> {
                FriendAdapter adapter = getFriendAdapter();
                // The row is updated by the index captured at tap time, before the returned status
                // is looked at.
                if (adapter != null) adapter.updateItemRemind(position);
                // Only status 1 counts as switched on. Example: 1 shows the opening toast and logs
                // open_online; 0 or null shows the closing toast and logs closed_online.
                if (status == null || status != 1) {
                    KotlinUtilKt.showToast("成功关闭上线提醒", false, 1, null);
                    Analytics.trackEvent(Analytics.INSTANCE, "closed_online", null, 2, null);
                } else {
                    KotlinUtilKt.showToast("成功开启上线提醒", false, 1, null);
                    Analytics.trackEvent(Analytics.INSTANCE, "open_online", null, 2, null);
                }
            });
        });
    }

    private FriendAdapter getFriendAdapter() {
        return (FriendAdapter) adapterLazy.getValue();
    }

    /**
     * Lets other code re-fetch the list; the result reaches the adapter through the contactList
     * observer, not as a return value.
     */
    public final void refreshList() {
        getViewModule().getFriendList();
    }

    private MessageChildViewModule getViewModule() {
        return (MessageChildViewModule) viewModelLazy.getValue();
    }

    // The view model is shared with the parent fragment when there is one
    private static ViewModelStoreOwner findViewModelOwner(MessageChildFragment self) {
        Fragment parent = self.getParentFragment();
        return parent != null ? parent : self;
    }

    private static FriendAdapter createFriendAdapter() {
        return new FriendAdapter(new ArrayList<>());
    }

    /**
     * Wraps the owner lambda as a typed Function0 so it can back the NONE-mode Lazy built in the
     * constructor.
     */
    private static final class OwnerSupplier implements Function0<ViewModelStoreOwner> {
        private final Function0 supplier;

        OwnerSupplier(Function0 supplier) {
            this.supplier = supplier;
        }

        @Override
        public ViewModelStoreOwner invoke() {
            return (ViewModelStoreOwner) supplier.invoke();
        }
    }

    private static final class StoreSupplier implements Function0<ViewModelStore> {
        private final Lazy ownerLazy;

        StoreSupplier(Lazy ownerLazy) {
            this.ownerLazy = ownerLazy;
        }

        @Override
        public ViewModelStore invoke() {
            return ((ViewModelStoreOwner) ownerLazy.getValue())
                    .getViewModelStore();
        }
    }

    private static final class CreationExtrasSupplier implements Function0<CreationExtras> {
        private final Function0 supplier;
        private final Lazy ownerLazy;

        CreationExtrasSupplier(Function0 supplier, Lazy ownerLazy) {
            this.supplier = supplier;
            this.ownerLazy = ownerLazy;
        }

        @Override
        public CreationExtras invoke() {
            if (supplier != null) {
                CreationExtras extras = (CreationExtras) supplier.invoke();
                if (extras != null) return extras;
            }
            ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
            HasDefaultViewModelProviderFactory hasFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            return hasFactory != null ? hasFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }

    private static final class FactorySupplier implements Function0<ViewModelProvider.Factory> {
        private final Fragment fragment;
        private final Lazy ownerLazy;

        FactorySupplier(Fragment fragment, Lazy ownerLazy) {
            this.fragment = fragment;
            this.ownerLazy = ownerLazy;
        }

        @Override
        public ViewModelProvider.Factory invoke() {
            // Prefers the owner's default factory. When the owner is the parent fragment, the view
            // model is therefore built with the parent's defaults. Only when the owner offers none
            // does it fall back to this fragment's factory.
            ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
            HasDefaultViewModelProviderFactory hasFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            ViewModelProvider.Factory factory = hasFactory != null ? hasFactory.getDefaultViewModelProviderFactory() : null;
            return factory != null ? factory : fragment.getDefaultViewModelProviderFactory();
        }
    }

    /**
     * Adapts a Kotlin lambda to a LiveData Observer. equals and hashCode follow the wrapped
     * function, so two wrappers around the same lambda count as one observer.
     */
    private static final class FunctionObserver implements Observer, FunctionAdapter {
        private final Function1 function;

        FunctionObserver(Function1 function) {
            this.function = function;
        }

        @Override
        public boolean equals(Object other) {
            if (other instanceof Observer && other instanceof FunctionAdapter) {
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public Function<?> getFunctionDelegate() {
            return function;
        }

        @Override
        public int hashCode() {
            return getFunctionDelegate().hashCode();
        }

        @Override
        public void onChanged(Object value) {
            // Hands each emitted value straight to the lambda, whose cast decides the type it
            // expects.
            function.invoke(value);
        }
    }
}
