/*
 * Opens the /usercenter/AndroidMsgGuideActivity route and closes itself at once, setting no
 * content view of its own.
 */
package com.torletor.module_minecenter.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.RouteNavigator;

public final class AndroidMsgGuideHuaweiActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouteNavigator.navigate("/usercenter/AndroidMsgGuideActivity");
        finish();
    }
}
