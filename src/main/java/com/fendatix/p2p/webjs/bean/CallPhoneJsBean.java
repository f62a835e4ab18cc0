/*
 * Protocol bean that takes a phone parameter from the url and passes it to PhoneCaller, but only
 * when the calling activity is a BaseZcActivity.
 */
package com.fendatix.p2p.webjs.bean;

import android.app.Activity;
import android.text.TextUtils;

import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.base.BaseZcActivity;

public class CallPhoneJsBean extends JsProtocal {
    private static final String TAG = "CallPhoneJsBean";
    // filled by reflection from the url parameter of the same name
    private String phone;

    public CallPhoneJsBean(String url) {
        super(url, CallPhoneJsBean.class);
    }

    @Override
    public boolean executeDo(Activity activity) {
        // Returns true whether or not a call is placed. An empty phone, or an activity that is not
        // a BaseZcActivity, is ignored without any callback.
        if (!TextUtils.isEmpty(phone)) {
            if (activity instanceof BaseZcActivity) {
                PhoneCaller.callPhone((BaseZcActivity) activity, phone);
                return true;
            }
        }
        return true;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
