/*
 * Event payload bundling a license recognition result, its auth state, a message label and an
 * integer status, all set once by the only constructor and read through getters.
 */
package com.fendatix.p2p.event;

import com.fendatix.p2p.bean.AuthStateBean;
import com.fendatix.p2p.bean.DrivingLicenseInBean;

/**
 * @desction 证件认证结果事件类
 */

public class DrivingLicenseAuthInfo {
    /**
     * 证件识别信息
     */
    private DrivingLicenseInBean licenseInfo;
    /**
     * 认证状态信息
     */
    private AuthStateBean authState;
    /**
     * 提示消息
     */
    private String label;
    /**
     * 状态
     */
    private int status = 0;

    /**
     * No argument is checked, so either bean may be null, and the status default of 0 is always
     * replaced by the argument.
     */
    public DrivingLicenseAuthInfo(DrivingLicenseInBean licenseInfo, AuthStateBean authState, String label,int status) {
        this.licenseInfo = licenseInfo;
        this.authState = authState;
        this.label = label;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getLabel() {
        return label;
    }

    public DrivingLicenseInBean getLicenseInfo() {
        return licenseInfo;
    }

    public AuthStateBean getAuthState() {
        return authState;
    }
}
