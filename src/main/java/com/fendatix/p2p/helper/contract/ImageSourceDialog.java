package com.fendatix.p2p.helper.contract;

import com.fendatix.lib.base.BaseView;

/**
 * The picture-upload contract of {@link com.fendatix.p2p.helper.presenter.AvatarPresenter}.
 */
public class ImageSourceDialog {

    /**
     * Hears how an upload ended. tag is the number the caller gave with the picture, handed back
     * unchanged so a screen with several pictures knows which one it was.
     */
    public interface ImageSourceListener extends BaseView {

        /**
         * @param url the address the upload service returned for the picture
         */
        void onUploadSuccess(String url, int tag);

        /**
         * msg is the failure message from the HTTP layer. tag is the number passed with the
         * upload.
         */
        void onUploadFailed(String msg, int tag);
    }
}
