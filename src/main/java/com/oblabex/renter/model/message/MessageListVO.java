/*
 * Serializable list of message details whose element type is the MessageDetailVO imported from the
 * message.data package, not the class of that name in this package.
 */
package com.oblabex.renter.model.message;

import com.oblabex.renter.message.data.MessageDetailVO;

import java.io.Serializable;
import java.util.List;

public class MessageListVO implements Serializable{

    public List<MessageDetailVO> messageList;
}
