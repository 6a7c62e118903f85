/*
 * Lists crash log files from the app's crash folder on external storage, newest first, and shows a
 * tapped file's text in a scroll view that opens over the list. onCreate sets up the list and
 * loads the files once storage permission is granted or not needed. Each file becomes a FileEntry,
 * and the entries are sorted by modification time and given to CrashAdapter. The back key hides an
 * open log before it leaves the screen.
 */
package com.oblabex.renter.component.activity.devsettings;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.base.UserSession;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 日志查看界面
 */
public class LogActivity extends BaseActivity {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.rv_file) RecyclerView mRvFile;
  @Bind(R.id.scroll_view) NestedScrollView scrollView;
  @Bind(R.id.tv_log) TextView mTvLog;
  @Bind(R.id.tv_no_log) TextView tvNoLog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_log);
    ButterKnife.bind(this);

    initToolbar("日志查看", toolbar, new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.b(1);
    mRvFile.setLayoutManager(linearLayoutManager);
    mRvFile.b();
    requestPermissionsAndLoad();
  }

  @Override public void onBackPressed() {
    // Back first closes the open log view; only when it is already hidden does the activity finish
    // as usual.
    if (scrollView.isShown()) {
      scrollView.setVisibility(View.GONE);
    } else {
      super.onBackPressed();
    }
  }

  private void requestPermissionsAndLoad() {
    if (shouldRequestPermissions()) {
      RxPermissions rxPermissions = new RxPermissions(this);
      rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          .d(new Action1<Boolean>() {
            // Only a grant loads the logs; a refusal shows a toast and leaves the list without an
            // adapter.
            @Override public void call(Boolean granted) {
              if (granted) {
                loadCrashLogs();
              } else {
                showToast("SB吧,不给权限怎么看日志?");
              }
            }
          });
    } else {
      loadCrashLogs();
    }
  }

  /**
   * 加载app崩溃日志
   */
  private void loadCrashLogs() {
    // 检测存储卡是否已挂载
    boolean canRead = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    // Early returns in this method leave tvNoLog as the layout set it, since only showCrashLogs
    // hides it.
    if (!canRead) {
      return;
    }
    // 加载app崩溃日志
    String logPath = Environment.getExternalStorageDirectory().getPath() + UserSession.APP_DIR +
        "crash" + File.separator;
    // The folder is the external storage root, then UserSession.APP_DIR, then "crash" with a
    // trailing separator.
    File logDir = new File(logPath);
    if (!logDir.exists()) {
      return;
    }
    File[] files = logDir.listFiles(); // 日志文件

    // listFiles gives null for an unreadable path or a non-directory; an empty folder gives an
    // empty array, which flows on as an empty list.
    if (files == null) {
      return;
    }

    Observable.from(files).a(Schedulers.newThread())
        .map(new Func1<File, FileEntry>() {

          @Override public FileEntry call(File file) {
            FileEntry fe = new FileEntry();
            fe.name = file.getName();
            fe.path = file.getAbsolutePath();
            fe.lastModified = file.lastModified();
            return fe;
          }
        })
        .toSortedList(new Func2<FileEntry, FileEntry, Integer>() { // 降序排列
          @Override public Integer call(FileEntry lhs, FileEntry rhs) {
            // Returning 1 when rhs is newer puts rhs first, so the newest file comes first: lhs at
            // 100 and rhs at 200 gives 1. Comparing, rather than subtracting, avoids narrowing a
            // long difference into an Integer.
            if (rhs.lastModified > lhs.lastModified) {
              return 1;
            } else if (rhs.lastModified < lhs.lastModified) {
              return -1;
            } else {
              return 0;
            }
          }
        })
        .a(AndroidSchedulers.mainThread())
        .d(new Action1<List<FileEntry>>() {
          @Override public void call(List<FileEntry> fileList) {
            showCrashLogs(fileList);
          }
        });

  }

  private void showCrashLogs(List<FileEntry> fileList) {

    // Only a non-empty list hides the no-log text; an empty one still gets an adapter with no
    // rows.
    if (fileList != null && fileList.size() > 0) {
      tvNoLog.setVisibility(View.GONE);
    }
    final CrashAdapter adapter = new CrashAdapter(LogActivity.this, fileList);
    adapter.setAnimationEnabled(false);
    adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
      @Override public void onItemClick(View v, int position) {
        try {
          FileReader fileReader = new FileReader(
              new File(((FileEntry) adapter.getItems().get(position)).path));
          BufferedReader br = new BufferedReader(fileReader); // 定义br，准备读fr
          String line;
          StringBuilder sb = new StringBuilder();
          // readLine strips line endings, so each line gets "\n" back; a file holding "a\nb" shows
          // as "a\nb\n".
          while ((line = br.readLine()) != null) {
            sb.append(line + "\n");
          }
          mTvLog.setText(sb.toString());
          // Scale Y is zeroed before the view is shown, so it grows to full height over 300 ms
          // rather than appearing at once.
          scrollView.setScaleY(0);
          scrollView.setVisibility(View.VISIBLE);
          scrollView.animate().scaleY(1).setDuration(300)
              .setInterpolator(new android.support.v4.view.b.b()).start();
        } catch (FileNotFoundException e) {
          // On a read error the trace is printed and the log view is left untouched.
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    });

    mRvFile.setAdapter(adapter);
  }

  public static class CrashAdapter extends RecyclerAdapter {

    class FileViewHolder extends RecyclerView.ViewHolder {

      @Bind(R.id.tv) TextView tv;

      public FileViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
      }
    }

    public CrashAdapter(Context context, List items) {
      super(context);
      // mItems is the inherited item list; the raw List must hold FileEntry objects because
      // binding and clicks cast its elements to FileEntry.
      mItems = items;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createFileViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder returns a FileViewHolder for every view type.
      bindFileName((FileViewHolder) holder, position);
    }

    public void bindFileName(FileViewHolder holder, int position) {
      holder.tv.setText(((FileEntry) mItems.get(position)).name);
    }

    public FileViewHolder createFileViewHolder(ViewGroup parent, int viewType) {
      // The row is inflated without a parent, so its params are set here: full width (-1,
      // MATCH_PARENT) and content height (-2, WRAP_CONTENT).
      View view = View.inflate(mContext, R.layout.item_simple_list_text, null);
      view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
      FileViewHolder viewHolder = new FileViewHolder(view);
      return viewHolder;
    }

    /**
     * Fades a row in over 500 ms. With animation on, each row waits 50 ms per position, so row 4
     * starts after 200 ms; otherwise no row waits.
     */
    @Override protected void animateItem(final View view, final int position) {
      view.setAlpha(0);
      view.animate().alpha(1)
          .setStartDelay(mAnimationEnabled ? position * 50 : 0)
          .setInterpolator(new DecelerateInterpolator(2.0f))
          .setDuration(500).setListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          mAnimated = true;
          view.setAlpha(1);
        }
      }).start();
    }
  }

  /**
   * Holds the name, absolute path and File.lastModified milliseconds of one log file, captured
   * once.
   */
  public static class FileEntry {
    public String path, name;
    public long lastModified;
  }
}
