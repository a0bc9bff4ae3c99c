/*
 * Holds the state of one settings row: an int kind, a group title, a checked flag, a remark string
 * with a display style, and flags for highlighting, a point marker and a top marker. Every field
 * is read and written only through plain getters and setters with no checks, so any int is
 * accepted as a kind or a style.
 */
package com.torletor.module_minecenter.bean;

public class UserSettingBean {

    /**
     * The five REMARK_ constants, numbered 0 to 4, are the values meant for remarkStyle;
     * setRemarkStyle does not reject other values.
     */
    public static final int REMARK_NORMAL = 0;
    public static final int REMARK_ACTION_PILL = 1;
    public static final int REMARK_ENABLED_PILL = 2;
    public static final int REMARK_CACHE_PILL = 3;
    public static final int REMARK_EMPHASIS_TEXT = 4;

    private int settingItemType ;
    private String groupTitle ;
    private boolean isChecked ;
    private String remark ;
    /**
     * Starts at REMARK_NORMAL (0), so a row that never calls setRemarkStyle reports style 0.
     */
    private int remarkStyle = REMARK_NORMAL;
    private boolean highlightRemark;
    private boolean showPoint ;
    private boolean showTop ;

    public boolean isShowTop() {
        return showTop;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    public boolean isShowPoint() {
        return showPoint;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    public int getRemarkStyle() {
        return remarkStyle;
    }

    public boolean isHighlightRemark() {
        return highlightRemark;
    }

    public void setRemarkStyle(int remarkStyle) {
        this.remarkStyle = remarkStyle;
    }

    public void setHighlightRemark(boolean highlightRemark) {
        this.highlightRemark = highlightRemark;
    }

    public int getSettingItemType() {
        return settingItemType;
    }

    public void setSettingItemType(int settingItemType) {
        this.settingItemType = settingItemType;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
