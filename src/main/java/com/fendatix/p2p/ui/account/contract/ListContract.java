/*
 * Declares ListView2, a list view type that adds nothing to BaseListView.
 */
package com.fendatix.p2p.ui.account.contract;

import com.fendatix.lib.base.list.BaseListView;

public interface ListContract {
    interface ListView2 extends BaseListView {
    }
}
