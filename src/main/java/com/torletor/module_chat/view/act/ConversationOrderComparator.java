/*
 * Orders elements by OnlineNotifyItem timestamp, oldest first; any element that is not an
 * OnlineNotifyItem fails its cast.
 */
package com.torletor.module_chat.view.act;

import java.util.Comparator;

import unnamed.OnlineNotifyItem;

public final class ConversationOrderComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        return Long.compare(
                ((OnlineNotifyItem) a).getTimestamp(),
                ((OnlineNotifyItem) b).getTimestamp());
    }
}
