/*
 * Declares the view side of the message-detail screen, which gets the loaded detail through
 * showDetail in addition to the BaseView callbacks.
 */
package com.fendatix.p2p.ui.messagecenter.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.MessageDetailBean;

/**
 * 【消息详情约定】
 */
public interface MessageDetailContract {

    interface MessageDetailView extends BaseView {

        /**
         * 返回详情DATA
         */
        void showDetail(MessageDetailBean data);
    }

}
