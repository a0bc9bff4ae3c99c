/*
 * Lists users waiting for a call in a vertical RecyclerView with pull-to-refresh, and opens a chat
 * with a user when their row is tapped. The list is requested through
 * MessageChildViewModule.waitChatList on every onResume and on each swipe. The observer registered
 * in initData pushes each VideoChatListBean into the WaitCallAdapter and ends the refresh. The
 * view model comes from the parent fragment's store when there is a parent, so it is the instance
 * other children of that parent get for the same class. The view model and the adapter are both
 * created on first use.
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
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_http.bean.VideoChatListBean;
import com.torletor.module_main.R;
import com.torletor.module_main.databinding.FragLayStubCallBinding;
import com.torletor.module_main.viewmodule.MessageChildViewModule;
import com.torvavio.lib_middle.adapter.WaitCallAdapter;

import java.util.ArrayList;

import kotlin.LazyThreadSafetyMode;

import unnamed.ClickGuard;
import unnamed.Navigator;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.Function;

public final class WaitCallFragment extends BaseFragment<FragLayStubCallBinding> {
    public final Lazy viewModelLazy;
    public final Lazy adapterLazy;
    /**
     * Set to true in the constructor and returned by getDeferContentUntilResumed.
     */
    public final boolean deferContent;

    public WaitCallFragment() {
        deferContent = true;
        Function0 ownerProducer = () -> findViewModelOwner(WaitCallFragment.this);
        // The owner lookup waits until the view model is first needed, when a parent fragment can
        // be found; NONE mode does no locking.
        final Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerSupplier(ownerProducer));
        // Store and factory suppliers share one owner Lazy, so both come from the same owner.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(MessageChildViewModule.class),
                new StoreSupplier(owner),
                new FactorySupplier(WaitCallFragment.this, owner));
        adapterLazy = LazyKt.lazy(WaitCallFragment::createWaitCallAdapter);
    }

    @Override
    public int initContentView() {
        return R.layout.frag_lay_stub_call;
    }

    @Override
    public void initData() {
        // Observed with the fragment itself as owner, so the observer stays registered for the
        // fragment's lifecycle rather than its view's.
        getViewModule().getWaitListInfo().observe(this, new FunctionObserver((Function1<VideoChatListBean, Unit>) chatBean -> {
            // getList() is called on every emission, so neither the bean nor its list may be null.
            // An empty list is handed to the adapter as null, and a non-empty one is passed as is.
            if (!chatBean.getList().isEmpty()) getWaitCallAdapter().setList(chatBean.getList());
            else getWaitCallAdapter().setList(null);
            getBinding().smartRefreshLayout.finishRefresh();
            return Unit.INSTANCE;
        }));
    }

    @Override
    public boolean getDeferContentUntilResumed() {
        return deferContent;
    }

    @Override
    public void initView() {
        LayoutManagerUtils.setRvLayoutVer(getContext(), getBinding().recyclerView);
        getBinding().recyclerView.setAdapter(getWaitCallAdapter());
        FragmentActivity activity = getActivity();
        if (activity != null) getWaitCallAdapter().setEmptyView(new EmptyView(activity));
        // Rapid repeat taps are dropped; position indexes the adapter's current data, and that
        // entry's uid and user name open the chat.
        getWaitCallAdapter().setOnItemClickListener((adapter, view, position) -> {
            if (ClickGuard.isFastClick()) return;
            Navigator.INSTANCE.openChat(getWaitCallAdapter().getData().get(position).getUid(),
                    getWaitCallAdapter().getData().get(position).getUserName());
        });
        getBinding().smartRefreshLayout.setEnableRefresh(true);
        // The swipe runs the same request as onResume; load-more is off, so there is no paging.
        getBinding().smartRefreshLayout.setOnRefreshListener(refreshLayout -> requestWaitList());
        getBinding().smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView requests nothing, so this is also the first load, and the request repeats on
        // every resume.
        requestWaitList();
    }

    private MessageChildViewModule getViewModule() {
        return (MessageChildViewModule) viewModelLazy.getValue();
    }

    /**
     * The result comes back through getWaitListInfo, not as a return value.
     */
    private void requestWaitList() {
        getViewModule().waitChatList();
    }

    public final WaitCallAdapter getWaitCallAdapter() {
        return (WaitCallAdapter) adapterLazy.getValue();
    }

    // The view model is shared with the parent fragment when there is one
    private static ViewModelStoreOwner findViewModelOwner(WaitCallFragment self) {
        Fragment parent = self.getParentFragment();
        return parent != null ? parent : self;
    }

    private static WaitCallAdapter createWaitCallAdapter() {
        return new WaitCallAdapter(new ArrayList<>());
    }

    /**
     * Wraps the owner lambda as a typed Function0 for the NONE-mode Lazy.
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
            // Uses the owner's default factory when it has one. With a parent fragment as owner,
            // this means the parent's defaults. Otherwise it falls back to this fragment's
            // factory.
            ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
            HasDefaultViewModelProviderFactory hasFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            ViewModelProvider.Factory factory = hasFactory != null ? hasFactory.getDefaultViewModelProviderFactory() : null;
            return factory != null ? factory : fragment.getDefaultViewModelProviderFactory();
        }
    }

    /**
     * LiveData observer around a Kotlin lambda. Equality and hash follow the wrapped function, so
     * wrappers around the same lambda are treated as one observer.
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
            // Passes each value to the lambda unchanged; the lambda's cast sets the expected type.
            function.invoke(value);
        }
    }
}
