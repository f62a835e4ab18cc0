/*
 * A presenter with no members of its own, typed to a LoadingView2 view.
 */
package com.fendatix.p2p.ui.carservice.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.p2p.ui.carservice.contract.LoadingView2;

public class BasicPresenter extends BasePresenter<LoadingView2> {
}
