/*
 * Serializable holder whose constructor fills only type and token; receiver, msgId, content and
 * sendTime stay null until they are assigned through the public fields.
 */
package com.fenrezo.acn.im.data.model;

import java.io.Serializable;

/**
 * One packet of the older own-socket IM service (IMService): its type (0 heartbeat, 1 connect,
 * 2 message or read, 7 message ack), the sender's token, the other user, the message id and
 * content, and the send time of a received message.
 */
public class TransferMessage implements Serializable {
    public int type;
    public String token;
    public String receiver;
    public String msgId;
    public MessageContent content;
    public String sendTime;

    public TransferMessage(int type, String token) {
        this.type = type;
        this.token = token;
    }
}
