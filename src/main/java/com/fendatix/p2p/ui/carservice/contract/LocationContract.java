package com.fendatix.p2p.ui.carservice.contract;

import com.fendatix.lib.base.list.BaseListView;

/**
 * View contract for a list screen that also shows total mileage and carbon.
 */
public interface LocationContract {
  interface View2 extends BaseListView {
    void showTotals(double totalMileage, double totalCarbon);
  }
}
