/*
 * View contract the message presenter drives: it shows contacts, an empty state, an error state,
 * or a short toast.
 */
package com.oblabex.renter.business.im;

import com.fenrezo.acn.im.contract.IView;
import com.fenrezo.acn.im.data.model.msg.ContactMessageInfo;

import java.util.List;

public interface MessageContractView extends IView<MessageContractPresenter> {

    void showToast(String content);

    void showEmpty(String content);

    void showError(String content);

    void showContacts(List<ContactMessageInfo> resultList);
}
