/*
 * Parses a JSON object with code, msg and data into this bean through convert, which never throws
 * and falls back to an empty instance when the text is empty or fails to parse. The data section
 * carries the user list, two uid lists, a cutoff map and a server-managed flag. Its getters turn
 * null collections into empty ones and a null flag into false, so callers can iterate without null
 * checks, but data itself may still be null.
 */
package com.tencent.qcloud.tuicore.cusbean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 用户在线状态
 */
public class TUIChatUserStatusBean {


    /**
     * Stays 0 when the JSON lacks a code or when convert falls back to a fresh instance, so 0
     * cannot tell a failure apart from a real code of 0.
     */
    private int code;
    /**
     * Null on the fallback instance and when the JSON has no data, so check getData() before use.
     */
    private TUIChatUserStatusBean.TUIChatUserData data;


    private String msg;


    /**
     * Null or empty text returns a new instance without calling Gson; any exception thrown while
     * parsing, such as a JsonSyntaxException on malformed input, is caught and also yields a new
     * instance, so callers never see a parse error.
     */
    public static TUIChatUserStatusBean convert(String json) {
        if (TextUtils.isEmpty(json))
            return new TUIChatUserStatusBean();
        try {
            Gson gson = new Gson();
            TUIChatUserStatusBean result = gson.fromJson(json, TUIChatUserStatusBean.class);
            return result;
        } catch (Exception e) {
            return new TUIChatUserStatusBean();
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setData(TUIChatUserStatusBean.TUIChatUserData data) {
        this.data = data;
    }

    public TUIChatUserStatusBean.TUIChatUserData getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }


    public class TUIChatUserData {

        private List<TUIChatUserBean> list = new ArrayList<>();
        private List<Integer> autoCleanUids = new ArrayList<>();
        private List<Integer> hiddenTestProfileUids = new ArrayList<>();
        private Map<String, Long> historyCleanCutoffByUid;
        private Boolean autoCleanServerManaged;

        /**
         * A null list yields a new empty list on each call, so items added to that result are not
         * kept.
         */
        public List<Integer> getAutoCleanUids() {
            return autoCleanUids == null ? new ArrayList<>() : autoCleanUids;
        }

        public List<Integer> getHiddenTestProfileUids() {
            return hiddenTestProfileUids == null ? new ArrayList<>() : hiddenTestProfileUids;
        }

        /**
         * When null, returns the immutable empty map, so calls such as put on the result throw
         * UnsupportedOperationException; this class has no setter for the map.
         */
        public Map<String, Long> getHistoryCleanCutoffByUid() {
            return historyCleanCutoffByUid == null ? Collections.emptyMap() : historyCleanCutoffByUid;
        }

        public List<TUIChatUserBean> getList() {
            return list == null ? new ArrayList<>() : list;
        }

        /**
         * Boolean.TRUE.equals avoids unboxing, so a null or missing value reads as false instead
         * of throwing.
         */
        public boolean isAutoCleanServerManaged() {
            return Boolean.TRUE.equals(autoCleanServerManaged);
        }

        public void setList(List<TUIChatUserBean> list) {
            this.list = list;
        }

        public void setAutoCleanUids(List<Integer> autoCleanUids) {
            this.autoCleanUids = autoCleanUids;
        }

        public void setHiddenTestProfileUids(List<Integer> hiddenTestProfileUids) {
            this.hiddenTestProfileUids = hiddenTestProfileUids;
        }

        public void setAutoCleanServerManaged(Boolean autoCleanServerManaged) {
            this.autoCleanServerManaged = autoCleanServerManaged;
        }

        public class TUIChatUserBean {

            private int age;
            private int chatted;
            private String city;
            private double degree;
            private int followed;
            private int hideLocation;
            private String notes;
            private int online;
            private String province;
            private int sex;
            private int uid;
            private int vip;
            /**
             * Boxed unlike the other fields, so getUserType can return null when the value is
             * absent; unboxing it to int without a check throws.
             */
            private Integer userType;

            public void setAge(int age) {
                this.age = age;
            }

            public void setChatted(int chatted) {
                this.chatted = chatted;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setDegree(double degree) {
                this.degree = degree;
            }

            public void setFollowed(int followed) {
                this.followed = followed;
            }

            public void setHideLocation(int hideLocation) {
                this.hideLocation = hideLocation;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public void setOnline(int online) {
                this.online = online;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public void setUserType(Integer userType) {
                this.userType = userType;
            }

            public int getAge() {
                return age;
            }

            public int getChatted() {
                return chatted;
            }

            public String getCity() {
                return city;
            }

            public double getDegree() {
                return degree;
            }

            public int getFollowed() {
                return followed;
            }

            public int getHideLocation() {
                return hideLocation;
            }

            public String getNotes() {
                return notes;
            }

            public int getOnline() {
                return online;
            }

            public String getProvince() {
                return province;
            }

            public int getSex() {
                return sex;
            }

            public int getUid() {
                return uid;
            }

            public int getVip() {
                return vip;
            }

            public Integer getUserType() {
                return userType;
            }
        }
    }

}
