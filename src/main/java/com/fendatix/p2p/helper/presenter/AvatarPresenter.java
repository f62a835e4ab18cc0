/*
 * Sends one picture as a multipart upload and reports the outcome to the attached view, along with
 * the caller's tag. uploadImage shows a loading message, builds the file part, and hands the
 * request together with an HttpSubscriber to addSubscription. The subscriber passes on the
 * returned address or the error message, and it hides the loading message on completion.
 */
package com.fendatix.p2p.helper.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.p2p.bean.UploadBaseResponse;
import com.fendatix.p2p.helper.contract.ImageSourceDialog;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a picture file to the image service (HttpApi.uploadImageFile) and reports the returned
 * address to its {@link ImageSourceDialog.ImageSourceListener}.
 */
public class AvatarPresenter extends BasePresenter<ImageSourceDialog.ImageSourceListener> {

    public void uploadImage(File file, final int tag) {
        view.showLoading("图片上传中…");
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // An empty map is sent as the second argument. tag is captured by the callbacks, so each
        // reply carries the number given for this picture.
        addSubscription(HttpManager.getApi().uploadImageFile(part, new HashMap<>()),
                new HttpSubscriber<UploadBaseResponse<String>>() {
                    @Override
                    protected void _onNext(UploadBaseResponse<String> response) {
                        view.onUploadSuccess(response.getData(), tag);
                    }

                    @Override
                    protected void _onError(String msg) {
                        view.onUploadFailed(msg, tag);
                    }

                    @Override
                    protected void _onCompleted() {
                        view.hideLoading();
                    }
                });
    }
}
