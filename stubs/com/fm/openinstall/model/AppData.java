/* Stand-in for OpenInstall's attribution data (vendor jar, not served): channel code and the link's custom data. */
package com.fm.openinstall.model;

public class AppData {
    public String channel = "";
    public String data = "";
}
