/*
 * Actions a view can ask of its presenter: send or save text with a contact, and cancel or remove
 * an item by its target id.
 */
package com.oblabex.renter.room.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface RoomActionPresenter extends BasePresenter {


    void sendFeedback(String content, String contacts);

    void cancelRequest(String targetId);

    void saveDraft(String content, String contacts);

    void removeItem(String targetId);
}
