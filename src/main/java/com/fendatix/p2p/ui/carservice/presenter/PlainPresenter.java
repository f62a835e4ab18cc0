package com.fendatix.p2p.ui.carservice.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.p2p.ui.carservice.contract.LoadingView;

/**
 * Description: BasePerseter wrapper
 */
public class PlainPresenter extends BasePresenter<LoadingView> {
}
