package com.fendatix.p2p.ui.carservice.contract;

import com.fendatix.lib.base.list.BaseListView;

/**
 * View contract for a list screen that also shows a longitude/latitude point.
 */
public interface LocationContract {
  interface View2 extends BaseListView {
    void showLocation(double lon, double lat);
  }
}
