/*
 * Another empty BaseView subtype, whose implementers get exactly BaseView's methods and nothing
 * more.
 */
package com.fendatix.p2p.ui.carservice.contract;

import com.fendatix.lib.base.BaseView;

public interface LoadingView2 extends BaseView {

}
