/*
 * Marker view contract for the welcome screen, adding nothing to BaseView.
 */
package com.fendatix.p2p.ui.splash.contract;

import com.fendatix.lib.base.BaseView;

public interface WelcomeView extends BaseView {
}
