/*
 * Declares a list view that, in addition to the BaseListView callbacks, receives the result of a
 * mark-as-read request as a string.
 */
package com.fendatix.p2p.ui.messagecenter.contract;

import com.fendatix.lib.base.list.BaseListView;

/**
 * 【消息已读约定】
 */
public interface MessageReadContract {

    interface MessageReadView extends BaseListView {

        /**
         * 已读结果回调
         */
        void showReadResult(String entry);
    }

}
