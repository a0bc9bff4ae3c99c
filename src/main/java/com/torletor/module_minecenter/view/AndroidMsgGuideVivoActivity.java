/*
 * Hands off to the /usercenter/AndroidMsgGuideActivity route in onCreate, then finishes
 * immediately without setting any content view of its own.
 */
package com.torletor.module_minecenter.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.RouteNavigator;

/** VIVO 通知说明别名入口，统一跳转到统一通知权限引导页面 */
public final class AndroidMsgGuideVivoActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouteNavigator.navigate("/usercenter/AndroidMsgGuideActivity");
        finish();
    }
}
