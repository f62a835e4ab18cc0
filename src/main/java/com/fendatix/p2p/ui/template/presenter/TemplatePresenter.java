package com.fendatix.p2p.ui.template.presenter;

import com.fendatix.lib.base.BasePresenter;
import com.fendatix.p2p.ui.template.contract.TemplateView;

/**
 * 模板
 */

public class TemplatePresenter extends BasePresenter<TemplateView> {

    public TemplatePresenter() {
    }
}
