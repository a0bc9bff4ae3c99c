/*
 * Holds the payload of a custom system notice decoded from JSON, covering call, gift, link, mute
 * and notice fields. convert is the entry point: it runs Gson over the string and falls back to an
 * empty instance on null, empty or unparseable input, so callers get a bean instead of an
 * exception. Gson fills the private fields by matching JSON keys to field names. Most getters then
 * replace a missing value with a default so readers need no null checks, but a few return the raw
 * value and can yield null.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CusSysContentBean {
    private String action;
    private String answerPriceText;
    private String avatar;
    private String benefitType;
    private String button;
    private String callSource;
    /**
     * Boxed so that an absent key stays null instead of 0. getCallType still reports 0 in that
     * case, so absence and an explicit 0 look the same to callers.
     */
    private Integer callType;
    private String duration;
    private String giftIcon;
    private String giftIncome;
    private String giftName;
    /**
     * Primitive fields such as this one keep 0 or false when the JSON omits the key, since Gson
     * leaves them at the Java default.
     */
    private int hintType;
    private boolean hostedPcOnline;
    private String incomeScene;
    /**
     * Stays null until a links array is present in the JSON or setLinks is called.
     */
    private List<LinkInfo> links;
    private String md5;
    private String mp4Url;
    private int muteSeconds;
    private String noticeType;
    private int num;
    private Integer pcAnswerOnly;
    private Integer realVideoFirstWave;
    private Integer realVideoFirstWaveSeconds;
    private String receiveName;
    /**
     * Returned as-is by getRecordId, so callers must expect null when the key is missing, unlike
     * uid, which reads as 0L.
     */
    private Long recordId;
    private String redirectUrl;
    private int requiredLevel;
    private String scene;
    private int sendNum;
    private String speedTraceId;
    private String svgaUrl;
    private String targetMsgId;
    private String targetUid;
    private String text;
    private String textAfter;
    private String time;
    private Long uid;
    private String url;
    private String urlText;
    private String userName;

    /**
     * Describes one link entry. Its getters fall back to -1 for a missing start or end and to an
     * empty string for missing text or url, so a caller can test for -1 before using a range.
     */
    public static class LinkInfo {
        private Integer end;
        private Integer start;
        private String text;
        private String url;

        /**
         * Unboxes end, giving -1 when it is absent. For JSON of {"start":2}, getEnd returns -1
         * while getStart returns 2.
         */
        public int getEnd() {
            Integer end = this.end;
            return end == null ? -1 : end.intValue();
        }

        public int getStart() {
            Integer start = this.start;
            return start == null ? -1 : start.intValue();
        }

        public String getText() {
            String text = this.text;
            return text == null ? "" : text;
        }

        public String getUrl() {
            String url = this.url;
            return url == null ? "" : url;
        }

        public void setEnd(Integer end) {
            this.end = end;
        }

        public void setStart(Integer start) {
            this.start = start;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Returns a new empty bean for null or empty input and swallows any parse exception the same
     * way, so its getters yield their defaults. A new Gson instance is created on each call.
     */
    public static CusSysContentBean convert(String json) {
        if (json == null || json.isEmpty()) {
            return new CusSysContentBean();
        }
        try {
            return new Gson().fromJson(json, CusSysContentBean.class);
        } catch (Exception e) {
            return new CusSysContentBean();
        }
    }

    public String getAction() {
        String action = this.action;
        return action == null ? "" : action;
    }

    public String getAnswerPriceText() {
        String answerPriceText = this.answerPriceText;
        return answerPriceText == null ? "" : answerPriceText;
    }

    public String getAvatar() {
        String avatar = this.avatar;
        return avatar == null ? "" : avatar;
    }

    public String getBenefitType() {
        String benefitType = this.benefitType;
        return benefitType == null ? "" : benefitType;
    }

    /**
     * Unlike most string getters here, this returns the field unchanged, so a missing button key
     * yields null.
     */
    public String getButton() {
        return this.button;
    }

    public String getCallSource() {
        String callSource = this.callSource;
        return callSource == null ? "" : callSource;
    }

    /**
     * Maps null to 0 while keeping the Integer return type, so the result is never null.
     */
    public Integer getCallType() {
        Integer callType = this.callType;
        return callType == null ? 0 : callType;
    }

    public String getDuration() {
        String duration = this.duration;
        return duration == null ? "" : duration;
    }

    /**
     * Returns null when the key is absent, as getGiftName, getReceiveName and getTime also do.
     */
    public String getGiftIcon() {
        return this.giftIcon;
    }

    public String getGiftIncome() {
        String giftIncome = this.giftIncome;
        return giftIncome == null ? "" : giftIncome;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public int getHintType() {
        return this.hintType;
    }

    public String getIncomeScene() {
        String incomeScene = this.incomeScene;
        return incomeScene == null ? "" : incomeScene;
    }

    /**
     * When no links were set, this returns a fresh empty list on each call without storing it, so
     * items added to that list are lost. Once links are set, the stored list itself is returned
     * and changes to it persist.
     */
    public List<LinkInfo> getLinks() {
        List<LinkInfo> links = this.links;
        return links == null ? new ArrayList<>() : links;
    }

    public String getMd5() {
        String md5 = this.md5;
        return md5 == null ? "" : md5;
    }

    public String getMp4Url() {
        String mp4Url = this.mp4Url;
        return mp4Url == null ? "" : mp4Url;
    }

    public int getMuteSeconds() {
        return this.muteSeconds;
    }

    public String getNoticeType() {
        String noticeType = this.noticeType;
        return noticeType == null ? "" : noticeType;
    }

    public int getNum() {
        return this.num;
    }

    /**
     * Follows the same null-to-0 rule as getCallType, as do getRealVideoFirstWave and
     * getRealVideoFirstWaveSeconds.
     */
    public Integer getPcAnswerOnly() {
        Integer pcAnswerOnly = this.pcAnswerOnly;
        return pcAnswerOnly == null ? 0 : pcAnswerOnly;
    }

    public Integer getRealVideoFirstWave() {
        Integer realVideoFirstWave = this.realVideoFirstWave;
        return realVideoFirstWave == null ? 0 : realVideoFirstWave;
    }

    public Integer getRealVideoFirstWaveSeconds() {
        Integer realVideoFirstWaveSeconds = this.realVideoFirstWaveSeconds;
        return realVideoFirstWaveSeconds == null ? 0 : realVideoFirstWaveSeconds;
    }

    public String getReceiveName() {
        return this.receiveName;
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public String getRedirectUrl() {
        String redirectUrl = this.redirectUrl;
        return redirectUrl == null ? "" : redirectUrl;
    }

    public int getRequiredLevel() {
        return this.requiredLevel;
    }

    public String getScene() {
        String scene = this.scene;
        return scene == null ? "" : scene;
    }

    public int getSendNum() {
        return this.sendNum;
    }

    public String getSpeedTraceId() {
        String speedTraceId = this.speedTraceId;
        return speedTraceId == null ? "" : speedTraceId;
    }

    public String getSvgaUrl() {
        String svgaUrl = this.svgaUrl;
        return svgaUrl == null ? "" : svgaUrl;
    }

    public String getTargetMsgId() {
        String targetMsgId = this.targetMsgId;
        return targetMsgId == null ? "" : targetMsgId;
    }

    public String getTargetUid() {
        String targetUid = this.targetUid;
        return targetUid == null ? "" : targetUid;
    }

    public String getText() {
        String text = this.text;
        return text == null ? "" : text;
    }

    public String getTextAfter() {
        String textAfter = this.textAfter;
        return textAfter == null ? "" : textAfter;
    }

    public String getTime() {
        return this.time;
    }

    /**
     * A missing uid reads as 0L rather than null.
     */
    public Long getUid() {
        Long uid = this.uid;
        return uid == null ? 0L : uid;
    }

    public String getUrl() {
        String url = this.url;
        return url == null ? "" : url;
    }

    public String getUrlText() {
        String urlText = this.urlText;
        return urlText == null ? "" : urlText;
    }

    public String getUserName() {
        String userName = this.userName;
        return userName == null ? "" : userName;
    }

    /**
     * Returns false when the JSON omits hostedPcOnline, because the field is a primitive.
     */
    public boolean isHostedPcOnline() {
        return this.hostedPcOnline;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAnswerPriceText(String answerPriceText) {
        this.answerPriceText = answerPriceText;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBenefitType(String benefitType) {
        this.benefitType = benefitType;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setCallSource(String callSource) {
        this.callSource = callSource;
    }

    /**
     * Accepts null, in which case getCallType reports 0.
     */
    public void setCallType(Integer callType) {
        this.callType = callType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftIncome(String giftIncome) {
        this.giftIncome = giftIncome;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setHintType(int hintType) {
        this.hintType = hintType;
    }

    public void setHostedPcOnline(boolean hostedPcOnline) {
        this.hostedPcOnline = hostedPcOnline;
    }

    public void setIncomeScene(String incomeScene) {
        this.incomeScene = incomeScene;
    }

    /**
     * Stores the given list reference, so later changes to that list show through getLinks.
     * Passing null restores the empty-list fallback.
     */
    public void setLinks(List<LinkInfo> links) {
        this.links = links;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    public void setMuteSeconds(int muteSeconds) {
        this.muteSeconds = muteSeconds;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPcAnswerOnly(Integer pcAnswerOnly) {
        this.pcAnswerOnly = pcAnswerOnly;
    }

    public void setRealVideoFirstWave(Integer realVideoFirstWave) {
        this.realVideoFirstWave = realVideoFirstWave;
    }

    public void setRealVideoFirstWaveSeconds(Integer realVideoFirstWaveSeconds) {
        this.realVideoFirstWaveSeconds = realVideoFirstWaveSeconds;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setRequiredLevel(int requiredLevel) {
        this.requiredLevel = requiredLevel;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSendNum(int sendNum) {
        this.sendNum = sendNum;
    }

    public void setSpeedTraceId(String speedTraceId) {
        this.speedTraceId = speedTraceId;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public void setTargetMsgId(String targetMsgId) {
        this.targetMsgId = targetMsgId;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAfter(String textAfter) {
        this.textAfter = textAfter;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Passing null makes getUid return 0L again.
     */
    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlText(String urlText) {
        this.urlText = urlText;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
