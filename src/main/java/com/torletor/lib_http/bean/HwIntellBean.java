/*
 * Gson-mapped holder for five string fields, with a convert factory that turns null, empty or
 * unparsable text into an empty bean instead of throwing.
 */
package com.torletor.lib_http.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

public class HwIntellBean {
    private String channel;
    private String callback;
    /**
     * Gson maps fields by name by default, so this field reads from a JSON key spelled exactly
     * "RTAID".
     */
    private String RTAID;
    private String taskid;
    private String subTaskId;

    public static HwIntellBean convert(String json) {
        if (TextUtils.isEmpty(json)) {
            return new HwIntellBean();
        }
        try {
            return new Gson().fromJson(json, HwIntellBean.class);
        } catch (Exception e) {
            return new HwIntellBean();
        }
    }

    public String getCallback() {
        return callback;
    }

    public String getChannel() {
        return channel;
    }

    public String getRTAID() {
        return RTAID;
    }

    public String getSubTaskId() {
        return subTaskId;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRTAID(String rtaid) {
        RTAID = rtaid;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }
}
