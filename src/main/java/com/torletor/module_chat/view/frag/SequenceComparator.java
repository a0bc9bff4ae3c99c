/*
 * Both arguments are cast to SelfImSystemMessageBean, so any other element type throws
 * ClassCastException; compareValues compares their sequences.
 */
package com.torletor.module_chat.view.frag;

import com.torletor.lib_http.bean.SelfImSystemMessageBean;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * 按 sequence 升序排列系统消息。
 */
public final class SequenceComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((SelfImSystemMessageBean) a).getSequence(), ((SelfImSystemMessageBean) b).getSequence());
    }
}
