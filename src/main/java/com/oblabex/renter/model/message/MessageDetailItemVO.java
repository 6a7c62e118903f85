/*
 * Serializable wrapper that holds one message detail object in its message field.
 */
package com.oblabex.renter.model.message;

import java.io.Serializable;

/**
 * @Description: 消息详情
 */
public class MessageDetailItemVO implements Serializable {
    public MessageDetailVO message;
}
