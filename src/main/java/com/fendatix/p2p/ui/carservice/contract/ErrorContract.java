/*
 * View contract adding one callback that takes a single string to display.
 */
package com.fendatix.p2p.ui.carservice.contract;

import com.fendatix.lib.base.BaseView;

public interface ErrorContract {
  interface View2 extends BaseView {
    void showMessage(String setting);
  }
}
