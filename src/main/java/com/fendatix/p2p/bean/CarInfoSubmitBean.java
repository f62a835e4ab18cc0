/*
 * Holds the fields of a car-info submission as a mutable Parcelable so the whole set can be passed
 * between Android components. Getters and setters only store and return values, with no validation
 * or derived fields. writeToParcel and the Parcel constructor are a pair: they must write and read
 * the same twenty-six fields in the same order and with the same types. CREATOR is what Android
 * calls to rebuild an instance from a Parcel.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarInfoSubmitBean implements Parcelable {

    private long id;
    private String pic;
    /**
     * The get* and ret* groups each pair an address with a longitude and a latitude, all held as
     * Strings. Any numeric parsing of the coordinates happens in the code that reads them.
     */
    private String getAddress;
    private String getLongitude;
    private String getLatitude;
    private String retAddress;
    private String retLongitude;
    private String retLatitude;
    private String remark;
    /**
     * Both booleans, require and isSame, travel through the Parcel as single bytes: 1 for true and
     * 0 for false.
     */
    private boolean require;
    private String phone;
    private String emergencyContact;
    private boolean isSame;
    private String times;
    /**
     * This field is separate from id. The method getId() returns id, while this field is read
     * through getGetId(), so mixing the two up gives the wrong value without any error.
     */
    private long getId;
    private long retId;
    private String carConfigs;
    private String otherCarConfig;
    private String carRequires;
    private String otherRequire;
    /**
     * Both risk-company values are stored as long identifiers. The matching pictures are kept
     * separately as Strings in strongRiskPic and bussinessRiskPic.
     */
    private long strongRiskCompany;
    private long bussinessRiskCompany;
    private String strongRiskPic;
    private String bussinessRiskPic;
    /**
     * minutePrice is a double and retEle is an int, and each has its own primitive Parcel call.
     * Changing either type means changing both writeToParcel and the Parcel constructor.
     */
    private double minutePrice;
    private int retEle;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getGetAddress() {
        return getAddress;
    }

    public void setGetAddress(String getAddress) {
        this.getAddress = getAddress;
    }

    public String getGetLongitude() {
        return getLongitude;
    }

    public void setGetLongitude(String getLongitude) {
        this.getLongitude = getLongitude;
    }

    public String getGetLatitude() {
        return getLatitude;
    }

    public void setGetLatitude(String getLatitude) {
        this.getLatitude = getLatitude;
    }

    public String getRetAddress() {
        return retAddress;
    }

    public void setRetAddress(String retAddress) {
        this.retAddress = retAddress;
    }

    public String getRetLongitude() {
        return retLongitude;
    }

    public void setRetLongitude(String retLongitude) {
        this.retLongitude = retLongitude;
    }

    public String getRetLatitude() {
        return retLatitude;
    }

    public void setRetLatitude(String retLatitude) {
        this.retLatitude = retLatitude;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isRequire() {
        return require;
    }

    public void setRequire(boolean require) {
        this.require = require;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isSame() {
        return isSame;
    }

    public void setSame(boolean same) {
        isSame = same;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public long getGetId() {
        return getId;
    }

    public void setGetId(long getId) {
        this.getId = getId;
    }

    public long getRetId() {
        return retId;
    }

    public void setRetId(long retId) {
        this.retId = retId;
    }

    public String getCarConfigs() {
        return carConfigs;
    }

    public void setCarConfigs(String carConfigs) {
        this.carConfigs = carConfigs;
    }

    public String getOtherCarConfig() {
        return otherCarConfig;
    }

    public void setOtherCarConfig(String otherCarConfig) {
        this.otherCarConfig = otherCarConfig;
    }

    public String getCarRequires() {
        return carRequires;
    }

    public void setCarRequires(String carRequires) {
        this.carRequires = carRequires;
    }

    public String getOtherRequire() {
        return otherRequire;
    }

    public void setOtherRequire(String otherRequire) {
        this.otherRequire = otherRequire;
    }

    public long getStrongRiskCompany() {
        return strongRiskCompany;
    }

    public void setStrongRiskCompany(long strongRiskCompany) {
        this.strongRiskCompany = strongRiskCompany;
    }

    public long getBussinessRiskCompany() {
        return bussinessRiskCompany;
    }

    public void setBussinessRiskCompany(long bussinessRiskCompany) {
        this.bussinessRiskCompany = bussinessRiskCompany;
    }

    public String getStrongRiskPic() {
        return strongRiskPic;
    }

    public void setStrongRiskPic(String strongRiskPic) {
        this.strongRiskPic = strongRiskPic;
    }

    public String getBussinessRiskPic() {
        return bussinessRiskPic;
    }

    public void setBussinessRiskPic(String bussinessRiskPic) {
        this.bussinessRiskPic = bussinessRiskPic;
    }

    public double getMinutePrice() {
        return minutePrice;
    }

    public void setMinutePrice(double minutePrice) {
        this.minutePrice = minutePrice;
    }

    public int getRetEle() {
        return retEle;
    }

    public void setRetEle(int retEle) {
        this.retEle = retEle;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    /**
     * Leaves every object field null, the longs and retEle at 0, minutePrice at 0.0 and both
     * booleans false until setters fill them.
     */
    public CarInfoSubmitBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format. The Parcel constructor reads values back by position, so
        // inserting, removing or reordering a line here without the same change there makes every
        // later read pick up the wrong value.
        dest.writeLong(this.id);
        dest.writeString(this.pic);
        dest.writeString(this.getAddress);
        dest.writeString(this.getLongitude);
        dest.writeString(this.getLatitude);
        dest.writeString(this.retAddress);
        dest.writeString(this.retLongitude);
        dest.writeString(this.retLatitude);
        dest.writeString(this.remark);
        // The ternary turns the boolean into a byte because the value is written with writeByte.
        dest.writeByte(this.require ? (byte) 1 : (byte) 0);
        dest.writeString(this.phone);
        dest.writeString(this.emergencyContact);
        dest.writeByte(this.isSame ? (byte) 1 : (byte) 0);
        dest.writeString(this.times);
        dest.writeLong(this.getId);
        dest.writeLong(this.retId);
        dest.writeString(this.carConfigs);
        dest.writeString(this.otherCarConfig);
        dest.writeString(this.carRequires);
        dest.writeString(this.otherRequire);
        dest.writeLong(this.strongRiskCompany);
        dest.writeLong(this.bussinessRiskCompany);
        dest.writeString(this.strongRiskPic);
        dest.writeString(this.bussinessRiskPic);
        dest.writeDouble(this.minutePrice);
        dest.writeInt(this.retEle);
    }

    /**
     * Protected, so instances from a Parcel are built through CREATOR. It reads fields in exactly
     * the sequence writeToParcel wrote them.
     */
    protected CarInfoSubmitBean(Parcel in) {
        this.id = in.readLong();
        this.pic = in.readString();
        this.getAddress = in.readString();
        this.getLongitude = in.readString();
        this.getLatitude = in.readString();
        this.retAddress = in.readString();
        this.retLongitude = in.readString();
        this.retLatitude = in.readString();
        this.remark = in.readString();
        // Any non-zero byte reads as true, so the 1 or 0 written by writeToParcel round-trips
        // exactly.
        this.require = in.readByte() != 0;
        this.phone = in.readString();
        this.emergencyContact = in.readString();
        this.isSame = in.readByte() != 0;
        this.times = in.readString();
        this.getId = in.readLong();
        this.retId = in.readLong();
        this.carConfigs = in.readString();
        this.otherCarConfig = in.readString();
        this.carRequires = in.readString();
        this.otherRequire = in.readString();
        this.strongRiskCompany = in.readLong();
        this.bussinessRiskCompany = in.readLong();
        this.strongRiskPic = in.readString();
        this.bussinessRiskPic = in.readString();
        this.minutePrice = in.readDouble();
        this.retEle = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling.
     */
    public static final Creator<CarInfoSubmitBean> CREATOR = new Creator<CarInfoSubmitBean>() {
        @Override
        public CarInfoSubmitBean createFromParcel(Parcel source) {
            return new CarInfoSubmitBean(source);
        }

        @Override
        public CarInfoSubmitBean[] newArray(int size) {
            // Only allocates an array of the given size whose slots are all null.
            return new CarInfoSubmitBean[size];
        }
    };
}
