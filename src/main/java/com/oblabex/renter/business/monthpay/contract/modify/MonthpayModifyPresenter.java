/*
 * Validates the modify form, then puts all new photos into one upload batch and remembers each
 * photo's position in it. Those positions match the uploaded keys back to the front, back and
 * contract slots when saving. Photos already on the server (http URLs) skip the upload. When
 * nothing is new, the save runs at once.
 */
package com.oblabex.renter.business.monthpay.contract.modify;

import android.net.Uri;
import android.widget.Toast;

import com.oblabex.api.ApiClient;
import com.oblabex.api.model.UploadResponseDetailsVO;
import com.oblabex.api.model.UploadResponseInfoVO;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.base.data.ImageVo;
import com.oblabex.renter.business.monthpay.api.MonthpayApi;
import com.oblabex.renter.model.monthpay.MonthpayApplyData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * Sends the corrected photos of a monthly-rent application: the sides the server rejected must be
 * taken again and a shown contract section needs at least one photo; new photos (local files) are
 * uploaded first, then the application is saved with the photo keys and the removed photos.
 */
public class MonthpayModifyPresenter {

    private final MonthpayModifyView view;
    private final String monthpayId;
    private final MonthpayApplyData data;
    /**
     * Filled by deleteImage for the presenter's whole life and sent in full with every save.
     * Duplicates are kept as added.
     */
    private final List<String> deletedImages = new ArrayList<>();

    public MonthpayModifyPresenter(MonthpayModifyView view, String monthpayId, MonthpayApplyData data) {
        this.view = view;
        this.monthpayId = monthpayId;
        this.data = data;
        view.setPresenter(this);
    }

    public void deleteImage(String imageUrl) {
        deletedImages.add(imageUrl);
    }

    public void submit(String frontImageUrl, String backImageUrl, List<ImageVo> images) {
        // A side counts as missing only when no photo is given and the server marked that side
        // rejected. With no data or personalInfo, neither side is required.
        boolean frontMissing = frontImageUrl == null && data != null && data.personalInfo != null
                && isRejected(data.personalInfo.frontPhotoError);
        boolean backMissing = backImageUrl == null && data != null && data.personalInfo != null
                && isRejected(data.personalInfo.backPhotoError);
        // Contract photos are required only while the view shows that section; a null list and an
        // empty one fail alike.
        boolean contractMissing = view.isContractVisible() && (images == null || images.isEmpty());
        if (frontMissing) {
            view.showFrontError();
        }
        if (backMissing) {
            view.showBackError();
        }
        if (contractMissing) {
            view.setContractErrorVisible(true);
        }
        if (frontMissing || backMissing || contractMissing) {
            return;
        }

        final List<File> files = new ArrayList<>();
        // These are positions within files. With a new front and back they are 0 and 1, and new
        // contract files follow from 2.
        final int front = addFile(files, frontImageUrl);
        final int back = addFile(files, backImageUrl);
        final List<String> contractKeys = new ArrayList<>();
        final List<Integer> contractFiles = new ArrayList<>();
        if (images != null) {
            for (ImageVo image : images) {
                // http URLs are kept as they are; anything else is treated as a local path and
                // uploaded.
                if (image.imageUrl != null && image.imageUrl.startsWith("http")) {
                    contractKeys.add(image.imageUrl);
                } else {
                    contractFiles.add(addFile(files, image.imageUrl));
                }
            }
        }
        if (files.isEmpty()) {
            // With nothing to upload, no upload result is needed, and -1 tells save there is no
            // new front or back.
            save(null, -1, -1, contractKeys, contractFiles);
            return;
        }
        view.showProgress();
        ApiClient.upload(files).subscribeWith(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object value) {
                // The upload stream emits Integer progress values and then the upload answer; only
                // that answer starts the save.
                if (value instanceof Integer) {
                    view.updateProgress((Integer) value);
                } else if (value instanceof UploadResponseInfoVO) {
                    view.hideProgress();
                    // The stored indices are looked up in resulturl, so the save relies on it
                    // listing keys in the order the files were given.
                    save(((UploadResponseInfoVO) value).resulturl, front, back, contractKeys, contractFiles);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.hideProgress();
                // A failed upload saves nothing, and the form stays as it was for another submit.
                Toast.makeText(view.getContext(), "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void save(List<UploadResponseDetailsVO> uploaded, int front, int back, List<String> contractKeys,
                      List<Integer> contractFiles) {
        Map<String, Object> request = new HashMap<>();
        request.put("monthlyPayId", monthpayId);
        if (front >= 0) {
            // front and back are -1 when unchanged, and the field is then left out rather than
            // sent empty.
            request.put("frontPhoto", uploaded.get(front).key);
        }
        if (back >= 0) {
            request.put("backPhoto", uploaded.get(back).key);
        }
        // Kept server URLs come first and new uploads after them. For example, a screen order of
        // [local, http] saves as [http URL, new key].
        List<String> contractPhotos = new ArrayList<>(contractKeys);
        for (Integer index : contractFiles) {
            contractPhotos.add(uploaded.get(index).key);
        }
        request.put("contractPhoto", contractPhotos);
        request.put("deletedPhoto", deletedImages);
        ApiClient.create(MonthpayApi.class).modifyApply(request)
                .compose(new ResponseTransformer<Object>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<RespBody<Object>>() {
                    @Override
                    public void onSuccess(RespBody<Object> result) {
                        view.finishAndRefresh();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showErrorInfo(e.getMessage());
                    }
                });
    }

    private static int addFile(List<File> files, String url) {
        if (url == null) {
            return -1;
        }
        // file: URIs become plain paths; other strings are used as paths directly.
        String path = url.startsWith("file:") ? Uri.parse(url).getPath() : url;
        files.add(new File(path));
        return files.size() - 1;
    }

    private static boolean isRejected(Integer error) {
        // Only 1 means rejected. null or any other code means that side needs no new photo.
        return error != null && error == 1;
    }
}
