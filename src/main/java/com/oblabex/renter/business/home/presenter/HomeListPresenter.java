/*
 * Runs the wish list screen on top of WishRecordsPresenter. start builds the shared adapter, hides
 * editing for recommendations and loads the adapter's current page. Edit mode is tracked here and
 * sets the editable flag on every loaded WishHistory, while the adapter's selectedItems holds the
 * selection that checkAll fills. deleteSelected removes the selection after a confirm dialog, then
 * leaves edit mode on the items, the presenter and the view. reset clears the page and the
 * selection, so refresh starts again from the page adapter's reset page.
 */
package com.oblabex.renter.business.home.presenter;

import com.oblabex.renter.R;
import com.oblabex.renter.business.home.contract.HomeListContract;
import com.oblabex.renter.model.homepage.WishCode;
import com.oblabex.renter.model.homepage.WishHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The wish list screen: loads the list of the given code; in edit mode the checked rooms are
 * deleted after the user confirms.
 */
public class HomeListPresenter extends WishRecordsPresenter implements HomeListContract.Presenter {
    private final HomeListContract.View view;
    /**
     * Kept so that pages loaded while editing also show as editable; see onLoaded.
     */
    private boolean editMode;

    public HomeListPresenter(HomeListContract.View view, String code) {
        super(code);
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        createAdapter(view.getContext(), view.getRecyclerView());
        view.setAdapter(adapter);
        boolean recommendations = WishCode.RecommendRooms.equals(type);
        // The recommendations can't be edited; their button loads others instead.
        view.setEditVisible(!recommendations);
        if (recommendations) {
            view.showFab();
        }
        load();
    }

    @Override
    public void load() {
        // Asks for the page the page adapter currently holds, so this repeats the current page
        // rather than moving to the next.
        loadPage(pageAdapter.getPage());
    }

    @Override
    public void reset() {
        pageAdapter.resetPage();
        // The selection is cleared along with the page, because the items it points to are about
        // to be replaced.
        adapter.selectedItems.clear();
    }

    @Override
    public void refresh() {
        reset();
        load();
    }

    @Override
    public void startEdit() {
        setEditable(true);
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            adapter.selectedItems.clear();
        }
    }

    @Override
    public void checkAll(boolean checked) {
        // The selection is rebuilt from scratch: checking copies every item in, unchecking leaves
        // it empty. Each item's isChecked is set to match, for drawing.
        adapter.selectedItems.clear();
        List<WishHistory> data = adapter.getData();
        if (data != null) {
            for (WishHistory history : data) {
                history.isChecked = checked;
            }
            if (checked) {
                adapter.selectedItems.addAll(data);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean hasSelection() {
        return !adapter.selectedItems.isEmpty();
    }

    @Override
    public void deleteSelected() {
        view.showDialog(view.getContext().getString(R.string.warmth_prompt), view.getContext().getString(R.string.confirm_delete_selected),
                true, view.getContext().getString(R.string.cancel), null, view.getContext().getString(R.string.delete),
                (dialog, which) -> {
                    // Copied because remove changes the adapter's data and setEditMode(false)
                    // clears selectedItems.
                    List<WishHistory> rooms = new ArrayList<>(adapter.selectedItems);
                    List<WishHistory> data = adapter.getData();
                    // The server clears the whole list only when the view reports all checked and
                    // the selection covers every loaded item; with 10 loaded, 10 selected gives a
                    // full clear and 9 selected gives a delete by id.
                    remove(rooms, view.isAllChecked() && data != null && rooms.size() == data.size());
                    // Items lose their edit flags first, then the presenter leaves edit mode, and
                    // the view is reset last.
                    setEditable(false);
                    setEditMode(false);
                    view.exitEditMode(true);
                    view.showCheckAll(false);
                    view.resetToolbar();
                });
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    void onEvaluate(WishHistory history, int position) {
        // A missing roomId is sent as 0.
        view.requestServiceEvaluate(history.roomId == null ? 0 : history.roomId, history.sourceType, history.landlord, position);
    }

    @Override
    void onLoaded() {
        // A new page arrives with editable unset, so it is set again while editing.
        if (editMode) {
            setEditable(true);
        }
    }

    @Override
    void onLoadFailed() {
    }

    /**
     * Sets the flag on every loaded item and redraws the whole list.
     */
    private void setEditable(boolean editable) {
        List<WishHistory> data = adapter.getData();
        if (data != null) {
            for (WishHistory history : data) {
                history.editable = editable;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
