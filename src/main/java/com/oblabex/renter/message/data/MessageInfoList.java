/*
 * Serializable response of a group-page or delete call: paging info in page, plus the messages of
 * that page, which getMessageinfos returns as is.
 */
package com.oblabex.renter.message.data;

import com.oblabex.renter.common.model.PageNew;

import java.io.Serializable;
import java.util.List;

public class MessageInfoList implements Serializable {

    public PageNew page;

    public List<MessageInfo> messages;



    public List<MessageInfo> getMessageinfos() {
        return messages;
    }
}
