/*
 * Lists the files in a crash folder on external storage, newest first, and shows the text of a
 * tapped file in a scrolling panel. onCreate binds the views and sets up the list, then a
 * permission step gates loading. Loading maps the files to FileItem records off the main thread
 * and builds the CrashAdapter back on it. The back key closes an open log panel before it leaves
 * the screen.
 */
package com.oblabex.renter.business.devsettings;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Comparator;
import java.util.List;

@Route("/x_27")
public class LogActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_file)
    RecyclerView mRvFile;
    @BindView(R.id.tv_log)
    TextView mTvLog;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_no_log)
    TextView tvNoLog;

    /**
     * When isAndroid6 is true, storage access is requested at runtime and logs load only once it
     * is granted. A refusal shows the required_permission toast and leaves the list empty.
     */
    private void requestPermissionAndLoadLogs() {
        if (isAndroid6()) {
            new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                loadCrashLogs();
                            } else {
                                toast(getString(R.string.required_permission));
                            }
                        }
                    });
        } else {
            loadCrashLogs();
        }
    }

    /**
     * Returns quietly, leaving the list without an adapter, when storage is not mounted, the crash
     * folder is missing, or listFiles yields null.
     */
    private void loadCrashLogs() {
        // 检测sd卡是否可用
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        // The path is the external storage root followed by AppConfig.SDRoot and then "crash".
        // SDRoot must therefore begin and end with a separator for the pieces to join into a valid
        // path.
        String path = Environment.getExternalStorageDirectory().getPath() + AppConfig.SDRoot + "crash" + File.separator;
        File crashDir = new File(path);
        if (!crashDir.exists())
            return;

        File[] files = crashDir.listFiles();
        // listFiles returns null on an I/O error or when the path is not a directory.
        if (files == null)
            return;

        // fromArray emits on the calling thread, but observeOn moves the mapping and sorting onto
        // a new thread. Results then return to the main thread for the UI work.
        Observable.fromArray(files)
                .observeOn(Schedulers.newThread())
                .map(new Function<File, FileItem>() {
                    @Override
                    public FileItem apply(File file) throws Exception {
                        FileItem item = new FileItem();
                        item.name = file.getName();
                        item.path = file.getAbsolutePath();
                        item.lastModified = file.lastModified();
                        return item;
                    }
                })
                .toSortedList(new Comparator<FileItem>() {
                    @Override
                    public int compare(FileItem o1, FileItem o2) {
                        // Sorts in descending order of modification time. With o1 at 100 and o2 at
                        // 200, compare returns 1 and places o2 first, so the newest file heads the
                        // list.
                        if (o2.lastModified > o1.lastModified)
                            return 1;
                        else if (o2.lastModified < o1.lastModified)
                            return -1;
                        else
                            return 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileItem>>() {
                    @Override
                    public void accept(List<FileItem> fileItems) throws Exception {
                        // The empty-state label is only hidden here and never shown, so with no
                        // files it keeps whatever visibility the layout gives it.
                        if (fileItems != null && fileItems.size() > 0) {
                            tvNoLog.setVisibility(View.GONE);
                        }
                        final CrashAdapter adapter = new CrashAdapter(LogActivity.this, fileItems);
                        // Clears the inherited animationsLocked flag, which anim sets to true
                        // whenever a fade ends.
                        adapter.setAnimationsLocked(false);
                        adapter.setOnItemClickLitener(new RecyclerAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                try {
                                    // Reads the tapped file on the main thread and appends "\n"
                                    // after every line, so the text always ends with a newline
                                    // when the file has any lines.
                                    FileReader reader = new FileReader(new File(adapter.getData().get(position).path));

                                    BufferedReader br = new BufferedReader(reader);
                                    String line = null;// 创建一个字符串来保存文件数据

                                    StringBuilder sb = new StringBuilder();
                                    while ((line = br.readLine()) != null) {// 逐行追加到文本中
                                        sb.append(line + "\n");
                                    }
                                    mTvLog.setText(sb.toString());
                                    // Scale is reset to 0 before showing, so every open grows the
                                    // panel from flat to full height over 300 ms.
                                    scrollView.setScaleY(0);
                                    scrollView.setVisibility(View.VISIBLE);
                                    scrollView.animate().scaleY(1).setDuration(300)
                                            .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator()).start();
                                } catch (FileNotFoundException e) {
                                    // Read failures are only printed; the panel keeps its previous
                                    // text and visibility.
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        mRvFile.setAdapter(adapter);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // isShown is true only while the panel and its ancestors are visible. The first back press
        // closes an open log, and the next one leaves the screen.
        if (scrollView.isShown()) {
            scrollView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        // Binding must run before anything touches the @BindView fields; the route injection that
        // follows only casts the activity.
        ButterKnife.bind(this);
        RouteTable.inject(this);

        // The toolbar's navigation click goes through onBackPressed, so it also closes an open log
        // first.
        initToolBar("查看日志", toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvFile.setLayoutManager(llManager);
        mRvFile.hasFixedSize();
        requestPermissionAndLoadLogs();
    }

    /**
     * Shows each FileItem's name. The list given to the constructor becomes the inherited data,
     * which bindHolder and the activity's click handler both read by position.
     */
    public static class CrashAdapter extends RecyclerAdapter<LogActivity.FileItem, CrashAdapter.FileViewHolder> {

        public CrashAdapter(Context context, List<FileItem> data) {
            super(context);
            this.data = data;
        }

        /**
         * Fades each row in over 500 ms. With delayEnterAnimation on, row 3 waits 150 ms, so rows
         * appear in a cascade. The end of any fade sets the inherited animationsLocked flag to
         * true.
         */
        @Override
        protected void anim(final View v, int position) {
            v.setAlpha(0);
            v.animate().alpha(1)
                    .setStartDelay(delayEnterAnimation ? position * 50 : 0)
                    .setInterpolator(new DecelerateInterpolator(2.f))
                    .setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animationsLocked = true;
                    v.setAlpha(1);
                }
            }).start();
        }

        @Override
        public CrashAdapter.FileViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Inflating without a parent drops the layout root's parameters, so full width and
            // wrap height are set here by hand.
            View view = View.inflate(context, R.layout.item_simple_list_text, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CrashAdapter.FileViewHolder(view);
        }

        @Override
        public void bindHolder(CrashAdapter.FileViewHolder holder, int position) {
            holder.tv.setText(data.get(position).name);
        }


        class FileViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv)
            TextView tv;

            public FileViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * lastModified holds milliseconds from File.lastModified, which is 0 if the file is gone or
     * unreadable, and it drives the newest-first sort.
     */
    public static class FileItem {
        public String name;
        public String path;
        public long lastModified;

    }
}
