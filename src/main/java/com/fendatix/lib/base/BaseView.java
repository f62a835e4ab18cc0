package com.fendatix.lib.base;

import android.support.annotation.StringRes;

/**
 * What every presenter may ask of its view.
 */
public interface BaseView {

    void showLoading(String msg);

    void hideLoading();

    void showError(String msg, String code);

    void showToast(@StringRes int resId);

    void showToast(@StringRes int resId, String msg);
}
