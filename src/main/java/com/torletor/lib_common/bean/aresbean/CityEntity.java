package com.torletor.lib_common.bean.aresbean;

/**
 * One city of the area table (res/raw/area): its administrative code and its name.
 */
public class CityEntity {
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
