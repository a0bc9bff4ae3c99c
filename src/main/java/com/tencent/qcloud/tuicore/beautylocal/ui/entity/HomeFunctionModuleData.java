/*
 * Holds one entry of a function list, where the type decides which resource fields matter; neither
 * constructor sets enable, so it starts false.
 */
package com.tencent.qcloud.tuicore.beautylocal.ui.entity;

/**
 * 功能模块数据
 */
public class HomeFunctionModuleData {
    public FunctionType type;
    public int iconRes;
    public int titleRes;
    public boolean enable;
    //特效授权code
    public String authCode;


    public HomeFunctionModuleData(int iconRes, int titleRes, String authCode) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.type = FunctionType.Model;
        this.authCode = authCode;
    }

    /**
     * Banner stores res as the icon, Title and ModelLottie store it as the title, and any other
     * type leaves both at 0.
     */
    public HomeFunctionModuleData(FunctionType type, int res) {
        this.type = type;
        if (type == FunctionType.Banner) {
            this.iconRes = res;
        } else if (type == FunctionType.Title) {
            this.titleRes = res;
        } else if (type == FunctionType.ModelLottie) {
            this.titleRes = res;
        }
    }

}
