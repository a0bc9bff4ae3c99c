/*
 * Parses a custom message's JSON into five string fields through convert and prints them with
 * toString; each field stays null when its key is missing.
 */
package com.tencent.qcloud.tuicore.cusbean;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 自定义消息
 */
public class TUICustomMsgBean {


    private String degree;
    private String accost;
    private String remind;
    private String text;
    private String warnMan;


    /**
     * Empty or null input and any parse exception both return a new instance with all fields null,
     * so the caller gets no error signal and must check the fields itself.
     */
    public static TUICustomMsgBean convert(String json) {
        if (TextUtils.isEmpty(json))
            return new TUICustomMsgBean();
        try {
            Gson gson = new Gson();
            TUICustomMsgBean result = gson.fromJson(json, TUICustomMsgBean.class);
            return result;
        } catch (Exception e) {
            return new TUICustomMsgBean();
        }
    }


    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setAccost(String accost) {
        this.accost = accost;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWarnMan(String warnMan) {
        this.warnMan = warnMan;
    }

    public String getDegree() {
        return degree;
    }

    public String getAccost() {
        return accost;
    }

    public String getRemind() {
        return remind;
    }

    public String getText() {
        return text;
    }

    public String getWarnMan() {
        return warnMan;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside quotes, e.g. degree='null', so that form
        // cannot be told apart from the literal string null.
        return "TUICustomMsgBean{" +
                "degree='" + degree + '\'' +
                ", accost='" + accost + '\'' +
                ", remind='" + remind + '\'' +
                ", text='" + text + '\'' +
                ", warnMan='" + warnMan + '\'' +
                '}';
    }
}
