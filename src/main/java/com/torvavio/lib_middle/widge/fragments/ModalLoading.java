/*
 * Shows a small, non-cancelable loading dialog with an optional message, and reuses a single
 * instance per activity under the tag "ModalLoading". The companion's show method either updates
 * the text of the instance already added or creates a new one, storing the message in its
 * arguments. The message is read lazily from those arguments when the view is created, and later
 * updates go straight to the cached TextView. The companion's dismiss method removes the tagged
 * instance synchronously.
 */
package com.torvavio.lib_middle.widge.fragments;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torletor.lib_base.exter.ui.BaseDialogFragment;
import com.torletor.lib_common.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class ModalLoading extends BaseDialogFragment {
    public static final String EXTRA_MESSAGE_KEY = "EXTRA_MESSAGE";
    public static final String TAG = "ModalLoading";
    public static final Companion companion = new Companion(null);
    /**
     * Stays null until onViewCreated runs, so text updates made before then are dropped.
     */
    public TextView messageView;

    public final Lazy message;

    public static String readMessage(ModalLoading dialogWaitingLoading) {
        BaseBundle arguments = dialogWaitingLoading.getArguments();
        if (arguments != null) {
            return arguments.getString("EXTRA_MESSAGE");
        }
        return null;
    }

    public final String getMessage() {
        return (String) message.getValue();
    }

    /**
     * Silently ignored if the view has not been created yet.
     */
    public final void setMessageText(String message) {
        TextView textView = messageView;
        if (textView != null) {
            textView.setText(message);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, R.style.dialog_loading_style);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.getClass();
        // Blocks both the back key and taps outside, so the dialog closes only through code. The
        // fragment's flag is the one DialogFragment applies to its dialog.
        setCancelable(false);
        onCreateDialog.setCanceledOnTouchOutside(false);
        return onCreateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        return layoutInflater.inflate(R.layout.dialog_waiting_lay, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resizes the window to a fixed 120 by 120 dp square each time the fragment resumes. This
        // throws if the dialog or window is null.
        Dialog dialog = getDialog();
        dialog.getClass();
        Window window = dialog.getWindow();
        window.getClass();
        window.setLayout(DensityUtils.dpToPx(requireContext(), 120.0f), DensityUtils.dpToPx(requireContext(), 120.0f));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        TextView tipsView = (TextView) view.findViewById(R.id.waiting_dialog_tips);
        messageView = tipsView;
        tipsView.getClass();
        // Shows the message captured at creation; if the message is null, the text becomes empty.
        tipsView.setText(getMessage());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Bit 2 of mask resets the message to null, so passing 2 shows the dialog with no text.
         */
        public static void showWithDefaults(Companion companion, FragmentActivity fragmentActivity, String message, int mask, Object obj) {
            if ((mask & 2) != 0) {
                message = null;
            }
            companion.show(fragmentActivity, message);
        }

        /**
         * Uses dismissNow, so the dialog is removed synchronously rather than through a posted
         * transaction. The cast assumes the tag is owned by a ModalLoading.
         */
        public final void dismiss(FragmentActivity fragmentActivity) {
            fragmentActivity.getClass();
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            supportFragmentManager.getClass();
            supportFragmentManager.executePendingTransactions();
            Fragment findFragmentByTag = supportFragmentManager.findFragmentByTag("ModalLoading");
            if (findFragmentByTag != null) {
                ((ModalLoading) findFragmentByTag).dismissNow();
            }
        }

        /**
         * If an instance with the tag is already found, only its text is updated and no second
         * dialog is added.
         */
        public final void show(FragmentActivity fragmentActivity, String message) {
            fragmentActivity.getClass();
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            supportFragmentManager.getClass();
            Fragment findFragmentByTag = supportFragmentManager.findFragmentByTag("ModalLoading");
            if (findFragmentByTag != null) {
                ((ModalLoading) findFragmentByTag).setMessageText(message);
                return;
            }
            ModalLoading modalLoading = new ModalLoading();
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_MESSAGE", message);
            modalLoading.setArguments(bundle);
            modalLoading.show(supportFragmentManager, "ModalLoading");
        }
    }

    public ModalLoading() {
        message = LazyKt.lazy(() -> {
            return readMessage(this);
        });
    }
}
