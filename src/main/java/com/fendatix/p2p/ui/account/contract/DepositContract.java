/*
 * View side of deposit: DepositActivity implements showCharge to start payment with the returned
 * charge string.
 */
package com.fendatix.p2p.ui.account.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.DepositBean;

public interface DepositContract {
    interface DepositView extends BaseView {
        void showCharge(DepositBean bean);
    }
}
