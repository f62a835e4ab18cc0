/*
 * Groups the invite feature's view contracts; the history view adds nothing to BaseListView.
 */
package com.fendatix.p2p.ui.friends.view;

import com.fendatix.lib.base.list.BaseListView;

public class InviteViews {

    public interface InviteHistoryView extends BaseListView {

    }
}
