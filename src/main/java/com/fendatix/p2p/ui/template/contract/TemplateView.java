package com.fendatix.p2p.ui.template.contract;

import com.fendatix.lib.base.BaseView;

/**
 * 模板view
 */

public interface TemplateView extends BaseView {

}
