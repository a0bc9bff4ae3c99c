/*
 * DialogFragment that inflates a data-bound layout and hands the binding to a callback. The layout
 * id and outside-touch flag live in the arguments bundle, while the window and binding callbacks
 * are plain fields, so a no-argument instance has none of them. Setup runs in lifecycle order:
 * onCreate picks the style, onCreateDialog shapes the dialog, onCreateView inflates the binding,
 * onViewCreated runs the binding callback, and onStart applies window attributes. The shown flag
 * is set by show, cleared by onDismiss, and gates dismiss.
 */
package com.torletor.lib_common.commonbase.baseview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torletor.lib_base.exter.ui.BottomSafeAreaLayout;
import com.torletor.lib_common.R;

import kotlin.Unit;
import unnamed.Logger4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;

public class BasePop<T extends ViewDataBinding> extends DialogFragment {

    /**
     * Assigned in onCreateView; reading it earlier through getBinding throws.
     */
    public T binding;

    /**
     * When true, onStart forces dimAmount to 0, after the window callback has run.
     */
    public boolean dimBackground;

    /**
     * True from show until onDismiss; dismiss does nothing while it is false.
     */
    public boolean shown;

    /**
     * Must be set before onCreate runs; false switches the fragment to a frameless style with the
     * common dialog theme.
     */
    public boolean floating;

    /**
     * Lazy, so the arguments are read on first use and cached; later argument changes are not
     * seen.
     */
    public final Lazy layoutId$delegate;

    public final Lazy canceledOnTouchOutside$delegate;

    public Function0<Unit> onShowCallback;

    public Function0<Unit> onDismissCallback;

    /**
     * Runs in onStart on the window's attributes; the mask constructor defaults it to
     * configureBottomWindow.
     */
    public Function1<? super WindowManager.LayoutParams,Unit> windowAttributesCallback;

    /**
     * Receives the binding and this fragment once the view exists.
     */
    public Function2<? super T,? super DialogFragment,Unit> bindingCallback;
    public int inputMode;

    public BasePop() {
        // The input mode is read only in onCreateDialog, so a change after the
        // dialog exists has no effect.
        this.inputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        this.floating = true;
        // Reading on first use lets the argument constructor call setArguments before either value
        // is needed.
        this.layoutId$delegate = LazyKt.lazy(()->readLayoutId(this));
        this.canceledOnTouchOutside$delegate = LazyKt.lazy(()->readCanceledOnTouchOutside(this));
    }

    // Default window setup: full-width pop anchored to the bottom
    public static Unit configureBottomWindow(WindowManager.LayoutParams params) {
        params.getClass();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.common_bottomPop;
        return Unit.INSTANCE;
    }

    public final void setBinding(T binding) {
        binding.getClass();
        this.binding = binding;
    }

    public final boolean getDimBackground() {
        return this.dimBackground;
    }

    public final void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    public final boolean getFloating() {
        return this.floating;
    }

    public final void setFloating(boolean floating) {
        this.floating = floating;
    }

    public final Function2<T,DialogFragment,Unit> getBindingCallback() {
        return (Function2<T,DialogFragment,Unit>) (Function2) this.bindingCallback;
    }

    public final void setBindingCallback(Function2<? super T,? super DialogFragment,Unit> bindingCallback) {
        this.bindingCallback = bindingCallback;
    }

    public final int getLayoutId() {
        return ((Number) this.layoutId$delegate.getValue()).intValue();
    }

    public final boolean isCanceledOnTouchOutside() {
        return ((Boolean) this.canceledOnTouchOutside$delegate.getValue()).booleanValue();
    }

    public final Function0<Unit> getOnDismissCallback() {
        return this.onDismissCallback;
    }

    public final void setOnDismissCallback(Function0<Unit> invokable) {
        this.onDismissCallback = invokable;
    }

    public final Function0<Unit> getOnShowCallback() {
        return this.onShowCallback;
    }

    public final void setOnShowCallback(Function0<Unit> invokable) {
        this.onShowCallback = invokable;
    }

    public final T getBinding() {
        T result;
        T current = this.binding;
        if (current != null) {
            result = current;
        } else {
            // Throws UninitializedPropertyAccessException, so the null assignment below is never
            // returned.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            result = null;
        }
        return result;
    }

    /**
     * Takes a pixel height or a LayoutParams constant such as MATCH_PARENT; with no dialog or
     * window yet it does nothing.
     */
    public final void setWindowHeight(int height) {
        Window window;
        Dialog dialog = getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = height;
            window.setAttributes(attributes);
        }
    }

    // Only dismisses while the pop is marked as shown
    @Override
    public void dismiss() {
        if (!this.shown) {
            return;
        }
        // Any exception from the framework dismiss is printed and swallowed, not passed to the
        // caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getInputMode() {
        return this.inputMode;
    }

    public final void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }

    public final boolean getShown() {
        return this.shown;
    }

    public final void setShown(boolean shown) {
        this.shown = shown;
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!this.floating) {
            // The style has to be set here, before onCreateDialog builds the
            // dialog.
            setStyle(STYLE_NO_FRAME, R.style.Common_Theme_Dialog);
        }
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.getClass();
        // Clearing shown before the callback means a dismiss() from inside the callback returns at
        // once.
        this.shown = false;
        Function0<Unit> callback = this.onDismissCallback;
        if (callback != null) {
            callback.invoke();
        }
        super.onDismiss(dialogInterface);
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // The window is looked up again below because the safe-area call may receive null.
        BottomSafeAreaLayout.applyToWindow(getDialog() != null ? getDialog().getWindow() : null);
        Window window = null;
        Dialog dialog = getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
        }
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            Function1<? super WindowManager.LayoutParams,Unit> callback = this.windowAttributesCallback;
            // The callback edits the attributes first, so the dim override below wins for
            // dimAmount.
            if (callback != null) {
                attributes.getClass();
                callback.invoke(attributes);
            }
            if (this.dimBackground) {
                attributes.dimAmount = 0.0f;
            }
            // The edited attributes reach the window only through setAttributes.
            window.setAttributes(attributes);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // attachToParent is false because the dialog fragment places the returned root view
        // itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, getLayoutId(), viewGroup, false);
        inflate.getClass();
        setBinding((T) inflate);
        return getBinding().getRoot();
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.getClass();
        // The feature must be requested before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Comes from the "isCanceled" argument, false when unset.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background leaves only the inflated layout visible, with no default
            // dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (window != null) {
            window.setSoftInputMode(this.inputMode);
        }
        return dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        Logger4.log("onViewCreated-----", "onViewCreated--");
        Function2<? super T,? super DialogFragment,Unit> bindingCallback = this.bindingCallback;
        if (bindingCallback != null) {
            // getBinding is safe to read here because onCreateView ran first.
            bindingCallback.invoke(getBinding(), this);
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        fragmentManager.getClass();
        // Closes an earlier showing of this same instance, which works only while shown is still
        // true.
        dismiss();
        this.shown = true;
        // A fragment that is still added is removed first so super.show can add it again.
        if (isAdded()) {
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.getClass();
            beginTransaction.remove(this);
            beginTransaction.commit();
        }
        // The show callback runs before the state check, so it fires even when the dialog is then
        // skipped, and shown stays true.
        Function0<Unit> invokable = this.onShowCallback;
        if (invokable != null) {
            invokable.invoke();
        }
        // Committing after the state is saved throws IllegalStateException, so in that case the
        // dialog is not shown.
        if (!fragmentManager.isStateSaved()) {
            super.show(fragmentManager, tag);
        } else {
            Logger4.logMessage("FragmentManager isStateSaved.Do not show dialog");
        }
    }

    public final void show(FragmentManager fragmentManager) {
        fragmentManager.getClass();
        show(fragmentManager, "");
    }

    public static int readLayoutId(BasePop basePop) {
        Bundle arguments = basePop.getArguments();
        // With arguments but no "layoutId" key, Bundle.getInt yields 0; only a missing bundle
        // gives the blank layout.
        return arguments != null ? arguments.getInt("layoutId") : R.layout.common_blank;
    }

    public static boolean readCanceledOnTouchOutside(BasePop basePop) {
        Bundle arguments = basePop.getArguments();
        boolean defaultValue = false;
        if (arguments != null) {
            return arguments.getBoolean("isCanceled", defaultValue);
        }
        return defaultValue;
    }

    public BasePop(int layoutId, boolean canceledOutside, Function1<? super WindowManager.LayoutParams,Unit> configWindowAttributes, Function2<? super T,? super DialogFragment,Unit> initView) {
        this();
        configWindowAttributes.getClass();
        Bundle bundle = new Bundle();
        bundle.putInt("layoutId", layoutId);
        bundle.putBoolean("isCanceled", canceledOutside);
        // Arguments must be set before the lazy layout id and cancel flag are first read.
        setArguments(bundle);
        this.windowAttributesCallback = configWindowAttributes;
        this.bindingCallback = initView;
    }

    // Default-arguments constructor: the mask marks which parameters take their defaults
    public BasePop(int layoutId, boolean canceledOutside, Function1 configWindowAttributes, Function2 initView, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 2, 4 and 8 default canceledOutside, the window callback and initView; layoutId is
        // always given. For example, mask 14 gives no outside cancel, a bottom full-width window
        // and no binding callback.
        this(layoutId, (mask & 2) != 0 ? false : canceledOutside, (mask & 4) != 0 ? BasePop::configureBottomWindow : configWindowAttributes, (mask & 8) != 0 ? null : initView);
    }
}
