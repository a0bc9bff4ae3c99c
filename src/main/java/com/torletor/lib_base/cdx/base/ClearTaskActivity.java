/*
 * Finishes itself as soon as it is created and then ends the whole process with exit status 0.
 */
package com.torletor.lib_base.cdx.base;

import android.os.Bundle;

import com.torletor.lib_base.exter.ui.BaseActivity;

/**
 * 启动后立即结束自身并终止当前进程
 */
public class ClearTaskActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        System.exit(0);
    }
}
