package com.fendatix.p2p.ui.user.contract;

import com.fendatix.lib.base.BaseView;

public interface UserInfoView {
    /**
     * One callback for each profile field that MemberInfoPresenter saves: the avatar (header)
     * and the area.
     */
    public interface UserInfoCallback extends BaseView {
        void onHeaderSaved(String msg);

        void onAreaSaved(String msg);
    }
}
