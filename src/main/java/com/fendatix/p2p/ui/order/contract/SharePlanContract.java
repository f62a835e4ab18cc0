/*
 * Contract for the owner's car sharing screen. Its view receives the go-online or go-offline
 * result with an action name, the share data and a tip text, and is told when a share action is
 * done.
 */
package com.fendatix.p2p.ui.order.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.OwnerPpCarShareBean;
import com.fendatix.p2p.bean.UpOrDownLineBean;

public interface SharePlanContract {

    /**
     * 车主共享车辆界面
     */
    interface SharePlanView extends BaseView {

        void showUpOrDownLine(UpOrDownLineBean downLine, String actName);

        void showCarShare(OwnerPpCarShareBean ownerPpCarShareBean);

        void showShareTips(String str);

        void onShareActionDone();
    }

}
