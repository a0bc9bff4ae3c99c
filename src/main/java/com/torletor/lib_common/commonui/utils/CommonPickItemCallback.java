/*
 * Three pick callbacks; implementers must supply the first two, since the third defaults to doing
 * nothing.
 */
package com.torletor.lib_common.commonui.utils;

public interface CommonPickItemCallback {
    void onCommonPick1();

    void onCommonPick2();

    default void onCommonPick3() {

    }
}
