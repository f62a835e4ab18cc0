/*
 * View contract for the invite screen, adding nothing to BaseView.
 */
package com.fendatix.p2p.ui.friends.view;

import com.fendatix.lib.base.BaseView;

public interface InviteFriendsView extends BaseView {



}
