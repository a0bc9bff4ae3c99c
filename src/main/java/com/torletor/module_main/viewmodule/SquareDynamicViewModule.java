/*
 * View model that builds one paging flow of square dynamic items in its own coroutine scope, plus
 * a placeholder list from the same repository; item clicks are accepted but ignored.
 */
package com.torletor.module_main.viewmodule;

import android.view.View;

import androidx.paging.PagingData;

import com.torletor.lib_common.commonbase.baseview.BaseViewModel;
import com.torletor.lib_http.bean.CommunityDynamicItemBean;
import com.torletor.lib_http.bean.SquareDynamicItemBean;
import com.torletor.module_main.repository.SquareDynamicRepository;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class SquareDynamicViewModule extends BaseViewModel {

    private final SquareDynamicRepository repository = new SquareDynamicRepository();
    /**
     * Field initializers run in declaration order, so repository must stay above this line; the
     * pager is built once and getHomeList returns that same Flow on every call.
     */
    private final Flow<PagingData<SquareDynamicItemBean>> homeList = repository.getHomeListPager(getScope());
    private final List<SquareDynamicItemBean> squareList = repository.buildPlaceholderList();

    public final Flow<PagingData<SquareDynamicItemBean>> getHomeList() {
        return homeList;
    }

    public final List<SquareDynamicItemBean> getSquareList() {
        return squareList;
    }

    public final void onItemClick(View v, CommunityDynamicItemBean bean) {
        // 点击暂无处理
    }
}
