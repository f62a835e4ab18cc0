/*
 * Ties a BasePresenter to CertificationView without adding any behaviour.
 */
package com.fendatix.p2p.ui.certification.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.p2p.ui.certification.contract.CertificationView;

public class CertificationPresenter extends BasePresenter<CertificationView> {
}
