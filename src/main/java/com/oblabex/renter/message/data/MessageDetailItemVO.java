/*
 * Serializable holder that wraps one MessageDetailVO under the field message.
 */
package com.oblabex.renter.message.data;

import java.io.Serializable;

public class MessageDetailItemVO implements Serializable {

    public MessageDetailVO message;
}
