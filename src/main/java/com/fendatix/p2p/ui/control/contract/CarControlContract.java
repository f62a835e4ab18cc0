/*
 * Defines the view callback through which a car command's code, message and optional car data
 * reach the screen.
 */
package com.fendatix.p2p.ui.control.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.CarControlBean;

/**
 * 该类功能简介:车辆控制Contract
 */
public interface CarControlContract {

    interface CommandCallback extends BaseView {
        void onCommandResult(int commandType, String message, CarControlBean controlBean);
    }

}
