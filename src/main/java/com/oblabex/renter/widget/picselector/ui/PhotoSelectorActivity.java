/*
 * onCreate reads the limit, loads every image path once from MediaStore into paths and binds a
 * grid whose cells show each path through Glide. selected holds the ticked photos in tick order;
 * taps toggle its entries and refresh the Done button, which returns that list and finishes.
 */
package com.oblabex.renter.widget.picselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.widget.picselector.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's photos, newest first; up to "maxcount" (default 1) can be ticked. "Done"
 * answers RESULT_OK with the ticked ones as the serializable list "photos".
 */
public class PhotoSelectorActivity extends Activity {
    private final List<String> paths = new ArrayList<>();
    private final ArrayList<PhotoModel> selected = new ArrayList<>();
    private int maxCount;
    private Button btnDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        maxCount = getIntent().getIntExtra("maxcount", 1);
        loadPhotos();
        GridView grid = findViewById(R.id.gv_photos);
        TextView empty = findViewById(R.id.tv_empty);
        // The empty view takes the grid's place while the adapter has no paths.
        grid.setEmptyView(empty);
        grid.setAdapter(new PhotoAdapter());
        btnDone = findViewById(R.id.btn_done);
        btnDone.setOnClickListener(v -> {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("photos", selected);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        });
        // Runs after btnDone is assigned, so the button starts disabled with a count of 0.
        updateDone();
    }

    private void loadPhotos() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor; a null cursor leaves paths empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
    }

    /**
     * Linear search by path that returns the position in selected or -1, which keeps a path from
     * being ticked twice.
     */
    private int indexOf(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getOriginalPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private void updateDone() {
        btnDone.setEnabled(!selected.isEmpty());
        // The format gets the ticked count and the limit, for example 1 and 3 when one of three is
        // ticked.
        btnDone.setText(getString(R.string.photo_selector_done, selected.size(), maxCount));
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are rebound fully: the image, the tick state and the click listener
            // all follow the current position.
            View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_photo_selector, parent, false);
            String path = paths.get(position);
            Glide.with(PhotoSelectorActivity.this).load(path).into((android.widget.ImageView) view.findViewById(R.id.iv_photo));
            CheckBox check = view.findViewById(R.id.cb_photo);
            check.setChecked(indexOf(path) >= 0);
            // A ticked path is removed; an unticked one is added while fewer than maxCount are
            // ticked, otherwise the limit message is shown through ToastUtils. Example: with
            // maxCount 2 and two ticked, tapping a third leaves its box clear.
            view.setOnClickListener(v -> {
                int index = indexOf(path);
                if (index >= 0) {
                    selected.remove(index);
                } else if (selected.size() < maxCount) {
                    selected.add(new PhotoModel(path));
                } else {
                    ToastUtils.showShort(getString(R.string.photo_selector_max, maxCount));
                }
                // Re-reads the selection instead of flipping the box, so the box matches selected
                // even when the limit refused the tap.
                check.setChecked(indexOf(path) >= 0);
                updateDone();
            });
            return view;
        }
    }
}
