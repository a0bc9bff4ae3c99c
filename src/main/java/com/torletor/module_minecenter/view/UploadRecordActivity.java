/*
 * Shows a screen that has only a title bar: it sets the title text and wires the back button to
 * close the activity. No data is loaded, because initData does nothing.
 */
package com.torletor.module_minecenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActUploadRecordLayBinding;

public final class UploadRecordActivity extends BaseBindingActivity<UserActUploadRecordLayBinding> {
   /**
    * Closes the screen without any checks. There is no manage mode here to leave first.
    */
   public static void onBackClick(UploadRecordActivity activity, View view) {
      activity.finish();
   }

   @Override
   public int initContentView() {
      return MineCenterResources.layout.user_act_upload_record_lay;
   }

   @Override
   public void initData() {
   }

   @Override
   public void initView() {
      ((TextView)this.getBinding().getRoot().findViewById(MineCenterResources.id.tv_title)).setText("添加录音");
      ((ImageView)this.getBinding().getRoot().findViewById(MineCenterResources.id.iv_back)).setOnClickListener(view -> onBackClick(this, view));
   }
}
