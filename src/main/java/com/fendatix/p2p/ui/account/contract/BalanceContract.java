/*
 * View side of the balance screen: AccountActivity implements showBalance to display a fetched
 * balance.
 */
package com.fendatix.p2p.ui.account.contract;

import com.fendatix.lib.base.BaseView;
import com.fendatix.p2p.bean.BalanceBean;

public interface  BalanceContract {
    interface BalanceView extends BaseView {
        void showBalance(BalanceBean balanceBean);
    }
}
