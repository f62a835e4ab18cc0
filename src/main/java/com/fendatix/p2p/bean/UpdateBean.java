/*
 * Holds one update-check result (an upgrade flag, a url, a tips flag, a forced-upgrade flag and a
 * version string) and flattens it into an Android Parcel so it can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor must walk the five fields in the same order, and
 * CREATOR rebuilds an instance from that stream.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateBean implements Parcelable {

    private boolean isUpgrade;
    private String url;
    private boolean tips;
    private boolean forcedUpgrade;
    private String version;
    public boolean isIsUpgrade() {
        return isUpgrade;
    }

    public void setIsUpgrade(boolean isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isTips() {
        return tips;
    }

    public void setTips(boolean tips) {
        this.tips = tips;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public void setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as single bytes, 1 or 0, and are read back as true for any non-zero
        // byte; this write order is the wire layout.
        dest.writeByte(this.isUpgrade ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeByte(this.tips ? (byte) 1 : (byte) 0);
        dest.writeByte(this.forcedUpgrade ? (byte) 1 : (byte) 0);
        dest.writeString(this.version);
    }

    public UpdateBean() {
    }

    /**
     * Must read in the write order: byte, string, byte, byte, string.
     */
    protected UpdateBean(Parcel in) {
        this.isUpgrade = in.readByte() != 0;
        this.url = in.readString();
        this.tips = in.readByte() != 0;
        this.forcedUpgrade = in.readByte() != 0;
        this.version = in.readString();
    }

    /**
     * Parcelable requires this public static field named CREATOR to unmarshal instances.
     */
    public static final Creator<UpdateBean> CREATOR = new Creator<UpdateBean>() {
        @Override
        public UpdateBean createFromParcel(Parcel source) {
            return new UpdateBean(source);
        }

        @Override
        public UpdateBean[] newArray(int size) {
            return new UpdateBean[size];
        }
    };
}
