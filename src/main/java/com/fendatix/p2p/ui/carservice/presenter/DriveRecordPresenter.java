/*
 * Loads the drive log for the date given to setDate and gives the view the converted rows, along
 * with the total mileage and carbon. The loading flag decides whether the loading indicator is
 * shown and hidden. _onCompleted resets that flag to false, so it must be set again before each
 * load that should show the indicator. If setDate was never called, the request is built with a
 * null date.
 */
package com.fendatix.p2p.ui.carservice.presenter;

import com.fendatix.lib.base.list.BaseListPresenter;
import com.fendatix.lib.bean.BaseResponse;
import com.fendatix.p2p.bean.CarLogAllBean;
import com.fendatix.p2p.bean.CarLogBean;
import com.fendatix.p2p.http.HttpManager;
import com.fendatix.p2p.http.HttpSubscriber;
import com.fendatix.p2p.http.URLHelper;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.contract.LocationContract;

import java.util.List;

/**
 * Loads one date's drive record in a single request. The page and size arguments are not sent.
 */
public class DriveRecordPresenter
        extends BaseListPresenter<LocationContract.View2> {

    private String date;
    /**
     * Decides only whether showLoading and hideLoading are called; the request runs either way.
     */
    private boolean loading;

    public void setDate(String date) {
        this.date = date;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void loadData(int page, int size) {
        // For example, setLoading(true) followed by loadData shows the indicator. A second
        // loadData without another setLoading(true) runs silently, because _onCompleted has
        // cleared the flag.
        if (loading) {
            this.view.showLoading("");
        }
        addSubscription(HttpManager.getApi().getDriveRecord(URLHelper.getDriveRecord(PrefsHub.getReservedUserSlotA(), date)), new HttpSubscriber<BaseResponse<CarLogAllBean>>() {
            @Override protected void _onNext(BaseResponse<CarLogAllBean> tR) {
                CarLogAllBean driveRecordAllBean = tR.getData();
                if (driveRecordAllBean != null) {
                    // CarLogBean.convert turns the combined answer into the list rows handed to
                    // the view.
                    List<CarLogBean> driveRecordBeans = CarLogBean.convert(driveRecordAllBean);
                    // The whole month comes in one answer, so there is no further page.
                    DriveRecordPresenter.this.view.onRefreshData(driveRecordBeans, false);
                    DriveRecordPresenter.this.view.showTotals(driveRecordAllBean.getTotalMileage(), driveRecordAllBean.getTotalcarbon());
                } else {
                    // Null data is reported as a failed load, the same way a request error is.
                    DriveRecordPresenter.this.view.onLoadFailed();
                }
            }

            @Override
            protected void _onError(String message) {
                DriveRecordPresenter.this.view.onLoadFailed();
            }

            @Override
            protected void _onCompleted() {
                if (loading) {
                    DriveRecordPresenter.this.view.hideLoading();
                }
                loading = false;
            }
        });
    }

}
