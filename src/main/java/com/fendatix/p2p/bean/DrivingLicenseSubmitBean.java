/*
 * Holds the data for a vehicle-licence submission: eleven strings plus the int fields flag and
 * subjection, each with a getter and setter. It implements Parcelable so it can be passed between
 * Android components. writeToParcel writes every field in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Any field added,
 * removed or reordered must change both methods in the same way, or every later value is read into
 * the wrong field.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class desc: 行驶证提交封装类
 */

public class DrivingLicenseSubmitBean implements Parcelable {
    //车辆vin码
    private String vin;
    //发动机号
    private String engineNo;
    //车牌号
    private String carNo;
    //初次登记日期
    private String registerDate;
    //车辆类型
    private String vehicleType;
    //车主请求注册的名字
    private String name;
    private String phone;
    //注册用户类型
    private int flag;
    /**
     * Unset ints stay at 0, so a bean built with the no-arg constructor carries flag 0 and
     * subjection 0 rather than a missing value.
     */
    private int subjection;
    private String ownerIdCard;
    private String ownerMobile;
    private String enterpriseLicense;
    private String enterpriseMobile;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getSubjection() {
        return subjection;
    }

    public void setSubjection(int subjection) {
        this.subjection = subjection;
    }

    public String getOwnerIdCard() {
        return ownerIdCard;
    }

    public void setOwnerIdCard(String ownerIdCard) {
        this.ownerIdCard = ownerIdCard;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public String getEnterpriseLicense() {
        return enterpriseLicense;
    }

    public void setEnterpriseLicense(String enterpriseLicense) {
        this.enterpriseLicense = enterpriseLicense;
    }

    public String getEnterpriseMobile() {
        return enterpriseMobile;
    }

    public void setEnterpriseMobile(String enterpriseMobile) {
        this.enterpriseMobile = enterpriseMobile;
    }



    /**
     * Returning 0 tells the Parcel framework that the content holds no special objects such as
     * file descriptors, which fits, since every field is a String or an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence is vin, engineNo, carNo, registerDate, vehicleType, name, phone, flag,
     * subjection, then the four owner and enterprise strings, and the constructor below must
     * mirror it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vin);
        dest.writeString(this.engineNo);
        dest.writeString(this.carNo);
        dest.writeString(this.registerDate);
        dest.writeString(this.vehicleType);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        // The two ints sit between strings, so reading either one as a string would shift all
        // later fields by one slot.
        dest.writeInt(this.flag);
        dest.writeInt(this.subjection);
        dest.writeString(this.ownerIdCard);
        dest.writeString(this.ownerMobile);
        dest.writeString(this.enterpriseLicense);
        dest.writeString(this.enterpriseMobile);
    }

    /**
     * Leaves every string null. Parcel.writeString accepts null and readString returns null for
     * it, so an unfilled bean still round-trips.
     */
    public DrivingLicenseSubmitBean() {
    }

    /**
     * Reads the thirteen values in exactly the order writeToParcel produced them.
     */
    protected DrivingLicenseSubmitBean(Parcel in) {
        this.vin = in.readString();
        this.engineNo = in.readString();
        this.carNo = in.readString();
        this.registerDate = in.readString();
        this.vehicleType = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.flag = in.readInt();
        this.subjection = in.readInt();
        this.ownerIdCard = in.readString();
        this.ownerMobile = in.readString();
        this.enterpriseLicense = in.readString();
        this.enterpriseMobile = in.readString();
    }

    /**
     * Android looks up this public static final field named CREATOR when unparcelling, so its name
     * and modifiers cannot change.
     */
    public static final Creator<DrivingLicenseSubmitBean> CREATOR = new Creator<DrivingLicenseSubmitBean>() {
        @Override
        public DrivingLicenseSubmitBean createFromParcel(Parcel source) {
            return new DrivingLicenseSubmitBean(source);
        }

        @Override
        public DrivingLicenseSubmitBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; the framework fills in the
            // elements.
            return new DrivingLicenseSubmitBean[size];
        }
    };
}
