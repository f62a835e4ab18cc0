/*
 * Carries the fields read from an ID card image and can pass between screens in a Bundle or Intent
 * through Parcelable. The six strings are written and read in the same fixed order, and that
 * shared order is what makes the object come back intact.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 身份证识别结果
 */
public class CameraMemberRealAutBean implements Parcelable {
    private String name;
    private String idCard;
    private String sex;
    private String address;
    /**
     * The format is a plain string; nothing here parses or checks it.
     */
    private String birthday;//yyyy-MM-dd
    private String nationality;

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNationality() {
        return nationality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order name, idCard, sex, address, birthday, nationality must match the read order
        // in the Parcel constructor; a field added to one side only shifts every later value.
        dest.writeString(this.name);
        dest.writeString(this.idCard);
        dest.writeString(this.sex);
        dest.writeString(this.address);
        dest.writeString(this.birthday);
        dest.writeString(this.nationality);
    }

    /**
     * Empty constructor for code that builds the bean without a Parcel; fields stay null.
     */
    public CameraMemberRealAutBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; a null string written comes back as
     * null.
     */
    protected CameraMemberRealAutBean(Parcel in) {
        this.name = in.readString();
        this.idCard = in.readString();
        this.sex = in.readString();
        this.address = in.readString();
        this.birthday = in.readString();
        this.nationality = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild the bean from a Parcel.
     */
    public static final Parcelable.Creator<CameraMemberRealAutBean> CREATOR = new Parcelable.Creator<CameraMemberRealAutBean>() {
        @Override
        public CameraMemberRealAutBean createFromParcel(Parcel source) {
            return new CameraMemberRealAutBean(source);
        }

        @Override
        public CameraMemberRealAutBean[] newArray(int size) {
            return new CameraMemberRealAutBean[size];
        }
    };
}
