/*
 * Presenter for InviteFriendsView; adds nothing to BasePresenter's behaviour.
 */
package com.fendatix.p2p.ui.friends.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.p2p.ui.friends.view.InviteFriendsView;

public class InviteFriendsPresenter extends BasePresenter<InviteFriendsView> {

}
