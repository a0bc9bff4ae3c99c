package com.torletor.lib_http;

/** Binding ids of this module, as its DataBinderMapperImpl names them. */
public class BR {
    public static final int _all = 0;
    public static final int chooseLike = 1;
    public static final int comments = 2;
    public static final int likes = 3;
    public static final int open = 4;
}
