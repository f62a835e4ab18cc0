/*
 * Groups an empty View2 that only inherits the BaseListView callbacks.
 */
package com.fendatix.p2p.ui.carservice.contract;

import com.fendatix.lib.base.list.BaseListView;

public interface PagedListContract {
  interface View2 extends BaseListView {
  }
}
