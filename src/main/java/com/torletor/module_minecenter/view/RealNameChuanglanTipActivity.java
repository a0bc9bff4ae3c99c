/*
 * Shows a prompt screen before a liveness check and passes its outcome back to the caller. The app
 * id and auth token from the starting intent are forwarded to the living activity through a result
 * launcher registered at construction. The caller gets RESULT_OK with a result JSON string only
 * when the check itself returns RESULT_OK. Backing out, missing credentials or any other result
 * code finish with RESULT_CANCELED.
 */
package com.torletor.module_minecenter.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.databinding.UserActRealNameChuanglanTipLayBinding;

import unnamed.ClickGuard;
import kotlin.text.StringsKt;

public final class RealNameChuanglanTipActivity extends BaseBindingActivity<UserActRealNameChuanglanTipLayBinding> {
    public final ActivityResultLauncher<Intent> resultLauncher;

    public RealNameChuanglanTipActivity() {
        ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (result) -> {
                    onVerifyResult(this, result);
                    return;
                }
        );
        this.resultLauncher = launcher;
    }

    @Override
    public int initContentView() {
        return R.layout.user_act_real_name_chuanglan_tip_lay;
    }

    @Override
    public void initView() {
        TextView titleView = (TextView)this.getBinding().getRoot().findViewById(R.id.tv_title);
        titleView.setText("活体提示");
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        titleView.setTextColor(-1);
        ((ImageView) this.getBinding().getRoot().findViewById(R.id.iv_back))
                .setOnClickListener((v) -> {
                    onBackClicked(this, v);
                });
        this.getBinding().b.setOnClickListener((v) -> {
            onStartVerifyClicked(this, v);
        });
    }

    @Override
    public void initData() {
    }

    public static void onBackClicked(RealNameChuanglanTipActivity this$0, View it) {
        // An explicit cancel lets the caller tell backing out apart from success.
        this$0.setResult(RESULT_CANCELED);
        this$0.finish();
    }

    public static void onStartVerifyClicked(RealNameChuanglanTipActivity this$0, View it) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        String appId = this$0.getIntent().getStringExtra("extra_app_id");
        // Missing extras become empty strings, so the blank check below treats absent and empty
        // values alike.
        if (appId == null) {
            appId = "";
        }
        String authToken = this$0.getIntent().getStringExtra("extra_auth_token");
        if (authToken == null) {
            authToken = "";
        }

        // Both values must contain a non-whitespace character. For example, an appId of " " fails
        // isBlank, so the screen cancels without launching.
        if (!StringsKt.isBlank(appId) && !StringsKt.isBlank(authToken)) {
            Intent intent = new Intent(this$0, RealNameChuanglanLivingActivity.class);
            intent.putExtra("extra_app_id", appId);
            intent.putExtra("extra_auth_token", authToken);
            this$0.resultLauncher.launch(intent);
        } else {
            this$0.setResult(RESULT_CANCELED);
            this$0.finish();
        }
    }

    public static void onVerifyResult(RealNameChuanglanTipActivity this$0, ActivityResult result) {
        // Any other code, including backing out of the check, cancels.
        if (result.getResultCode() != RESULT_OK) {
            this$0.setResult(RESULT_CANCELED);
            this$0.finish();
        } else {
            String data = null;
            Intent resultIntent = result.getData();
            if (resultIntent != null) {
                data = resultIntent.getStringExtra("extra_result_json");
            }
            // A RESULT_OK with no data intent or no JSON extra still counts as success and returns
            // an empty string instead of null.
            if (data == null) {
                data = "";
            }

            Intent intent = new Intent();
            intent.putExtra("extra_result_json", data);
            this$0.setResult(RESULT_OK, intent);
            this$0.finish();
        }
    }
}
