package com.fendatix.p2p.ui.user.contract;

import com.fendatix.lib.base.BaseView;

public interface UserInfoView {
    /**
     * One callback for each contact field that can be saved.
     */
    public interface UserInfoCallback extends BaseView {
        void onPhoneSaved(String msg);

        void onEmailSaved(String msg);
    }
}
