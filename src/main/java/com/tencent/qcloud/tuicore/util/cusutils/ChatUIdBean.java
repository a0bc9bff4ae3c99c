package com.tencent.qcloud.tuicore.util.cusutils;

import java.util.List;

/** Body of api/user/getChatUserStatus: the uids whose chat status is asked for. */
public class ChatUIdBean {
    private List<String> uids;

    public List<String> getUids() {
        return uids;
    }

    public void setUids(List<String> uids) {
        this.uids = uids;
    }
}
