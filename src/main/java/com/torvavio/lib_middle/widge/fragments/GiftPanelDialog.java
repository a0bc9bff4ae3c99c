/*
 * Shows a bottom-anchored, full-width dialog that hosts a gift panel fragment resolved through the
 * router. The static and companion factories put the target id, input type, bag-notice flag and
 * RTC call id into the fragment arguments. Four lazy fields read those arguments back on first
 * use. When the view is created, the four values are forwarded to the routed child fragment.
 * Callers can attach a confirm callback and a dismiss callback; the dismiss callback runs whenever
 * the dialog is dismissed.
 */
package com.torvavio.lib_middle.widge.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.torletor.lib_base.exter.ui.BaseDialogFragment;
import com.torvavio.lib_middle.ResourceIds;

import java.util.Objects;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import unnamed.Router;
import kotlin.Unit;
import kotlin.Lazy;

public final class GiftPanelDialog extends BaseDialogFragment {

    public static final Companion companion = new Companion(null);
    public final String tag;
    /**
     * Each of these lazies reads its argument once, on first access, so arguments must be set
     * before first use, and later edits to the arguments are never seen.
     */
    public final Lazy targetId;
    public final Lazy inputType;
    public final Lazy bagNoticeSeen;
    public final Lazy rtcCallId;
    /**
     * Both callbacks are optional; every call site checks for null before invoking.
     */
    public Function0<Unit> confirmCallback;
    public Function0<Unit> dismissCallback;

    public static String readRtcCallId(GiftPanelDialog dialog) {
        BaseBundle arguments = dialog.getArguments();
        if (arguments != null) {
            return arguments.getString("rtcCallId");
        }
        return null;
    }

    public static boolean readBagNoticeSeen(GiftPanelDialog dialog) {
        BaseBundle arguments = dialog.getArguments();
        if (arguments != null) {
            return arguments.getBoolean("bagNoticeSeen");
        }
        return false;
    }

    /**
     * Unlike the other readers, this one never returns null: a missing bundle or key yields an
     * empty string.
     */
    public static String readTargetId(GiftPanelDialog dialog) {
        BaseBundle arguments = dialog.getArguments();
        String string = arguments != null ? arguments.getString("targetId") : null;
        return string != null ? string : "";
    }

    /**
     * Returns 0 both when arguments are absent and when the key is missing, because Bundle.getInt
     * defaults to 0.
     */
    public static int readInputType(GiftPanelDialog dialog) {
        BaseBundle arguments = dialog.getArguments();
        if (arguments != null) {
            return arguments.getInt("inputType");
        }
        return 0;
    }

    private final int getInputType() {
        return ((Number) inputType.getValue()).intValue();
    }

    private final void initView() {
    }

    public final boolean getBagNoticeSeen() {
        return ((Boolean) bagNoticeSeen.getValue()).booleanValue();
    }

    public final Function0<Unit> getConfirmCallback() {
        return confirmCallback;
    }

    public final Function0<Unit> getDismissCallback() {
        return dismissCallback;
    }

    public final String getRtcCallId() {
        return (String) rtcCallId.getValue();
    }

    public final String getTargetId() {
        return (String) targetId.getValue();
    }

    /**
     * Does nothing when no confirm callback has been set.
     */
    public final void notifyConfirm() {
        Function0<Unit> callback = confirmCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public final void setConfirmCallback(Function0<Unit> callback) {
        confirmCallback = callback;
    }

    public final void setDismissCallback(Function0<Unit> callback) {
        dismissCallback = callback;
    }

    /**
     * Makes the window span the full width, wrap its content height and sit at the bottom.
     * SOFT_INPUT_ADJUST_NOTHING keeps the keyboard from resizing the panel. Decor padding is
     * zeroed so the width really reaches the screen edges.
     */
    public final void configureWindow() {
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            // The getClass calls throw NullPointerException if the dialog or window is null.
            dialog.getClass();
            Window window = dialog.getWindow();
            window.getClass();
            Objects.requireNonNull(window);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The window is configured here, after the dialog exists, rather than in onCreate.
        super.onActivityCreated(savedInstanceState);
        configureWindow();
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME, combined with the panel's own theme.
        setStyle(STYLE_NO_FRAME, ResourceIds.Style.giftPanelDialogStyle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        inflater.getClass();
        return inflater.inflate(ResourceIds.MiddleResLayouts.giftPanelDialogLayout, root, false);
    }

    /**
     * The dismiss callback runs only after the base class has finished its dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.getClass();
        super.onDismiss(dialog);
        Function0<Unit> callback = dismissCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // Passes the same four values to the child under the same keys. targetId is never null
        // here, but rtcCallId may be.
        Object result = Router.getInstance().build("/main/GiftPanelFragment").withString("targetId", getTargetId()).withInt("inputType", getInputType()).withBoolean("bagNoticeSeen", getBagNoticeSeen()).withString("rtcCallId", getRtcCallId()).navigation();
        result.getClass();
        // The route must resolve to a Fragment; any other result makes this cast throw
        // ClassCastException.
        Fragment fragment = (Fragment) result;
        getChildFragmentManager().beginTransaction().add(ResourceIds.Id.giftPanelContainer, fragment).commit();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Bit 2 of mask resets inputType to 0, and bit 4 resets bagNoticeSeen to false. For
         * example, mask 6 resets both, while mask 4 keeps the given inputType and clears only the
         * flag.
         */
        public static GiftPanelDialog createInstanceWithDefaults(Companion companion, String targetId, int inputType, boolean bagNoticeSeen, int mask, Object obj) {
            if ((mask & 2) != 0) {
                inputType = 0;
            }
            if ((mask & 4) != 0) {
                bagNoticeSeen = false;
            }
            return companion.createInstanceWithBagNotice(targetId, inputType, bagNoticeSeen);
        }

        @JvmStatic
        public final GiftPanelDialog createInstance(String targetId) {
            targetId.getClass();
            return createInstanceWithDefaults(this, targetId, 0, false, 6, null);
        }

        @JvmStatic
        public final GiftPanelDialog createInstanceWithInputType(String targetId, int inputType) {
            targetId.getClass();
            return createInstanceWithDefaults(this, targetId, inputType, false, 4, null);
        }

        @JvmStatic
        public final GiftPanelDialog createInstanceWithBagNotice(String targetId, int inputType, boolean bagNoticeSeen) {
            targetId.getClass();
            return createInstanceWithRtcCall(targetId, inputType, bagNoticeSeen, null);
        }

        @JvmStatic
        public final GiftPanelDialog createInstanceWithRtcCall(String targetId, int inputType, boolean bagNoticeSeen, String rtcCallId) {
            targetId.getClass();
            GiftPanelDialog dialog = new GiftPanelDialog();
            Bundle bundle = new Bundle();
            bundle.putString("targetId", targetId);
            bundle.putInt("inputType", inputType);
            bundle.putBoolean("bagNoticeSeen", bagNoticeSeen);
            bundle.putString("rtcCallId", rtcCallId);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    public GiftPanelDialog() {
        this.tag = "GiftPanelDialog";
        this.targetId = LazyKt.lazy(() -> GiftPanelDialog.readTargetId(this));
        this.inputType = LazyKt.lazy(() -> GiftPanelDialog.readInputType(this));
        this.bagNoticeSeen = LazyKt.lazy(() -> GiftPanelDialog.readBagNoticeSeen(this));
        this.rtcCallId = LazyKt.lazy(() -> GiftPanelDialog.readRtcCallId(this));
    }

    @JvmStatic
    public static final GiftPanelDialog newInstance(String targetId) {
        return companion.createInstance(targetId);
    }

    @JvmStatic
    public static final GiftPanelDialog newInstance(String targetId, int inputType) {
        return companion.createInstanceWithInputType(targetId, inputType);
    }

    @JvmStatic
    public static final GiftPanelDialog newInstance(String targetId, int inputType, boolean bagNoticeSeen) {
        return companion.createInstanceWithBagNotice(targetId, inputType, bagNoticeSeen);
    }

    @JvmStatic
    public static final GiftPanelDialog newInstance(String targetId, int inputType, boolean bagNoticeSeen, String rtcCallId) {
        return companion.createInstanceWithRtcCall(targetId, inputType, bagNoticeSeen, rtcCallId);
    }
}
