/*
 * Shows the shop list for car sales through SaleSearchPresenter: initAdapter gives each row a call
 * action and a navigation action, and initViews attaches the presenter to this screen, sets its
 * keyword and points the search bar at SaleSearchActivity.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcListActivity;
import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.ui.carservice.adapter.SaleShopAdapter;
import com.fendatix.p2p.ui.carservice.contract.RecordListContract;
import com.fendatix.p2p.ui.carservice.presenter.SaleSearchPresenter;

/**
 * 爱车出售：附近的门店列表（与门店搜索同一查询，关键字为空），顶部搜索框进入门店搜索
 */
public class SaleActivity extends BaseZcListActivity<SaleSearchPresenter, SaleShopAdapter> implements RecordListContract.View2 {

    public static void start(Context context) {
        Intent intent = new Intent(context, SaleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale;
    }

    @Override
    public void initAdapter() {
        adapter = new SaleShopAdapter(this);
        adapter.setOnCallListener((position, item) -> {
            // TextUtils.isEmpty is true for both null and "", so a shop with no number makes the
            // call button do nothing.
            if (!TextUtils.isEmpty(item.getTelephone())) {
                PhoneCaller.callPhone(this, item.getTelephone());
            }
        });
        // Navigation builds a PoiItem from the shop's lat and lon, using the title as both its
        // title and snippet, and passes the address as a separate argument.
        adapter.setOnNavigationListener((position, item) -> RouteMapEntryActivity.start(this,
                new PoiItem("1", new LatLonPoint(item.getLat(), item.getLon()), item.getTitle(), item.getTitle()), item.getAddress()));
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
        // 空关键字：列出全部门店
        presenter.setKeyword("");
        windowHelper.setTitle(R.string.sale_title);
        findViewById(R.id.tv_search_entry).setOnClickListener(v -> SaleSearchActivity.start(this));
    }
}
