/*
 * View model that creates one CommunityRepository when constructed and hands that same instance
 * out through getRepository.
 */
package com.torletor.module_community.vm;

import android.view.View;

import com.torletor.lib_common.commonbase.baseview.BaseViewModel;
import com.torletor.lib_http.bean.CommunityDynamicItemBean;

import unnamed.CommunityRepository;

public final class CommunityViewModel extends BaseViewModel {

    /**
     * Final and set once in the constructor, so every caller shares one repository.
     */
    private final CommunityRepository repository;

    public final void onItemClick(View v, CommunityDynamicItemBean bean) {
    }

    public CommunityViewModel() {
        this.repository = new CommunityRepository();
    }

    public final CommunityRepository getRepository() {
        return this.repository;
    }

}
