/*
 * Groups the callback that reports, with a message, that a name was saved.
 */
package com.fendatix.p2p.ui.user.contract;

import com.fendatix.lib.base.BaseView;

public interface UserNameView {
    public interface UserNameCallback extends BaseView {
        void onNameSaved(String msg);
    }
}
