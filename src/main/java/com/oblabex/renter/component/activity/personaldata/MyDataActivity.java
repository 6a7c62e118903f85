/*
 * Shows and edits the signed-in renter's profile: avatar, name, sex, birthday, constellation,
 * career, hobby and identity-card details. onCreate binds the views, shows the avatar of the user
 * passed in or held by the session, wires the row click handlers and fetches the renter info.
 * Every server response, from the first load or from an edit, goes through showRenterInfo, which
 * fills the rows, caches the result in renterInfo and locks the name and sex rows once identity is
 * verified. Each edit, whether from a text input screen, the sex or constellation dialog or the
 * date picker, sends a RenterInfo holding only the changed field through updateRenterInfo. The
 * avatar travels from the photo picker through a delayed launch of the crop screen and a
 * PhotoEvent, and is then shrunk and uploaded.
 */
package com.oblabex.renter.component.activity.personaldata;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.PreferenceHelper;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.adapter.mydata.ConstellationAdapter;
import com.oblabex.renter.adapter.mydata.SexAdapter;
import com.oblabex.renter.api.mydata.RenterInfoService;
import com.oblabex.renter.db.CommDictionaryHelper;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.subscriber.ApiSubscriber;
import com.oblabex.renter.http.subscriber.ResponseTransformer2;
import com.oblabex.renter.utils.BitmapFileUtils;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.utils.DatePickerUtil;
import com.oblabex.renter.utils.IdCardUtil;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.takepic.PhotoPicker;
import com.oblabex.renter.model.ReqBase;
import com.oblabex.renter.model.event.PhotoEvent;
import com.oblabex.renter.model.mydata.RenterInfo;
import com.oblabex.renter.model.mydata.ReqUserLogo;
import com.oblabex.renter.model.roomsearch.User;
import com.oblabex.renter.takepic.PictureImgActivity;
import com.oblabex.renter.widget.view.CircleImageView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人资料
 */
public class MyDataActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.logo_image)
    CircleImageView logoImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.layout_name)
    LinearLayout layoutName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.layout_sex)
    LinearLayout layoutSex;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.layout_birthday)
    LinearLayout layoutBirthday;
    @Bind(R.id.tv_constellation)
    TextView tvConstellation;
    @Bind(R.id.layout_constellation)
    LinearLayout layoutConstellation;
    @Bind(R.id.tv_profession)
    TextView tvProfession;
    @Bind(R.id.layout_profession)
    LinearLayout layoutProfession;
    @Bind(R.id.tv_hobby)
    TextView tvHobby;
    @Bind(R.id.layout_hobby)
    LinearLayout layoutHobby;
    @Bind(R.id.tv_identity_card_number)
    TextView tvIdentityCardNumber;
    @Bind(R.id.layout_identity_card_number)
    LinearLayout layoutIdentityCardNumber;
    @Bind(R.id.tv_nationality)
    TextView tvNationality;
    @Bind(R.id.layout_nationality)
    LinearLayout layoutNationality;
    @Bind(R.id.layout_logo)
    LinearLayout layoutLogo;
    @Bind(R.id.layout_identity_card_info)
    LinearLayout layoutIdentityCardInfo;
    /**
     * The name arrow, the author badge and the sex arrow are switched by showRenterInfo depending
     * on whether the renter's identity is verified.
     */
    @Bind(R.id.image_name_arrow)
    ImageView imageNameArrow;
    @Bind(R.id.img_author)
    ImageView imgAuthor;
    @Bind(R.id.image_sex_arrow)
    ImageView imageSexArrow;

    /**
     * Comes from the "User" extra, or else from UserSession.currentUser. It is used only to show
     * the first avatar.
     */
    private User user;
    /**
     * Kept as fields so that onDestroy can unsubscribe any call still running when the screen
     * closes.
     */
    ApiSubscriber<RenterInfo> loadSubscriber;
    ApiSubscriber<RenterInfo> updateSubscriber;
    /**
     * The last non-null response from the server; it stays null until the first load returns. The
     * pickers and input screens read current values from it, and the sex picker does nothing while
     * it is null.
     */
    private RenterInfo renterInfo;

    // 星座
    private ConstellationAdapter constellationAdapter;
    private RecyclerView constellationList;
    /**
     * Zero-based position in the constellation grid, with -1 meaning nothing is selected. The
     * server id is this value plus one.
     */
    private int constellationIndex = -1;
    private AlertDialog constellationDialog;

    // 性别
    private RecyclerView sexList;
    private SexAdapter sexAdapter;
    /**
     * "1" or "2" as sent to the server, or "" when unknown.
     */
    private String sex;
    private AlertDialog sexDialog;

    private PhotoPicker picturePicker;
    ApiSubscriber<User> logoSubscriber;
    private ReqUserLogo reqUserLogo;
    /**
     * Crop size handed to the photo picker. It is computed once in onCreate from the screen width.
     */
    private int cropWidth;
    private int cropHeight;
    /**
     * Created while the activity is constructed, so posted runnables run on the main thread. It is
     * used to delay the crop screen launch.
     */
    Handler handler = new Handler();
    /**
     * The pending crop launch, kept so that onDestroy can cancel it if the screen closes within
     * the delay.
     */
    PictureLaunchRunnable pictureRunnable = null;

    /**
     * Holds the picker's result intent until the delay expires. It then opens PictureImgActivity
     * with a copy of all that intent's extras.
     */
    class PictureLaunchRunnable implements Runnable {
        Intent intent;

        public PictureLaunchRunnable(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void run() {
            // Extras are forwarded unchanged, so the crop screen receives whatever the picker
            // returned.
            Bundle bundle = intent.getExtras();
            //编辑图片
            Intent i = new Intent(MyDataActivity.this, PictureImgActivity.class);
            i.putExtras(bundle);
            startActivity(i);
        }
    }

    /**
     * setContentView must come before ButterKnife.bind, which looks views up in the inflated
     * layout. initUser and bindListeners need the bound toolbar and rows, and loadRenterInfo runs
     * last because its response writes into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        ButterKnife.bind(this);
        EventBus.getDefault().a(this);
        // The crop width is the screen width less a 30 dp margin converted to pixels; the height
        // is a fixed 300 dp converted the same way.
        cropWidth = CommonUtils.getScreenWidth(MyDataActivity.this) - CommonUtils.dp2px(MyDataActivity.this, 30.0F);
        cropHeight = CommonUtils.dp2px(MyDataActivity.this, 300.0F);
        picturePicker = PhotoPicker.getInstance();
        initUser();
        bindListeners();
        loadRenterInfo();
    }

    /**
     * 初始化用户信息
     */
    private void initUser() {
        initToolbar("个人资料", toolbar);
        // The extra wins over the session. If both are null, no avatar is loaded and the layout's
        // default image stays.
        user = (User) getIntent().getSerializableExtra("User");
        if (user == null) {
            user = UserSession.currentUser;
        }
        // The avatar URL is loaded into logoImage with Glide only when it is non-empty.
        if (user != null && !TextUtils.isEmpty(user.userLogo)) {
            Glide.with(MyDataActivity.this).load(user.userLogo).b(R.mipmap.ic_user_logo_defalut).into(logoImage);
        }
    }

    /**
     * 绑定事件监听器
     */
    private void bindListeners() {
        // The toolbar's navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // layoutName gets no listener here. showRenterInfo attaches one once info has loaded, so
        // the name row ignores taps before then.
        layoutLogo.setOnClickListener(this);
        layoutSex.setOnClickListener(this);
        layoutBirthday.setOnClickListener(this);
        layoutConstellation.setOnClickListener(this);
        layoutProfession.setOnClickListener(this);
        layoutHobby.setOnClickListener(this);
    }

    /**
     * Rows are told apart by identity comparison against the bound layouts. Name, career and hobby
     * all open the same text input screen by action string. Each passes a title, a hint, a length
     * limit of 10 or 64 and a RespCode equal to the request code (3, 4 or 5), which
     * onActivityResult uses to pick the field.
     */
    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view == layoutName) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.inputcontent");
            Bundle bundle = new Bundle();
            bundle.putString("Title", "姓名");
            bundle.putString("Hint", "请输入您的姓名(2-10字)");
            // Before the first load returns, no Content is passed, so the input screen starts
            // empty.
            if (renterInfo != null) {
                bundle.putString("Content", renterInfo.realName);
            }
            bundle.putInt("InputSize", 10);
            bundle.putInt("RespCode", 3);
            intent.putExtras(bundle);
            startActivityForResult(intent, 3);
        } else if (view == layoutSex) {
            showSexPicker();
        } else if (view == layoutBirthday) {
            showBirthdayPicker();
        } else if (view == layoutConstellation) {
            showConstellationPicker();
        } else if (view == layoutProfession) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.inputcontent");
            Bundle bundle = new Bundle();
            bundle.putString("Title", "职业");
            bundle.putString("Hint", "请输入您的职业(不超过64字)");
            if (renterInfo != null) {
                bundle.putString("Content", renterInfo.career);
            }
            bundle.putInt("InputSize", 64);
            bundle.putInt("RespCode", 4);
            intent.putExtras(bundle);
            startActivityForResult(intent, 4);
        } else if (view == layoutHobby) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.inputcontent");
            Bundle bundle = new Bundle();
            bundle.putString("Title", "兴趣爱好");
            bundle.putString("Hint", "请输入您的兴趣爱好(不超过64字)");
            if (renterInfo != null) {
                bundle.putString("Content", renterInfo.hobby);
            }
            bundle.putInt("InputSize", 64);
            bundle.putInt("RespCode", 5);
            intent.putExtras(bundle);
            startActivityForResult(intent, 5);
        } else if (view == layoutLogo) {
            // The photo comes back first through onActivityResult with request code 296 or 297,
            // and later as a PhotoEvent.
            picturePicker.pickPhoto(MyDataActivity.this, cropWidth, cropHeight);
        }
    }

    /**
     * Fetches the profile with a bare ReqBase. The subscriber shows loading on start and hides it
     * on completion or error. An error changes nothing else, so the rows keep their layout
     * defaults.
     */
    private void loadRenterInfo() {
        loadSubscriber = new ApiSubscriber<RenterInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onNext(RenterInfo renterInfo) {
                showRenterInfo(renterInfo);
            }
        };

        // The response passes through ResponseTransformer2 before onNext. onNext writes to views,
        // so it relies on the Android main-thread scheduler named in this chain.
        ServiceFactory.create(RenterInfoService.class)
                .getRenterInfo(new ReqBase())
                .d(new ResponseTransformer2())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(loadSubscriber);
    }

    /**
     * A null response is ignored, and the previous renterInfo stays cached. Empty fields do not
     * clear their rows, so a reply that leaves a field empty keeps whatever text that row already
     * shows.
     */
    private void showRenterInfo(RenterInfo renterInfo) {
        if (renterInfo != null) {
            this.renterInfo = renterInfo;
            if (!TextUtils.isEmpty(renterInfo.sex)) {
                // "1" shows the male label and "2" the female one. Any other non-empty value
                // leaves the text unchanged but is still written to preferences and the session.
                if (TextUtils.equals(renterInfo.sex, "1")) {
                    tvSex.setText("男");
                }
                if (TextUtils.equals(renterInfo.sex, "2")) {
                    tvSex.setText("女");
                }
                PreferenceHelper.from(MyDataActivity.this).open("UserInfo").put("sex", renterInfo.sex);
                // Requires UserSession.currentUser to be non-null whenever the reply carries a
                // sex. The same applies to the name and cellphone lines below.
                UserSession.currentUser.sex = renterInfo.sex;
            }
            if (!TextUtils.isEmpty(renterInfo.birthday)) {
                tvBirthday.setText(renterInfo.birthday);
            }
            if (!TextUtils.isEmpty(renterInfo.constellationId)) {
                // The constellation text is the dictionary value stored under "constellation" for
                // this id.
                tvConstellation.setText(CommDictionaryHelper.getDictItem(MyDataActivity.this, "constellation", renterInfo.constellationId).value);
            }
            if (!TextUtils.isEmpty(renterInfo.career)) {
                tvProfession.setText(renterInfo.career);
            }
            if (!TextUtils.isEmpty(renterInfo.hobby)) {
                tvHobby.setText(renterInfo.hobby);
            }
            // The identity-card block is hidden only when both the card number and the nationality
            // are empty; either one alone shows it.
            if (TextUtils.isEmpty(renterInfo.idCard) && TextUtils.isEmpty(renterInfo.nationalityId)) {
                layoutIdentityCardInfo.setVisibility(View.GONE);
            } else {
                layoutIdentityCardInfo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(renterInfo.idCard)) {
                    tvIdentityCardNumber.setText(CommonUtils.maskIdCard(renterInfo.idCard));
                }
                if (!TextUtils.isEmpty(renterInfo.nationalityId)) {
                    tvNationality.setText(CommDictionaryHelper.getNationality(MyDataActivity.this, renterInfo.nationalityId).chName);
                }
            }
            if (!TextUtils.isEmpty(renterInfo.realName)) {
                PreferenceHelper.from(MyDataActivity.this).open("UserInfo").put("userName", renterInfo.realName);
                UserSession.currentUser.userName = renterInfo.realName;
                tvName.setText(renterInfo.realName);

                // hasIdentity "1" locks the name and sex rows: listeners are removed, the arrows
                // are hidden and the text turns gray. The name arrow becomes GONE while the sex
                // arrow becomes INVISIBLE and keeps its space, and the author badge appears. Any
                // other value unlocks both rows again.
                if (TextUtils.equals("1", renterInfo.hasIdentity)) {
                    layoutName.setClickable(false);
                    layoutName.setOnClickListener(null);
                    imageNameArrow.setVisibility(View.GONE);
                    imgAuthor.setVisibility(View.VISIBLE);
                    layoutSex.setClickable(false);
                    layoutSex.setOnClickListener(null);
                    imageSexArrow.setVisibility(View.INVISIBLE);
                    tvName.setTextColor(ContextCompat.c(MyDataActivity.this, R.color.tx_color_gray_dark));
                    tvSex.setTextColor(ContextCompat.c(MyDataActivity.this, R.color.tx_color_gray_dark));
                } else {
                    layoutName.setClickable(true);
                    layoutName.setOnClickListener(this);
                    imageNameArrow.setVisibility(View.VISIBLE);
                    imgAuthor.setVisibility(View.GONE);
                    layoutSex.setClickable(true);
                    layoutSex.setOnClickListener(this);
                    imageSexArrow.setVisibility(View.VISIBLE);
                    tvName.setTextColor(ContextCompat.c(MyDataActivity.this, R.color.tx_color_black_light));
                    tvSex.setTextColor(ContextCompat.c(MyDataActivity.this, R.color.tx_color_black_light));
                }
            } else {
                // Without a real name, the name row shows the masked cellphone number instead and
                // both rows stay editable.
                layoutName.setClickable(true);
                layoutName.setOnClickListener(this);
                imageNameArrow.setVisibility(View.VISIBLE);
                imgAuthor.setVisibility(View.GONE);
                tvName.setText(CommonUtils.maskPhone(UserSession.currentUser.cellphone));
                layoutSex.setClickable(true);
                layoutSex.setOnClickListener(this);
                imageSexArrow.setVisibility(View.VISIBLE);
                tvName.setTextColor(ContextCompat.c(MyDataActivity.this, R.color.tx_color_black_light));
                tvSex.setTextColor(ContextCompat.c(MyDataActivity.this, R.color.tx_color_black_light));
            }

        }
    }

    /**
     * 选择生日
     */
    private void showBirthdayPicker() {
        // Defaults to today, with the month made 1-based by the +1. A saved birthday wins over the
        // ID card. For example, "1990/5/7" splits on "/" into 1990, 5 and 7. It must have at least
        // three numeric parts, or the parsing below throws.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        if (renterInfo != null && !TextUtils.isEmpty(renterInfo.birthday)) {
            String[] dateArray = renterInfo.birthday.split("/");
            year = Integer.valueOf(dateArray[0]);
            monthOfYear = Integer.valueOf(dateArray[1]);
            dayOfMonth = Integer.valueOf(dateArray[2]);
        } else if (renterInfo != null && !TextUtils.isEmpty(renterInfo.idCard) &&
                IdCardUtil.getBirthYear(renterInfo.idCard) != null &&
                IdCardUtil.getBirthMonth(renterInfo.idCard) != null &&
                IdCardUtil.getBirthDay(renterInfo.idCard) != null) {
            // Used only when the ID card yields all three parts; each IdCardUtil call is made
            // again here after the null checks above.
            year = IdCardUtil.getBirthYear(renterInfo.idCard);
            monthOfYear = IdCardUtil.getBirthMonth(renterInfo.idCard);
            dayOfMonth = IdCardUtil.getBirthDay(renterInfo.idCard);
        }
        DatePickerUtil.showDatePicker(MyDataActivity.this, this, year, monthOfYear, dayOfMonth);
    }

    /**
     * Adds one to monthOfYear, so (1990, 4, 7) is sent as "1990/5/7". Only the birthday is set in
     * the request.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        RenterInfo param = new RenterInfo();
        param.birthday = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
        updateRenterInfo(param);
    }

    /**
     * 获取星座
     */
    private void showConstellationPicker() {
        if (renterInfo != null && !TextUtils.isEmpty(renterInfo.constellationId)) {
            // Strips the prefix and converts the server's 1-based id to a grid index:
            // "constellation-3" gives 2. A non-numeric suffix throws NumberFormatException.
            constellationIndex = Integer.valueOf(renterInfo.constellationId.replace("constellation-", "").toString().trim()) - 1;
        } else if (renterInfo != null && !TextUtils.isEmpty(renterInfo.idCard)) {
            // With no saved constellation, the index is taken from the ID card through IdCardUtil.
            constellationIndex = IdCardUtil.getConstellationIndex(renterInfo.idCard);
        } else {
            constellationIndex = -1;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.mydata_constellation, null);
        if (constellationDialog == null) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(this);
            builder.a(true);
            builder.b(view);
            constellationDialog = builder.b();
        }
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);

        constellationList = (RecyclerView) view.findViewById(R.id.constellation_recylerview);
        // The twelve-way choice is laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        constellationList.setLayoutManager(manager);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                constellationDialog.dismiss();
            }
        });
        // The adapter starts with constellationIndex highlighted, or nothing highlighted when it
        // is -1.
        constellationAdapter = new ConstellationAdapter(MyDataActivity.this, constellationIndex);
        constellationList.setAdapter(constellationAdapter);
        constellationAdapter.setOnItemClickListener(new ConstellationAdapter.ConstellationItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Dismisses the dialog, marks the tapped cell and sends its 1-based id: position 0
                // becomes "constellation-1".
                constellationDialog.dismiss();
                constellationIndex = position;
                constellationAdapter.setSelectedPosition(position);

                RenterInfo param = new RenterInfo();
                // 服务器返回星座索引从1开始
                param.constellationId = "constellation-" + (constellationIndex + 1);
                updateRenterInfo(param);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        constellationDialog.show();
    }

    /**
     * 选择性别
     */
    private void showSexPicker() {
        // Does nothing until renterInfo has loaded. The initial choice is the saved sex, else "M"
        // or "F" from the ID card mapped to "1" or "2", else "".
        if (renterInfo != null) {
            if (renterInfo != null && !TextUtils.isEmpty(renterInfo.sex)) {
                sex = renterInfo.sex;
            } else if (renterInfo != null && !TextUtils.isEmpty(renterInfo.idCard)) {
                String sex_str = IdCardUtil.getSex(renterInfo.idCard);
                if (TextUtils.equals("M", sex_str)) {
                    sex = "1";
                } else if (TextUtils.equals("F", sex_str)) {
                    sex = "2";
                } else {
                    sex = "";
                }
            } else {
                sex = "";
            }

            View view = LayoutInflater.from(this).inflate(R.layout.mydata_sex, null);
            if (sexDialog == null) {
                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(this);
                builder.a(true);
                builder.b(view);
                sexDialog = builder.b();
            }
            Button cancel = (Button) view.findViewById(R.id.btn_cancel);

            sexList = (RecyclerView) view.findViewById(R.id.sex_recylerview);
            // The sex options are laid out two per row.
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            sexList.setLayoutManager(manager);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    sexDialog.dismiss();
                }
            });
            sexAdapter = new SexAdapter(MyDataActivity.this, sex);
            sexList.setAdapter(sexAdapter);
            sexAdapter.setOnItemClickListener(new SexAdapter.SexItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    sexDialog.dismiss();
                    // The value sent is the adapter's own entry at the tapped position, and it is
                    // the request's only field.
                    sex = sexAdapter.getSexList().get(position);
                    sexAdapter.setSelectedSex(sex);
                    RenterInfo param = new RenterInfo();
                    param.sex = sex;
                    updateRenterInfo(param);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            sexDialog.show();
        }
    }

    /**
     * A non-empty "InputContent" is stored in the field chosen by resultCode 3, 4 or 5, matching
     * the RespCode sent out. With any other resultCode, the request is still sent but sets no
     * field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent, as when an input screen is cancelled without data, is ignored entirely.
        if (data != null) {
            String content = data.getStringExtra("InputContent");
            if (!TextUtils.isEmpty(content)) {
                RenterInfo param = new RenterInfo();
                if (resultCode == 3) {
                    param.realName = content;
                }
                if (resultCode == 4) {
                    param.career = content;
                }
                if (resultCode == 5) {
                    param.hobby = content;
                }
                updateRenterInfo(param);
            }

            // 296 and 297 are the picker's result codes. The crop screen is opened 500 ms later,
            // and the runnable is kept so that onDestroy can cancel it; a second result replaces
            // the reference.
            switch (requestCode) {
                case 296:
                case 297:
                    //延迟跳转到裁剪页面
                    pictureRunnable = new PictureLaunchRunnable(data);
                    handler.postDelayed(pictureRunnable, 500);
                    break;
            }
        }
    }

    /**
     * Sends a RenterInfo holding only the edited field. The reply is shown again through
     * showRenterInfo, so the rows and the cached renterInfo follow the server. Loading is shown
     * and hidden the same way as in loadRenterInfo.
     */
    private void updateRenterInfo(RenterInfo param) {
        updateSubscriber = new ApiSubscriber<RenterInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onNext(RenterInfo renterInfo) {
                showRenterInfo(renterInfo);
            }
        };

        ServiceFactory.create(RenterInfoService.class)
                .updateRenterInfo(param)
                .d(new ResponseTransformer2())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(updateSubscriber);
    }

    /**
     * 收到照片后生成缩略图并上传
     */
    public void onEventMainThread(final PhotoEvent event) {
        // EventBus calls this on the main thread because of the method name. A null bitmap is
        // ignored.
        if (event.bitmap != null) {
            new AsyncTask<Void, Void, String>() {

                @Override
                protected String doInBackground(Void... params) {
                    // Runs in the background: the bitmap is scaled and center-cropped to a 100 dp
                    // square, then turned into the string that is uploaded.
                    Bitmap bitmap = ThumbnailUtils.extractThumbnail(event.bitmap, CommonUtils.dp2px(MyDataActivity.this, 100.0F), CommonUtils.dp2px(MyDataActivity.this, 100.0F));
                    return BitmapFileUtils.bitmapToString(bitmap);
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // onPostExecute runs on the main thread, so the upload and its loading state
                    // start there.
                    uploadUserLogo(result);
                }
            }.execute();
        }
    }

    /**
     * 上传图片
     */
    private void uploadUserLogo(String imagePath) {
        // An empty thumbnail string stops here with a toast, and nothing is sent.
        if (TextUtils.isEmpty(imagePath)) {
            CommonUtils.showToast(MyDataActivity.this, "未获取到您的头像，请重试！");
            return;
        }

        reqUserLogo = new ReqUserLogo();
        reqUserLogo.userLogo = imagePath;

        logoSubscriber = new ApiSubscriber<User>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            // The returned logo is stored in the session and in preferences even when empty, but
            // it is drawn into logoImage only when non-empty. UserSession.currentUser must be
            // non-null.
            @Override
            public void onNext(User user) {
                String logo = user.userLogo;
                UserSession.currentUser.userLogo = logo;
                PreferenceHelper.from(MyDataActivity.this).open("UserInfo").put("userLogo", logo);
                if (!TextUtils.isEmpty(logo)) {
                    Glide.with(MyDataActivity.this).load(logo).b(R.mipmap.ic_user_logo_defalut).into(logoImage);
                }
            }
        };

        ServiceFactory.create(RenterInfoService.class)
                .updateUserLogo(reqUserLogo)
                .d(new ResponseTransformer2())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(logoSubscriber);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().d(this);
        // Each subscriber that is still active is unsubscribed, so no callback touches views or
        // the loading state after destroy.
        if (loadSubscriber != null && !loadSubscriber.isUnsubscribed()) {
            loadSubscriber.unsubscribe();
        }
        if (logoSubscriber != null && !logoSubscriber.isUnsubscribed()) {
            logoSubscriber.unsubscribe();
        }
        if (updateSubscriber != null && !updateSubscriber.isUnsubscribed()) {
            updateSubscriber.unsubscribe();
        }
        // Removes a crop launch still waiting on the handler, so the crop screen does not open
        // after this screen is gone.
        if (pictureRunnable != null) {
            handler.removeCallbacks(pictureRunnable);
        }
        super.onDestroy();
    }
}
