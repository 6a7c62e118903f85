/*
 * Presenter contract for the message contact list: starting IM, refreshing contacts, and blocking,
 * unblocking or deleting a contact.
 */
package com.oblabex.renter.business.im;

import com.fenrezo.acn.im.contract.IPresenter;

public interface MessageContractPresenter extends IPresenter {

    void unblockContact(int position, Long userId);

    void deleteContact(int position, Long userId);

    void blockContact(int position, Long userId);

    void refreshContacts();

    void initIm();
}
