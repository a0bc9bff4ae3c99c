/*
 * Callback with three item events: a list of strings, an argument-free event, and a single
 * AccostBean.
 */
package com.torletor.lib_common.commonui.utils;

import com.torletor.lib_http.bean.AccostListBean;

import java.util.List;

/**
 * 常用回调接口
 **/
public interface CommonItemCallback {
    void onCommonItem(List<String> data);

    void onCommonItem2();

    void onCommonItem3(AccostListBean.AccostBean bCb);
}
