/*
 * Holds an empty View2 interface that offers only the BaseListView methods.
 */
package com.fendatix.p2p.ui.carservice.contract;

import com.fendatix.lib.base.list.BaseListView;

public interface RecordListContract {
  interface View2 extends BaseListView {
  }
}
