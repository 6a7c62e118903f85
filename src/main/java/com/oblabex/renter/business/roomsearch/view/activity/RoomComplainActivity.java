/*
 * Shows a room report-and-complaint screen that queries complaint status through the presenter,
 * lets the user pick a complaint type from a two-column grid, type a description with a
 * 200-character counter and attach photos up to a limit of nine, then sends a ReqAddComplain once
 * a confirmation dialog is accepted. onCreate must bind views and inject the roomId, sourceType
 * and landlordId route arguments before init, because init sends them to the presenter straight
 * away. The presenter reports back through the ComplainView callbacks, with complaint types
 * arriving in showContent and the final message in showTip. imageList is the state shared by photo
 * picking, the thumbnail grid rebuilt by refreshPhotoViews, and the submit request.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.ImageVo;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.utils.KeyboardUtils;
import com.oblabex.renter.business.roomsearch.adapter.RoomDetailServiceQuestionAdapter;
import com.oblabex.renter.common.quicklogin.QuickLoginCallBack;
import com.oblabex.renter.common.quicklogin.QuickLoginUtil;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.roomsearch.contract.ComplainPresenter;
import com.oblabex.renter.roomsearch.contract.ComplainView;
import com.oblabex.renter.presenter.ComplainPresenterImpl;
import com.oblabex.renter.helper.FileHeaderUtil;
import com.oblabex.renter.room.data.detail.ComplainType;
import com.oblabex.renter.room.data.detail.ReqAddComplain;
import com.oblabex.renter.room.data.detail.RespComplain;
import com.oblabex.renter.widget.common.helper.ActivityResultHelper;
import com.oblabex.renter.widget.picselector.model.PhotoModel;
import com.oblabex.renter.widget.picselector.ui.PhotoSelectorActivity;

import java.util.ArrayList;
import java.util.List;

@Route("/room/complain")
public class RoomComplainActivity extends BaseActivity implements TextWatcher, ComplainView {
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.rv_question_complain)
  RecyclerView rvQuestionComplain;
  @BindView(R.id.et_complain)
  EditText etComplain;
  @BindView(R.id.tv_content_limt)
  TextView tvContentLimt;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rr_camera)
  RelativeLayout rrCamera;
  @BindView(R.id.ll_add_photo)
  LinearLayout llAddPhoto;
  @BindView(R.id.commit_btn)
  Button commitBtn;
  @BindView(R.id.ll_complaints)
  LinearLayout llComplaints;
  @BindView(R.id.pb_loading)
  ContentLoadingProgressBar pbLoading;
  @BindView(R.id.image_loading_fail)
  ImageView imageLoadingFail;
  @BindView(R.id.tv_loading_tips)
  TextView tvLoadingTips;
  @BindView(R.id.ll_loading)
  LinearLayout llLoading;

  private final int startIndex = 0;
  /**
   * Upper limit on attached photos; the picker is given only the slots left below it, and the
   * camera tile hides when imageList reaches it exactly.
   */
  private int maxPhotoCount = 9;
  private LinearLayout photoContainer;

  /**
   * Shorter of screen width and height, set in initView; refreshPhotoViews sizes thumbnails from
   * it, so they come out the same size in portrait and landscape.
   */
  private int screenMinSize;
  public ArrayList<String> imageUrlList;
  /**
   * Selected photos in the order picked; thumbnail positions and delete indices all refer to this
   * list.
   */
  private ArrayList<ImageVo> imageList;

  private ComplainPresenter presenter;
  private RoomDetailServiceQuestionAdapter questionAdapter;
  /**
   * Complaint types last delivered to showContent; grid click positions index into this list.
   */
  private List<ComplainType> complainTypes;

  private QuickLoginUtil quickLoginUtil;

  /**
   * Filled by RouteTable.inject from the launch bundle; submitComplain refuses to send when roomId
   * or landlordId is empty.
   */
  @Arg("roomId")
  String roomId;		// 房间id
  @Arg("sourceType")
  String sourceType;      // 来源类型标识
  @Arg("landlordId")
  String landlordId;      //房东id

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_room_complain);
    // Views must be bound and route arguments injected before init, since init passes roomId and
    // sourceType to the presenter and initView uses bound views.
    ButterKnife.bind(this);
    RouteTable.inject(this);
    quickLoginUtil = new QuickLoginUtil(this);
    init();
  }

  @Override
	public void init() {
    initToolBar("举报投诉", toolbar);
    // The instance is not kept here; presenter is assigned only in setPresenter, and the next line
    // dereferences it.
    new ComplainPresenterImpl(this);
    presenter.queryComplainStatus(roomId, sourceType);
    initView();
  }

  /**
   * Returns true as soon as any UTF-16 char falls outside the allowed ranges. Characters beyond
   * the Basic Multilingual Plane, such as most emoji, are stored as surrogate pairs in 0xD800 to
   * 0xDFFF, which no range covers; U+1F600 becomes 0xD83D 0xDE00, and the first half already
   * returns true. Control chars below 0x20 other than tab, LF and CR also count. A null source
   * throws.
   */
  public static boolean containsEmoji(String source) {
    int len = source.length();
    for (int i = 0; i < len; i++) {
      char codePoint = source.charAt(i);
      if (!isAllowedChar(codePoint)) {
        return true;
      }
    }
    return false;
  }

  private static boolean isAllowedChar(char codePoint) {
    return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
            (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
            ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
            ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
  }

  private void initView() {
    int minSize, screenWidth, screenHeight;
    screenWidth = AppUtil.getScreenWidth(this);
    screenHeight = AppUtil.getScreenHeight(this);
    if (screenWidth > screenHeight)
      minSize = screenHeight;
    else
      minSize = screenWidth;
    screenMinSize = minSize;

    imageList = new ArrayList<>();
    imageUrlList = new ArrayList<>();
    complainTypes = new ArrayList<>();

    rvQuestionComplain.setNestedScrollingEnabled(false);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
    rvQuestionComplain.setLayoutManager(gridLayoutManager);
    questionAdapter = new RoomDetailServiceQuestionAdapter(this, true, "", null);
    rvQuestionComplain.setAdapter(questionAdapter);
    questionAdapter.setListener(new RoomDetailServiceQuestionAdapter.ServiceItemListener() {
      @Override
      public void onItemClick(View v, int position) {
        // Clicks that arrive before showContent has delivered types are ignored; the clicked
        // position is taken as an index into complainTypes in the same order the adapter shows
        // them.
        if (complainTypes != null && complainTypes.size() > 0) {
          ComplainType complainType = complainTypes.get(position);
          if (complainType != null) {
            // The adapter gets the clicked type's complainType together with the whole list;
            // submitComplain later reads back its first selected item.
            questionAdapter.updateData(true, complainType.complainType, complainTypes);
          }
          KeyboardUtils.hideSoftKeyboard(v.getContext(), etComplain);
        }
      }

      @Override
      public void onItemLongClick(View v, int position) {
      }
    });

    etComplain.addTextChangedListener(this);
  }


  @OnClick({R.id.commit_btn, R.id.rr_camera})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.commit_btn://提交
        KeyboardUtils.hideSoftKeyboard(v.getContext(), etComplain);
        // When logged out, the quick-login dialog runs first and the complaint is submitted only
        // on loginSuccess; loginFail leaves the screen unchanged.
        if (AppConfig.isLogin()) {
          submitComplain();
        } else {
          quickLoginUtil.showQuickLoginDialog(getString(R.string.login_reg), "", new QuickLoginCallBack() {
            @Override
            public void loginSuccess(User user) {
              submitComplain();
            }

            @Override
            public void loginFail() {
            }
          });
        }
        break;

      case R.id.rr_camera://添加照片
        Intent intent = new Intent(RoomComplainActivity.this, PhotoSelectorActivity.class);
        // Only the free slots are offered to the picker: with 7 photos attached it passes maxcount
        // 2, and with 9 it shows the limit toast and opens nothing.
        int maxPhotoCountRemaining = maxPhotoCount;
        if (imageList != null) {
          maxPhotoCountRemaining = maxPhotoCountRemaining - imageList.size();
        }

        if (maxPhotoCountRemaining <= 0) {
          toast(String.format(getString(R.string.max_number_select_picture), maxPhotoCount));
          return;
        } else {
          intent.putExtra("maxcount", maxPhotoCountRemaining);
          // Request code 0 is the value onActivityResult checks for.
          ActivityResultHelper.startForResult(RoomComplainActivity.this, intent, 0);
        }

        break;
    }
  }

  /**
   * 提交投诉
   */
  private void submitComplain() {
    // A missing room or landlord id ends the submit silently, with no toast.
    if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(landlordId)) {
      return;
    }
    ReqAddComplain reqAddComplain = new ReqAddComplain();

    reqAddComplain.roomId = roomId;
    reqAddComplain.landlordId = landlordId;
    imageUrlList.clear();
    if (imageList != null && !imageList.isEmpty()) {
      ArrayList<String> localPicPath = new ArrayList<>();
      ArrayList<String> exts = new ArrayList<>();
      for (int i = 0; i < imageList.size(); i++) {
        ImageVo imageVo = imageList.get(i);

        // exts gets an entry only when an extension is found, so it can be shorter than
        // localPicPath and the two lists need not line up by index.
        String ext = FileHeaderUtil.getImageExtension(imageVo.imageUrl);

        if (!TextUtils.isEmpty(ext)) {
          exts.add(ext);
        }

        localPicPath.add(imageVo.imageUrl);
      }
      reqAddComplain.picExts = exts;
      reqAddComplain.localPicPath = localPicPath;
    }
    reqAddComplain.picGroupId = "2";
    reqAddComplain.bizType = "37";

    // Contact phone and name are sent only when the cached user has a non-empty mobile number.
    if (AppConfig.mUser != null && !TextUtils.isEmpty(AppConfig.mUser.mobile)) {
      reqAddComplain.linkphone = AppConfig.mUser.mobile;
      reqAddComplain.complainName = AppConfig.mUser.userName;
    }

    // Only the first selected item counts, and only if its complainType is non-empty; its
    // description becomes content.
    if (questionAdapter != null && questionAdapter.getSelectedItems() != null && questionAdapter.getSelectedItems().size() > 0 && !TextUtils.isEmpty(questionAdapter.getSelectedItems().get(0).complainType)) {
      reqAddComplain.content = questionAdapter.getSelectedItems().get(0).complainTypeDesc;
      reqAddComplain.complainType = questionAdapter.getSelectedItems().get(0).complainType;
    }

    String complain = etComplain.getText().toString().trim();
    if (!TextUtils.isEmpty(complain)) {//投诉描述不为空
      reqAddComplain.remark = complain;
    }

    // Validation runs after the request is built: without a chosen type nothing is sent, and when
    // the chosen description is "其它" a non-empty trimmed description is also required.
    if (TextUtils.isEmpty(reqAddComplain.content)) {//投诉内容为空时
      toast(getString(R.string.roomsearch_complaint_cause));
      return;
    }

    if (TextUtils.equals(reqAddComplain.content, "其它") && TextUtils.isEmpty(reqAddComplain.remark)) {//当投诉内容为其它，并且描述为空时
      toast(getString(R.string.roomsearch_question_describe));
      return;
    }

    reqAddComplain.sourceType = sourceType;

    // Nothing is sent until the user confirms; the cancel handler does nothing, and the request
    // built above is captured as it stands.
    DialogUtils.showConfirmDialog(this, getString(R.string.tip_title), "确认要提交嘛？", true, getString(R.string.cancel), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    }, getString(R.string.confirm), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        presenter.submitComplain(reqAddComplain);
      }
    }, null, null);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK results from the photo picker's request code 0 are handled, so a cancelled
    // pick changes nothing.
    if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
      if (data != null && data.getExtras() != null) {
        Bundle bundle = data.getExtras();
        List<PhotoModel> photoModels = (List<PhotoModel>) bundle.getSerializable("photos");
        if (photoModels != null && !photoModels.isEmpty()) {
          if (imageList == null) {
            imageList = new ArrayList<>();
          }
          for (PhotoModel photoModel : photoModels) {
            ImageVo imageVo = new ImageVo();
            imageVo.imageUrl = photoModel.getOriginalPath();
            imageList.add(imageVo);
            // The grid is rebuilt after each added photo, so the last pass leaves it showing the
            // full list.
            refreshPhotoViews();
          }
        }
      }
    }
  }

  private void refreshPhotoViews() {
    // The camera tile hides only when the count equals maxPhotoCount exactly.
    if (imageList != null && imageList.size() == maxPhotoCount) {
      rrCamera.setVisibility(View.GONE);
    } else {
      rrCamera.setVisibility(View.VISIBLE);
    }

    // Each call rebuilds the grid from scratch, removing the old content and inflating a fresh
    // container, so every listener captures current positions.
    llAddPhoto.removeAllViews();
    View addPhotoView = View.inflate(this, R.layout.layout_feed_back_item_images, null);
    photoContainer = (LinearLayout) addPhotoView.findViewById(R.id.ll_layout);
    if (photoContainer != null) {
      photoContainer.removeAllViews();
      int gapV = AppUtil.dpToPx(this, 4.0F);
      int gap = AppUtil.dpToPx(this, 4.0F);
      // Usable width is the shorter screen side minus both page paddings, split into four columns
      // with a gap after each. For example, 1080 px less 48 px padding per side gives 984, and
      // with a 12 px gap each item is 984 / 4 - 12 = 234 px square.
      int width = (int) (screenMinSize - getResources().getDimension(R.dimen.page_left_padding) - getResources().getDimension(R.dimen.page_right_padding));
      int itemWidth = (width / 4) - gap;

      if (imageList != null && imageList.size() > 0) {

        // Preview gets a snapshot of the paths as they were when the grid was built.
        final List<String> urls = new ArrayList<>();

        for (int j = 0; j < imageList.size(); j++) {
          urls.add(imageList.get(j).imageUrl);
        }

        int size = imageList.size();
        // Ceiling division by four: 5 photos give 2 rows, 8 give 2 and 9 give 3.
        int rows = (size % 4 == 0) ? (size / 4) : (size / 4 + 1);

        for (int row = 0; row < rows; row++) {
          final LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(width, itemWidth);
          // Rows after the first get a top gap of gapV.
          if (row != 0) {//不是第一行
            rowParams.setMargins(0, gapV, 0, 0);
          }
          LinearLayout rowLayout = new LinearLayout(this);
          rowLayout.setLayoutParams(rowParams);
          rowLayout.setOrientation(LinearLayout.HORIZONTAL);
          photoContainer.addView(rowLayout);
          for (int column = 0; column < 4; column++) {
            // Row-major index into imageList; the last row stops at size, so with 5 photos row 1
            // holds only position 4.
            final int position = row * 4 + column;
            if (position < size) {
              LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
              columnParams.setMargins(0, 0, gap, 0);
              View view = View.inflate(this, R.layout.layout_imageview, null);
              view.setLayoutParams(columnParams);
              ImageView img = (ImageView) view.findViewById(R.id.iv_img);
              img.setScaleType(ImageView.ScaleType.CENTER_CROP);
              // Placeholder shown until Glide has loaded the local path.
              img.setImageResource(R.mipmap.ic_no_img);
              Glide.with(this).load(imageList.get(position).imageUrl).into(img);
              img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  MGRouerConstants.toImagePreview(RoomComplainActivity.this,
                          "图片预览",
                          urls,
                          position);
                }

              });
              Button btnDelete = (Button) view.findViewById(R.id.btn_delete);

              btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  if (imageList != null && imageList.size() > 0) {
                    // Removes by the position captured at build time, which stays valid because
                    // every deletion at once rebuilds the grid with fresh positions.
                    imageList.remove(position);
                    refreshPhotoViews();
                  }
                }
              });
              rowLayout.addView(view);
            }
          }
        }
      }

      llAddPhoto.addView(addPhotoView);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null checks cover a presenter or login helper that was never created.
    if (presenter != null) {
      presenter.destroy();
    }
    if (quickLoginUtil != null) {
      quickLoginUtil.destroyBaseSubscriber();
    }
  }


  @Override
  public void setPresenter(ComplainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showContent(RespComplain resp) {
    // Only a non-empty type list hides the placeholder and shows the form; a null or empty
    // response switches the placeholder to its error state with the no-data message.
    if (resp != null && resp.complainTypes != null && resp.complainTypes.size() > 0) {
      hideHodlerLoading();
      llComplaints.setVisibility(View.VISIBLE);
      if (complainTypes == null) {
        complainTypes = new ArrayList<>();
      }
      complainTypes.clear();
      complainTypes.addAll(resp.complainTypes);
      questionAdapter.updateData(true, "", complainTypes);
    } else {
      erroHodlerLoading(getString(R.string.no_data));
    }
  }

  @Override
  public void showLoading(boolean show) {
    loading(show);
  }

  /**
   * Error state: spinner hidden, failure icon and message shown.
   */
  @Override
  public void erroHodlerLoading(String msg) {
    llLoading.setVisibility(View.VISIBLE);
    pbLoading.setVisibility(View.GONE);
    imageLoadingFail.setVisibility(View.VISIBLE);
    tvLoadingTips.setText(msg);
  }

  /**
   * This only reveals the placeholder container and does not reset the spinner or failure icon
   * left by an earlier error.
   */
  @Override
  public void showHodlerLoading() {
    llLoading.setVisibility(View.VISIBLE);
  }

  public void hideHodlerLoading() {
    llLoading.setVisibility(View.GONE);
  }


  @Override
  public void erroLoading() {
    cancelLoading();
  }

  @Override
  public void hideLoading() {
    cancelLoading();
  }

  /**
   * An empty message shows nothing and the screen stays open; otherwise the dialog's button closes
   * the activity.
   */
  @Override
  public void showTip(String remindMsg) {
    if (!TextUtils.isEmpty(remindMsg)) {
      DialogUtils.showTipsUnCanceledDialog(this, "已受理", remindMsg, "完成", new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          finish();
        }
      });
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  /**
   * Warns on every text change while the text holds a disallowed character, not only when one is
   * first typed.
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (s.length() > 0 && containsEmoji(s.toString())) {
      toast(getString(R.string.setting_string_tip));
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    // The counter updates only up to 200 characters; past that it keeps the last value shown.
    if (s.length() >= 0 && s.length() <= 200) {
      tvContentLimt.setText(s.length() + "/200");
    }
  }

  public void close() {
    finish();
  }

  @Override
  public Context getContext() {
    return this;
  }

}
