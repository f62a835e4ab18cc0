/*
 * Contract for message lists whose view adds nothing to BaseListView.
 */
package com.fendatix.p2p.ui.messagecenter.contract;

import com.fendatix.lib.base.list.BaseListView;

/**
 * 【消息列表约定】
 */
public interface MessageListContract {

    interface MessageListView extends BaseListView {
    }

}
