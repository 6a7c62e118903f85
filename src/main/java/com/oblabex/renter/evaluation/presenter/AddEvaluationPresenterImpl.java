/*
 * Drives the add-evaluation screen: loads tags and room info for an order, and submits the
 * evaluation, uploading pictures first when there are any. It extends the image uploader and
 * overrides its start, success, error and cancel hooks. commitEvaluation stores the request in
 * pendingEvaluation, and onUploadSuccess fills in the uploaded photo list and hands the request to
 * submitEvaluation. Each request kind keeps its own Disposable, an unfinished older one is
 * disposed before a new one starts, and destroy disposes all three, so it must be called when the
 * screen closes.
 */
package com.oblabex.renter.evaluation.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.evaluation.api.EvaluationApi;
import com.oblabex.renter.evaluation.contract.AddEvaluationPresenter;
import com.oblabex.renter.evaluation.contract.AddEvaluationView;
import com.oblabex.renter.model.evaluation.EvaluationRoomInfo;
import com.oblabex.renter.model.evaluation.RespAddEvaluation;
import com.oblabex.renter.model.evaluation.RespEvaluationTag;
import com.oblabex.renter.room.data.detail.EvaluationPictureItem;
import com.oblabex.renter.room.data.detail.ReqAddEvaluation;
import com.oblabex.renter.upload.ImageUploader2;
import com.oblabex.renter.upload.model.ImageInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AddEvaluationPresenterImpl extends ImageUploader2 implements AddEvaluationPresenter {

    private AddEvaluationView view;

    Disposable roomInfoDisposable;

    Disposable tagDisposable;

    Disposable commitDisposable;

    /**
     * Evaluation waiting for its pictures to finish uploading; it is set before the upload starts
     * and read back in onUploadSuccess.
     */
    ReqAddEvaluation pendingEvaluation;

    @Override
    protected void onUploadSuccess(List<ImageInfo> uploadFileInfos) {
        //回调图片集
        if (pendingEvaluation != null) {
            List<EvaluationPictureItem> photoToList = new ArrayList<>();

            // Builds photoUrls from the upload results in list order, numbering order from 1 as a
            // string; three images get orders "1", "2" and "3", each with the url and id the
            // uploader returned.
            for (int i = 0; i < uploadFileInfos.size(); i++) {
                EvaluationPictureItem item = new EvaluationPictureItem();
                ImageInfo imageInfo = uploadFileInfos.get(i);
                item.order = String.valueOf(i + 1);
                item.url = imageInfo.url;
                item.id = imageInfo.id;
                photoToList.add(item);
            }
            pendingEvaluation.photoUrls = photoToList;
            submitEvaluation(pendingEvaluation);
        } else {
            // With no stored evaluation there is nothing to submit, so only the blocking spinner
            // from onUploadStart is cleared.
            view.hideBaseLoading();
        }
    }

    @Override
    protected void onUploadError(String code) {
        ToastUtils.showShort(code);
        view.hideBaseLoading();
    }

    @Override
    protected void onUploadStart() {
        // Non-cancelable spinner; onUploadSuccess does not hide it, so it stays up into the submit
        // that follows.
        view.showBaseLoading(false);
    }

    @Override
    protected void onUploadCancel() {
        view.hideBaseLoading();
    }

    public AddEvaluationPresenterImpl(AddEvaluationView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }


    @Override
    public void loadTags(String orderId) {
        // Cancels a tag request still in flight so only the newest response reaches the view.
        if (tagDisposable != null && !tagDisposable.isDisposed()) {
            tagDisposable.dispose();
        }
        tagDisposable = EvaluationApi.getInstance().loadEvaluateTags(orderId, new SimpleCallBack<RespEvaluationTag>() {
            @Override
            public void onSuccess(RespEvaluationTag respEvaluationTag) {
                view.updateTag(respEvaluationTag);
            }

            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onError(ApiException e) {
                // A null exception still reaches erroLoading, with an empty message and no toast.
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                    view.erroLoading(e.getMessage());
                } else {
                    view.erroLoading("");
                }
            }
        });
    }


    @Override
    public void destroy() {
        // Disposes all three requests so no callback touches the view after the screen is gone.
        if (roomInfoDisposable != null && !roomInfoDisposable.isDisposed()) {
            roomInfoDisposable.dispose();
        }
        if (tagDisposable != null && !tagDisposable.isDisposed()) {
            tagDisposable.dispose();
        }
        if (commitDisposable != null && !commitDisposable.isDisposed()) {
            commitDisposable.dispose();
        }
    }


    @Override
    public void loadRoomInfo(String orderId) {
        if (roomInfoDisposable != null && !roomInfoDisposable.isDisposed()) {
            roomInfoDisposable.dispose();
        }
        roomInfoDisposable = EvaluationApi.getInstance().findRoomBaseInfo(orderId, new SimpleCallBack<EvaluationRoomInfo>() {
            @Override
            public void onSuccess(EvaluationRoomInfo evaluationRoomInfo) {
                view.updateRoomInfo(evaluationRoomInfo);
            }

            // Room info failures only show a toast; the view's error state is untouched and no
            // spinner is shown for this call.
            @Override
            public void onError(ApiException e) {
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                }
            }
        });
    }


    @Override
    public void commitEvaluation(ReqAddEvaluation reqAddEvaluation) {
        if (reqAddEvaluation != null) {
            pendingEvaluation = reqAddEvaluation;
            // Pictures are uploaded only when picExts is non-empty; the upload itself takes its
            // local paths from localPicPath.
            if (reqAddEvaluation.picExts != null && !reqAddEvaluation.picExts.isEmpty()) {
                upload(view.getContext(), reqAddEvaluation.localPicPath);
            } else {
                //直接提交
                submitEvaluation(reqAddEvaluation);
            }
        }
    }

    /**
     * Sends the request as it stands, so when pictures were uploaded it must run only after
     * onUploadSuccess has set photoUrls.
     */
    public void submitEvaluation(ReqAddEvaluation reqAddEvaluation) {
        if (commitDisposable != null && !commitDisposable.isDisposed()) {
            commitDisposable.dispose();
        }
        commitDisposable = EvaluationApi.getInstance().addRoomEvaluate(reqAddEvaluation, new SimpleCallBack<RespAddEvaluation>() {
            @Override
            public void onSuccess(RespAddEvaluation respAddEvaluation) {
                // Hides the spinner before the view handles success, and onCompleted hides it
                // again, so hideBaseLoading must tolerate repeated calls.
                view.hideBaseLoading();
                view.commitSuccess(respAddEvaluation);
            }

            @Override
            public void onCompleted() {
                view.hideBaseLoading();
            }

            @Override
            public void onError(ApiException e) {
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                }
                view.hideBaseLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showBaseLoading(false);
            }
        });
    }
}
