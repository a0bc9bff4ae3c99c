/*
 * Gives the RtcCallWg screen a view model that holds one RtcCallWgRepository, created with it and
 * exposed through getRepository.
 */
package com.torletor.lib_common.commonui.panel.rtc;

import com.torletor.lib_common.commonbase.baseview.BaseViewModel;

import unnamed.RtcCallWgRepository;

public final class RtcCallWgViewModel extends BaseViewModel {

    private final RtcCallWgRepository repository = new RtcCallWgRepository();

    public final RtcCallWgRepository getRepository() {
        return this.repository;
    }
}
