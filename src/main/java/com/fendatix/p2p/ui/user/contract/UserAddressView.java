/*
 * Groups the single callback the address screen gets once the new address is saved.
 */
package com.fendatix.p2p.ui.user.contract;

import com.fendatix.lib.base.BaseView;

public interface UserAddressView {
    public interface UserAddressCallback extends BaseView {
        void onAddressSaved(String msg);
    }
}
