/*
 * A list presenter whose loadData does nothing: no request is made and the view is never called
 * back.
 */
package com.fendatix.p2p.ui.carservice.presenter;

import com.fendatix.lib.base.list.BaseListPresenter;
import com.fendatix.p2p.ui.carservice.contract.PagedListView;

public class EmptyListPresenter extends BaseListPresenter<PagedListView> {

    @Override
    public void loadData(int page, int size) {
    }
}
