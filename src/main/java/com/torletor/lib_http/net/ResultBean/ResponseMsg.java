/*
 * Generic response envelope holding a numeric code, a typed payload and a message.
 */
package com.torletor.lib_http.net.ResultBean;

public class ResponseMsg<T> {
    public int code;
    /**
     * 返回的json体
     */
    public T data;
    /**
     * 提示的描述
     */
    public String msg;
}
