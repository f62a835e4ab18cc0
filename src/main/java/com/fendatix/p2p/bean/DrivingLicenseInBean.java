/*
 * Holds seven String fields of a driving-licence record with value semantics. equals and hashCode
 * compare every field, and clone yields a copy whose fields can be reset without touching the
 * original. The class is also Parcelable, writing and reading the seven Strings in declaration
 * order. Comparing a clone taken earlier with the live object shows whether any field has since
 * changed through a setter.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 行驶证内容的封装_in
 */
public class DrivingLicenseInBean implements Parcelable,Cloneable {

    private String vin;
    private String engineNo;
    private String carNo;
    private String registerDate;
    private String vehicleType;
    private String name;
    private String realName;



    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        DrivingLicenseInBean that = (DrivingLicenseInBean) obj;

        // TextUtils.equals treats two nulls as equal and a null against a non-null as different.
        // Unset fields therefore take part without a NullPointerException.
        return TextUtils.equals(vin, that.vin) && TextUtils.equals(engineNo, that.engineNo) && TextUtils.equals(carNo, that.carNo) && TextUtils.equals(registerDate, that.registerDate) && TextUtils.equals(vehicleType, that.vehicleType) && TextUtils.equals(name, that.name) && TextUtils.equals(realName, that.realName);

    }

    @Override
    public int hashCode() {
        // Combines the same seven fields as equals, using the usual multiplier 31 and 0 for null,
        // so equal objects always hash alike. For example, all fields null gives 0.
        int result = vin != null ? vin.hashCode() : 0;
        result = 31 * result + (engineNo != null ? engineNo.hashCode() : 0);
        result = 31 * result + (carNo != null ? carNo.hashCode() : 0);
        result = 31 * result + (registerDate != null ? registerDate.hashCode() : 0);
        result = 31 * result + (vehicleType != null ? vehicleType.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (realName != null ? realName.hashCode() : 0);
        return result;
    }

    @Override
    public DrivingLicenseInBean clone() {
        try {
            // Object.clone copies the field references. Because every field is an immutable
            // String, calling a setter on the copy does not affect the original.
            return (DrivingLicenseInBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Reached only if super.clone throws, which Object.clone does not do for a class
        // implementing Cloneable.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vin);
        dest.writeString(this.engineNo);
        dest.writeString(this.carNo);
        dest.writeString(this.registerDate);
        dest.writeString(this.vehicleType);
        dest.writeString(this.name);
        dest.writeString(this.realName);
    }

    public DrivingLicenseInBean() {
    }

    /**
     * Reads the seven Strings back in exactly the order writeToParcel wrote them.
     */
    protected DrivingLicenseInBean(Parcel in) {
        this.vin = in.readString();
        this.engineNo = in.readString();
        this.carNo = in.readString();
        this.registerDate = in.readString();
        this.vehicleType = in.readString();
        this.name = in.readString();
        this.realName = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DrivingLicenseInBean> CREATOR = new Parcelable.Creator<DrivingLicenseInBean>() {
        @Override
        public DrivingLicenseInBean createFromParcel(Parcel source) {
            return new DrivingLicenseInBean(source);
        }

        @Override
        public DrivingLicenseInBean[] newArray(int size) {
            return new DrivingLicenseInBean[size];
        }
    };
}
