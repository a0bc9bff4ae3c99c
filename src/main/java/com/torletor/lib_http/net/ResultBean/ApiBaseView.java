/*
 * Callbacks a screen implements for loading, hidden loading, and error or empty states.
 */
package com.torletor.lib_http.net.ResultBean;

public interface ApiBaseView {

    void showLoadingView();

    void hideLoadingView();

    void showErrorView(boolean isEmptyView);

}
