/*
 * View contract whose single callback receives a ChargeStatusBean to display, besides the BaseView
 * methods.
 */
package com.fendatix.p2p.ui.carservice.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.ChargeStatusBean;

public interface ChargeStatusContract {
  interface View2 extends BaseView {

    void showChargeStatus(ChargeStatusBean chargeStatusBean);

  }
}
