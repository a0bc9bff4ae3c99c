package com.torletor.lib_common.bean.aresbean;

/**
 * One province of the area table (res/raw/area): its administrative code and its name.
 */
public class ProvinceEntity {
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
