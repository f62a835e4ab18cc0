package com.fendatix.p2p.ui.certification.contract;

import com.fendatix.lib.base.BaseView;

/**
 * View of CertificationPresenter; it asks nothing beyond BaseView.
 */
public interface CertificationView extends BaseView {
}
