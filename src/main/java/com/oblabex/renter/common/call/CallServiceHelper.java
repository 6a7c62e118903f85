/*
 * Shows a dialog in which the renter rates a landlord with stars and an optional comment, then
 * submits the rating and records a tracking point. showCallService builds and shows the dialog.
 * Its commit button builds a ReqServiceEvaluate and calls addServiceEvaluate, and on success the
 * dialog closes and the same request is passed to the caller's callback. The current dialog and
 * the pending request are kept in fields, so one instance serves one dialog at a time. A new
 * submission disposes the previous request.
 */
package com.oblabex.renter.common.call;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.KeyboardUtils;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.R;
import com.oblabex.renter.common.buriedpoint.BuriedPointConfig;
import com.oblabex.renter.common.buriedpoint.BuriedPointUtil;
import com.oblabex.renter.common.buriedpoint.PointExtension;
import com.oblabex.renter.common.call.interfaces.ServiceEvaluateCallBack;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.call.model.ReqServiceEvaluate;
import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.common.widget.ProperRatingBar;

import io.reactivex.disposables.Disposable;

/**
 * 显示评价弹窗并提交评价
 */
public class CallServiceHelper {
    private Context mContext;
    private Disposable dispAddServiceEvaluate;
    private Dialog addServiceEvaluateDialog;

    public CallServiceHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Sends the rating. On success it dismisses the stored dialog and reports the same request
     * object back. Errors are ignored here, so on failure the dialog stays open and the callback
     * is not called.
     */
    public void addServiceEvaluate(final ReqServiceEvaluate reqServiceEvaluate, final ServiceEvaluateCallBack callBack) {
        if (dispAddServiceEvaluate != null && !dispAddServiceEvaluate.isDisposed()) {
            dispAddServiceEvaluate.dispose();
        }

        dispAddServiceEvaluate = CallDataSource.getInstance().addServiceEvaluate(reqServiceEvaluate, new SimpleCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(Object data) {
                dismissAddServiceEvaluateDialog();

                if (callBack != null) {
                    callBack.success(reqServiceEvaluate);
                }
            }
        });
    }

    /**
     * Dismisses the dialog only if it is still showing, then clears the field, so a repeated call
     * does nothing.
     */
    public void dismissAddServiceEvaluateDialog() {
        if (addServiceEvaluateDialog != null) {
            if (addServiceEvaluateDialog.isShowing()) {
                addServiceEvaluateDialog.dismiss();
            }
            addServiceEvaluateDialog = null;
        }
    }


    public void showCallService(final String roomId, final String sourceType,
                                LandLord data, final ServiceEvaluateCallBack callBack) {
        // The method returns without showing anything unless both roomId and the landlord id are
        // present.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        if (null == data || TextUtils.isEmpty(data.landlordId)) {
            return;
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_call_evaluate_dialog, null);
        CircleImageView iv_user = (CircleImageView) view.findViewById(R.id.iv_user);
        // Without a photo url the image view keeps its layout default. With a url, the placeholder
        // shows until Glide finishes loading.
        if (!TextUtils.isEmpty(data.landlordPhoto)) {
            com.bumptech.glide.Glide.with(mContext).load(data.landlordPhoto).placeholder(R.mipmap.ic_user_logo_defalut).into(iv_user);
        }
        TextView tv_loard_name = (TextView) view.findViewById(R.id.tv_loard_name);
        if (!TextUtils.isEmpty(data.landlordName)) {
            tv_loard_name.setText(data.landlordName);
        }
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        final ProperRatingBar ratingBar = view.findViewById(R.id.ratinbar_star);
        ratingBar.setListener(new ProperRatingBar.RatingListener() {
            @Override
            public void onRatePicked(ProperRatingBar ratingBar) {
                ratingBar.setRating(ratingBar.getRating());
            }
        });
        final EditText etComment = (EditText) view.findViewById(R.id.et_comment);
        Button btCommit = (Button) view.findViewById(R.id.commit_btn);
        // The new dialog replaces whatever the field held. The field is what
        // dismissAddServiceEvaluateDialog and the success path act on.
        addServiceEvaluateDialog = new Dialog(mContext, R.style.CornerDialog);
        addServiceEvaluateDialog.setContentView(view);
        addServiceEvaluateDialog.setCancelable(true);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard tied to the comment box before the dialog closes.
                KeyboardUtils.hideSoftKeyboard(mContext, etComment);
                addServiceEvaluateDialog.dismiss();
            }
        });
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftKeyboard(mContext, etComment);
                int numStar = ratingBar.getRating();
                // A rating of zero or less blocks submission with a toast and leaves the dialog
                // open.
                if (numStar <= 0) {
                    ToastUtils.showShort("还是评个星再提交吧");
                    return;
                }
                ReqServiceEvaluate reqServiceEvaluate = new ReqServiceEvaluate();
                reqServiceEvaluate.roomId = roomId;
                reqServiceEvaluate.landlordId = data.landlordId;
                User user = AppConfig.mUser;
                // cellphone is filled only when a user with a non-empty mobile exists; otherwise
                // it is left unset.
                if (user != null && !TextUtils.isEmpty(user.mobile)) {
                    reqServiceEvaluate.cellphone = AppConfig.mUser.mobile;
                }
                // The score is sent as text; for example, 4 stars becomes "4".
                reqServiceEvaluate.score = "" + numStar;
                String comment = etComment.getText().toString().trim();
                if (!TextUtils.isEmpty(comment)) {
                    reqServiceEvaluate.remark = comment;
                }

                // 房东和官方 区分
                if (TextUtils.equals(sourceType, "1")) {
                    // A sourceType of "1" is passed through as is. Any other value, null included,
                    // is sent as "2" by the else branch.
                    reqServiceEvaluate.sourceType = "1";
                } else {
                    reqServiceEvaluate.sourceType = "2";
                }

                // The tracking point is recorded right after the request is sent, whether or not
                // the request later succeeds.
                addServiceEvaluate(reqServiceEvaluate, callBack);

                PointExtension pointExtension = new PointExtension();
                pointExtension.roomId = reqServiceEvaluate.roomId;
                pointExtension.remark = reqServiceEvaluate.remark;
                pointExtension.renterId = AppConfig.renterId;
                pointExtension.landlordId = reqServiceEvaluate.landlordId;
                BuriedPointUtil.genPoint(pointExtension, BuriedPointConfig.RoomDetail_URL, BuriedPointConfig.RoomDetail_EVALUATE_LANDLORD_PN);
            }

        });

        // The cast requires mContext to be an Activity. The dialog width is set to 85% of the
        // display width; for example, a width of 1080 px gives 918 px.
        Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowParams = addServiceEvaluateDialog.getWindow().getAttributes();
        windowParams.width = (int) (display.getWidth() * 0.85);
        addServiceEvaluateDialog.getWindow().setAttributes(windowParams);
        addServiceEvaluateDialog.show();
    }
}
