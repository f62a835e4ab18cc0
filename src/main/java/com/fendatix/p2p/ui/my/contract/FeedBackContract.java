/*
 * Defines the feedback screen's view, which on top of the BaseView callbacks receives the success
 * message after feedback is submitted.
 */
package com.fendatix.p2p.ui.my.contract;

import com.fendatix.lib.base.BaseView;

public interface FeedBackContract {
    interface FeedBackView extends BaseView {
        void showSubmitSuccess(String msg);
    }
}
