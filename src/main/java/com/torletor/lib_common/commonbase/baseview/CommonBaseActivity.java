/*
 * Base activity that locks portrait orientation, sets system UI flags and status bar color from
 * overridable hooks, and prepares a hidden EmptyView. It implements the ApiBaseView loading calls
 * with one reused LoadingDialog, created on first use. Helpers finish the activity with RESULT_OK.
 */
package com.torletor.lib_common.commonbase.baseview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.torletor.lib_base.exter.ui.BaseActivity;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_http.net.ResultBean.ApiBaseView;

import unnamed.LoadingDialog;

public abstract class CommonBaseActivity extends BaseActivity implements ApiBaseView {

    public final String tag;

    public EmptyView emptyView;

    public LoadingDialog loadingDialog;

    public Activity activity;
    public int flags;

    public CommonBaseActivity() {
        // The tag is fixed at construction from getTagName, which defaults to the simple class
        // name.
        this.tag = getTagName();
    }

    public String getTagName() {
        return getClass().getSimpleName();
    }

    /**
     * With both hooks at their default true, flags become LAYOUT_FULLSCREEN | LIGHT_STATUS_BAR.
     */
    public void applySystemUiFlags() {
        int flags;
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lays content out under the status bar.
        if (isFullScreen()) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            flags = 0;
        }
        if (isLightStatusBar()) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status bar icons.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // When both hooks return false, flags stay 0 and the window's existing visibility is left
        // unchanged.
        if (flags != 0) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(flags);
            }
        }
        // The default color of 0 is fully transparent, so content laid out under the status bar
        // shows through.
        getWindow().

                setStatusBarColor(getStatusBarColor());
    }

    public boolean isLightStatusBar() {
        return true;
    }

    public int getStatusBarColor() {
        return 0;
    }

    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs after super.onCreate, so the window exists and subclass hooks apply.
        applySystemUiFlags();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Created hidden and not attached to any layout here; subclasses must add it themselves.
        emptyView = new EmptyView(this);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setVisibility(View.GONE);
    }

    public void initData2() {
    }

    @Override // com.torletor.lib_http.net.ResultBean.ApiBaseView
    public void showLoadingView() {
        LoadingDialog dialog = this.loadingDialog;
        if (dialog == null) {
            dialog = new LoadingDialog(this);
            this.loadingDialog = dialog;
        }
        // FLAG_ALT_FOCUSABLE_IM is cleared on every call before showing. One dialog
        // instance is reused across calls.
        dialog.getWindow().

                clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The isShowing check stops a repeat call from showing the dialog twice.
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }

    @Override // com.torletor.lib_http.net.ResultBean.ApiBaseView
    public void hideLoadingView() {
        Dialog dialog = this.loadingDialog;
        // The null check covers a call made before showLoadingView ever created the dialog.
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override // com.torletor.lib_http.net.ResultBean.ApiBaseView
    public void showErrorView(boolean isError) {
    }

    public String getPageTitle() {
        return null;
    }

    public void finishWithResult(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }

    public void finishWithEmptyResult() {
        // Sends RESULT_OK with an empty Intent rather than null data.
        finishWithResult(new Intent());
    }
}
