/*
 * Orders V2TIMMessage elements by their timestamp, earliest first; any other element type fails
 * the cast.
 */
package com.torletor.module_chat.view.act;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Comparator;

public final class MessageTimestampComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        return Long.compare(
                ((V2TIMMessage) a).getTimestamp(),
                ((V2TIMMessage) b).getTimestamp());
    }
}
