package com.fendatix.p2p.ui.certification.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.CameraMemberRealAutBean;
import com.fendatix.p2p.bean.DrivingLicenseInBean;

/**
 * View contract of CertificationPresenter2: the ID-card and driving-licence checks.
 */
public interface CarAuthContract {

    /**
     * Photo-read results and submit confirmations are separate callbacks, and real-name and
     * licence each have their own confirmation.
     */
    interface CarAuthView extends BaseView {
        /**
         * The ID-card data read from an uploaded photo.
         */
        void showCameraMemberAuth(CameraMemberRealAutBean bean);

        /**
         * The licence data read from an uploaded photo.
         */
        void showDrivingLicenseAuth(DrivingLicenseInBean bean);

        /**
         * The real-name details were sent.
         */
        void onSubmitted();

        /**
         * The licence details were sent.
         */
        void onLicenseSubmitted();
    }
}
