/* Stand-in for the call kit's CallingUserModel (Tencent TUICallKit, not served): a call party's profile as the call views show it. */
package com.tencent.qcloud.tuikit.tuicallkit.base;

public class CallingUserModel {
    public String userId;
    public String userName;
    public String userAvatar;
    public String region;
    public String job;
    public String birthday;
    public int sex;
    public int age;
}
