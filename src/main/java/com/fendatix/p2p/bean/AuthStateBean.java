/*
 * Carries an int and three strings between Android components as a Parcelable. The values are set
 * either through the four-argument constructor or through the setters, and writeToParcel and the
 * Parcel constructor copy them in the same order: int, tips, hint, operator message.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthStateBean implements Parcelable {
    private int authStateImgId;
    private String authStateTips;
    private String authStateHint;
    private String operatorMsg;

    public AuthStateBean() {
    }

    /**
     * Fills all four fields in one call, with no checks; any of the strings may be null.
     */
    public AuthStateBean(int authStateImgId, String authStateTips, String authStateHint, String operatorMsg) {
        this.authStateImgId = authStateImgId;
        this.authStateTips = authStateTips;
        this.authStateHint = authStateHint;
        this.operatorMsg = operatorMsg;
    }

    public int getAuthStateImgId() {
        return authStateImgId;
    }

    public void setAuthStateImgId(int authStateImgId) {
        this.authStateImgId = authStateImgId;
    }

    public String getAuthStateTips() {
        return authStateTips;
    }

    public void setAuthStateTips(String authStateTips) {
        this.authStateTips = authStateTips;
    }

    public String getAuthStateHint() {
        return authStateHint;
    }

    public void setAuthStateHint(String authStateHint) {
        this.authStateHint = authStateHint;
    }

    public String getOperatorMsg() {
        return operatorMsg;
    }

    public void setOperatorMsg(String operatorMsg) {
        this.operatorMsg = operatorMsg;
    }

    /**
     * Reads in the exact order writeToParcel writes. Swapping two writeString calls there would
     * silently swap the tips, hint and message values, because all three are strings.
     */
    protected AuthStateBean(Parcel in) {
        this.authStateImgId = in.readInt();
        this.authStateTips = in.readString();
        this.authStateHint = in.readString();
        this.operatorMsg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used, and null strings are written as a null marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.authStateImgId);
        dest.writeString(this.authStateTips);
        dest.writeString(this.authStateHint);
        dest.writeString(this.operatorMsg);
    }

    /**
     * Android looks up this creator by name; createFromParcel delegates to the Parcel constructor
     * above.
     */
    public static final Parcelable.Creator<AuthStateBean> CREATOR = new Parcelable.Creator<AuthStateBean>() {
        @Override
        public AuthStateBean createFromParcel(Parcel source) {
            return new AuthStateBean(source);
        }

        @Override
        public AuthStateBean[] newArray(int size) {
            return new AuthStateBean[size];
        }
    };
}
