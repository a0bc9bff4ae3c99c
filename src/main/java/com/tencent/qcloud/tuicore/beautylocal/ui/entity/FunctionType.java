package com.tencent.qcloud.tuicore.beautylocal.ui.entity;

/** Kinds of entry in the beauty panel's function list (HomeFunctionModuleData). */
public enum FunctionType {
    Model, ModelLottie, Banner, Title
}
