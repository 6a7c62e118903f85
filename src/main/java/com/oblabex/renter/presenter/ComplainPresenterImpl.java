/*
 * Drives the complaint screen: it fetches the complaint page for a room and shows it, and it
 * submits a new complaint. A complaint with pictures first uploads them through the inherited
 * uploader, then sends the request with the returned image URLs and ids. submitComplain stores the
 * request in pendingComplain, and onUploadSuccess later reads it and calls submitComplain2, so the
 * server sees the complaint only after the uploads succeed. Each request keeps its Disposable, so
 * a repeated call cancels the earlier one and destroy cancels both.
 */
package com.oblabex.renter.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.roomsearch.contract.ComplainPresenter;
import com.oblabex.renter.roomsearch.contract.ComplainView;
import com.oblabex.renter.room.data.RoomDetailDataSource;
import com.oblabex.renter.room.data.detail.PictureItem;
import com.oblabex.renter.room.data.detail.ReqAddComplain;
import com.oblabex.renter.room.data.detail.RespAddComplain;
import com.oblabex.renter.room.data.detail.RespComplain;
import com.oblabex.renter.upload.ImageUploader2;
import com.oblabex.renter.upload.model.ImageInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the uploader so that upload progress reaches this class through the protected onUpload
 * hooks at the bottom.
 */
public class ComplainPresenterImpl extends ImageUploader2 implements ComplainPresenter {

    private ComplainView view;

    Disposable pageDisposable;
    Disposable submitDisposable;

    /**
     * Set by submitComplain and read by onUploadSuccess, which attaches the uploaded pictures to
     * it before sending.
     */
    ReqAddComplain pendingComplain;

    public ComplainPresenterImpl(ComplainView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void queryComplainStatus(String lastComplainId, String roomId) {

        // Cancels a page query that is still running, so only the latest response reaches the
        // view.
        if (pageDisposable != null && !pageDisposable.isDisposed()) {
            pageDisposable.dispose();
        }
        pageDisposable = RoomDetailDataSource.getInstance()
                .getComplainAddPage(lastComplainId, roomId,
                        new SimpleCallBack<RespComplain>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                view.showHodlerLoading();
                            }

                            @Override
                            public void onSuccess(RespComplain model) {
                                view.showContent(model);
                            }

                            @Override
                            public void onError(ApiException e) {
                                // Shows the server's message when there is one, otherwise a
                                // generic connection-failure string.
                                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                    view.erroHodlerLoading(e.getMessage());
                                } else {
                                    view.erroHodlerLoading(view.getContext().getString(R.string.toast_service_connect_fail));
                                }
                            }
                        });
    }


    @Override
    public void submitComplain(final ReqAddComplain req) {
        // A null request is ignored and the view does not change.
        if (req != null) {
            pendingComplain = req;
            ArrayList<String> picExts = req.picExts;
            // With no picture extensions there is nothing to upload, so the request goes out at
            // once; otherwise the local picture paths are uploaded and onUploadSuccess sends the
            // request.
            if (picExts == null || picExts.isEmpty()) {
                submitComplain2(req);
            } else {
                this.upload(view.getContext(), req.localPicPath);
            }
        }
    }

    /**
     * Sends the complaint itself. Loading starts in onStart and is hidden both on success and
     * again in onCompleted, while onError calls erroLoading.
     */
    public void submitComplain2(final ReqAddComplain req) {
        if (submitDisposable != null && !submitDisposable.isDisposed()) {
            submitDisposable.dispose();
        }
        submitDisposable = RoomDetailDataSource.getInstance()
                .complainAdd(req,
                        new SimpleCallBack<RespAddComplain>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                view.showLoading(false);
                            }

                            @Override
                            public void onSuccess(RespAddComplain model) {
                                view.hideLoading();
                                // Default tip text, replaced by the server's detailMsg when that
                                // is non-empty.
                                String msg = view.getContext().getResources().getString(R.string.tips_complain_message);
                                if (model != null && !TextUtils.isEmpty(model.detailMsg)) {
                                    msg = model.detailMsg;
                                }
                                view.showTip(msg);
                            }

                            @Override
                            public void onError(ApiException e) {
                                view.erroLoading();
                            }

                            @Override
                            public void onCompleted() {
                                view.hideLoading();
                            }
                        });
    }

    @Override
    public void destroy() {
        if (pageDisposable != null && !pageDisposable.isDisposed()) {
            pageDisposable.dispose();
        }
        if (submitDisposable != null && !submitDisposable.isDisposed()) {
            submitDisposable.dispose();
        }
    }

    @Override
    protected void onUploadSuccess(List<ImageInfo> imageInfo) {
        // Without a pending request the upload result is dropped and only the loading view is
        // hidden.
        if (pendingComplain != null) {
            List<PictureItem> complainImages = new ArrayList<>();
            // Maps each uploaded image, in list order, to a PictureItem that carries its URL and
            // id; an empty upload list gives an empty complainImages.
            for (int i = 0; i < imageInfo.size(); i++) {
                PictureItem item = new PictureItem();
                ImageInfo uploadImgInfo = imageInfo.get(i);
                item.imageUrl = uploadImgInfo.url;
                item.pictureId = uploadImgInfo.id;
                complainImages.add(item);
            }
            pendingComplain.complainImages = complainImages;
            // The loading view shown by onUploadStart stays up; submitComplain2 shows it again and
            // hides it when the request ends.
            submitComplain2(pendingComplain);
        } else {
            view.hideLoading();
        }

    }

    @Override
    protected void onUploadError(String errorMessage) {
        // Shows the upload error as a short toast and clears loading; the complaint is not sent.
        ToastUtils.showShort(errorMessage);
        view.hideLoading();
    }

    @Override
    protected void onUploadCancel() {
        view.hideLoading();
    }

    @Override
    protected void onUploadStart() {
        view.showLoading(false);
    }
}
