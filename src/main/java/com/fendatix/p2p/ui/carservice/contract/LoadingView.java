/*
 * Marker interface that adds nothing to BaseView, so it carries only BaseView's methods.
 */
package com.fendatix.p2p.ui.carservice.contract;

import com.fendatix.lib.base.BaseView;

public interface LoadingView extends BaseView {

}
