/*
 * Declares the account screen's view, which on top of the BaseView callbacks receives the account
 * result to display.
 */
package com.fendatix.p2p.ui.my.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.MeContentBean;

public interface MeContract {
    interface MeView extends BaseView {
        /**
         * 显示账号信息
         */
        void showContent(MeContentBean.ResultBean result);
    }
}
