/*
 * Builds the handshake IQ for the IM connection: a Smack IQ whose child is an empty handshake
 * element in its own namespace, carrying protocol version 1.
 */
package com.torletor.lib_common.selfim;

import org.jivesoftware.smack.packet.IQ;

/**
 * 握手 IQ：空的 handshake 元素，带 protocol 属性。
 */
public final class HandshakeIq extends IQ {
    public HandshakeIq() { super("handshake", "urn:zzlove:self-im:handshake:1"); }

    @Override public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute("protocol", "1"); // 协议版本
        xml.setEmptyElement();
        return xml;
    }


}
