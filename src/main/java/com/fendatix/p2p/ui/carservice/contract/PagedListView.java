/*
 * Empty BaseListView subtype that can be used wherever a plain list view type is needed.
 */
package com.fendatix.p2p.ui.carservice.contract;

import com.fendatix.lib.base.list.BaseListView;

public interface PagedListView extends BaseListView {
}
