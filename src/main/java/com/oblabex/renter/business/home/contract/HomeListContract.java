/*
 * Keeps the list data and the edit state (edit mode, check-all, selection, deletion) in the
 * presenter, while the view owns the toolbar, the check-all control, the FAB and the dialogs. The
 * two sides query each other: the presenter asks isAllChecked, and hasSelection tells the caller
 * whether a delete has anything to act on. The list adapter is the shared HomeListAdapter type,
 * which WishListContract uses as well.
 */
package com.oblabex.renter.business.home.contract;

import android.content.Context;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.business.home.adapter.HomeListAdapter;
import com.oblabex.renter.common.call.model.LandLord;

/**
 * One of the wish lists (favourites, browsed, dialled, recommended) on its own screen, with an edit
 * mode that deletes the checked rooms.
 */
public interface HomeListContract {

    interface View {

        void setPresenter(Presenter presenter);

        void initView();

        Context getContext();

        void setAdapter(HomeListAdapter adapter);

        RecyclerView getRecyclerView();

        void showCheckAll(boolean show);

        void exitEditMode(boolean restoreEdit);

        /**
         * A two-button dialog: each button has its own text and its own listener, and cancelable
         * decides whether the dialog can be dismissed without choosing a button.
         */
        void showDialog(CharSequence title, CharSequence content, boolean cancelable, CharSequence positiveText, DialogInterface.OnClickListener positiveListener, CharSequence negativeText, DialogInterface.OnClickListener negativeListener);

        void setEditVisible(boolean visible);

        void restoreEditButton();

        void showFab();

        /**
         * Hands the view what it needs to ask for a rating of the landlord's service for the row
         * at position.
         */
        void requestServiceEvaluate(int landlordId, String roomName, LandLord landUser, int position);

        void resetToolbar();

        boolean isAllChecked();
    }

    interface Presenter extends BasePresenter {

        void load();

        void reset();

        void refresh();

        void startEdit();

        void setEditMode(boolean editMode);

        void checkAll(boolean checked);

        boolean hasSelection();

        void deleteSelected();
    }
}
