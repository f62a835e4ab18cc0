/*
 * Holds one record of prices, flags, a model id and name, contact and note strings, two sets of
 * address, id and coordinate strings, and two groups of selectable features, and lets Android pass
 * it between components as a Parcelable. The getters and setters give plain field access with no
 * checks. writeToParcel and the protected Parcel constructor must walk the fields in exactly the
 * same order and with matching types, because a Parcel stores values without field names. The
 * nested FeatureRequireBean is written inline through its own writeToParcel and read back through
 * its CREATOR, so the two classes share one layout and must change together.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Mutable bean with no validation. Every field keeps its Java default (0, false or null) until a
 * setter or the Parcel constructor fills it, so callers must allow for null strings and null
 * lists.
 */
public class AddCarInfoBean implements Parcelable {
    /**
     * Prices are double, while oneDayPriceCount and outTimeEle below are float. Each type is
     * written and read with the matching Parcel call, so changing a field's type here also means
     * changing both writeToParcel and the Parcel constructor.
     */
    private double dayPrice;
    private double hourPrice;
    private long id;
    /**
     * These three flags go into the Parcel as single bytes, 1 for true and 0 for false.
     */
    private boolean isFirst;
    private boolean isNight;
    private boolean isSame;
    private long modelId;
    private String modelName;
    private double nightPrice;
    private double oneDayPrice;
    private String phone;
    private String emergencyContact;
    private String preview;
    private String remark;
    /**
     * getAddress, getId, getLatitude and getLongitude are field names, not accessors, which is why
     * their getters are named getGetAddress and so on. Coordinates are kept as strings and are
     * never parsed here.
     */
    private String getAddress;
    private String getId;
    private String getLatitude;
    private String getLongitude;
    private String retAddress;
    private String retId;
    private String retLatitude;
    private String retLongitude;
    private String times;
    private String autoOffline;
    /**
     * autoOrder is an int even though its getter is named isAutoOrder. It goes through the Parcel
     * with writeInt and readInt.
     */
    private int autoOrder;
    private double minutePrice;
    private String retEle;
    private String retEleSection;
    private String minutePriceSection;

    /**
     * Each feature group has a string form, a typed list and a free-text extra. Their setters are
     * independent, so nothing here keeps the string and the list in step; whoever fills one must
     * also fill the other if both are needed.
     */
    private String carConfigs;
    private List<FeatureRequireBean> carConfigList;
    private String otherCarConfig;

    private String carRequires;
    private List<FeatureRequireBean> carRequireList;
    private String otherRequire;

    /**
     * Both values are float, not double, so they lose precision compared with the price fields
     * above.
     */
    private float oneDayPriceCount;
    private float outTimeEle;

    /**
     * Concatenates every field in declaration order, and null strings print as null. The two lists
     * print through List.toString, which calls FeatureRequireBean.toString, so each element shows
     * only its name; items named A and B appear as [A, B].
     */
    @Override
    public String toString() {
        return "AddCarInfoBean{" +
                "dayPrice=" + dayPrice +
                ", hourPrice=" + hourPrice +
                ", id=" + id +
                ", isFirst=" + isFirst +
                ", isNight=" + isNight +
                ", isSame=" + isSame +
                ", modelId=" + modelId +
                ", modelName='" + modelName + '\'' +
                ", nightPrice=" + nightPrice +
                ", oneDayPrice=" + oneDayPrice +
                ", phone='" + phone + '\'' +
                ", emergencyContact='" + emergencyContact + '\'' +
                ", preview='" + preview + '\'' +
                ", remark='" + remark + '\'' +
                ", getAddress='" + getAddress + '\'' +
                ", getId='" + getId + '\'' +
                ", getLatitude='" + getLatitude + '\'' +
                ", getLongitude='" + getLongitude + '\'' +
                ", retAddress='" + retAddress + '\'' +
                ", retId='" + retId + '\'' +
                ", retLatitude='" + retLatitude + '\'' +
                ", retLongitude='" + retLongitude + '\'' +
                ", times='" + times + '\'' +
                ", autoOffline='" + autoOffline + '\'' +
                ", autoOrder=" + autoOrder +
                ", minutePrice=" + minutePrice +
                ", retEle='" + retEle + '\'' +
                ", retEleSection='" + retEleSection + '\'' +
                ", minutePriceSection='" + minutePriceSection + '\'' +
                ", carConfigs='" + carConfigs + '\'' +
                ", carConfigList=" + carConfigList +
                ", otherCarConfig='" + otherCarConfig + '\'' +
                ", carRequires='" + carRequires + '\'' +
                ", carRequireList=" + carRequireList +
                ", otherRequire='" + otherRequire + '\'' +
                ", oneDayPriceCount=" + oneDayPriceCount +
                ", outTimeEle=" + outTimeEle +
                '}';
    }

    public double getDayPrice() {
        return dayPrice;
    }

    public void setDayPrice(double dayPrice) {
        this.dayPrice = dayPrice;
    }

    public double getHourPrice() {
        return hourPrice;
    }

    public void setHourPrice(double hourPrice) {
        this.hourPrice = hourPrice;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isNight() {
        return isNight;
    }

    public void setNight(boolean night) {
        isNight = night;
    }

    public boolean isSame() {
        return isSame;
    }

    public void setSame(boolean same) {
        isSame = same;
    }

    public long getModelId() {
        return modelId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public double getNightPrice() {
        return nightPrice;
    }

    public void setNightPrice(double nightPrice) {
        this.nightPrice = nightPrice;
    }

    public double getOneDayPrice() {
        return oneDayPrice;
    }

    public void setOneDayPrice(double oneDayPrice) {
        this.oneDayPrice = oneDayPrice;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGetAddress() {
        return getAddress;
    }

    public void setGetAddress(String getAddress) {
        this.getAddress = getAddress;
    }

    public String getGetId() {
        return getId;
    }

    public void setGetId(String getId) {
        this.getId = getId;
    }

    public String getGetLatitude() {
        return getLatitude;
    }

    public void setGetLatitude(String getLatitude) {
        this.getLatitude = getLatitude;
    }

    public String getGetLongitude() {
        return getLongitude;
    }

    public void setGetLongitude(String getLongitude) {
        this.getLongitude = getLongitude;
    }

    public String getRetAddress() {
        return retAddress;
    }

    public void setRetAddress(String retAddress) {
        this.retAddress = retAddress;
    }

    public String getRetId() {
        return retId;
    }

    public void setRetId(String retId) {
        this.retId = retId;
    }

    public String getRetLatitude() {
        return retLatitude;
    }

    public void setRetLatitude(String retLatitude) {
        this.retLatitude = retLatitude;
    }

    public String getRetLongitude() {
        return retLongitude;
    }

    public void setRetLongitude(String retLongitude) {
        this.retLongitude = retLongitude;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getAutoOffline() {
        return autoOffline;
    }

    public void setAutoOffline(String autoOffline) {
        this.autoOffline = autoOffline;
    }

    /**
     * Returns the stored int unchanged. It is not a boolean despite the is prefix, so callers
     * compare the value themselves.
     */
    public int isAutoOrder() {
        return autoOrder;
    }

    public void setAutoOrder(int autoOrder) {
        this.autoOrder = autoOrder;
    }

    public double getMinutePrice() {
        return minutePrice;
    }

    public void setMinutePrice(double minutePrice) {
        this.minutePrice = minutePrice;
    }

    public String getRetEle() {
        return retEle;
    }

    public void setRetEle(String retEle) {
        this.retEle = retEle;
    }

    public String getRetEleSection() {
        return retEleSection;
    }

    public void setRetEleSection(String retEleSection) {
        this.retEleSection = retEleSection;
    }

    public String getMinutePriceSection() {
        return minutePriceSection;
    }

    public void setMinutePriceSection(String minutePriceSection) {
        this.minutePriceSection = minutePriceSection;
    }

    public String getCarConfigs() {
        return carConfigs;
    }

    public void setCarConfigs(String carConfigs) {
        this.carConfigs = carConfigs;
    }

    public List<FeatureRequireBean> getCarConfigList() {
        return carConfigList;
    }

    public void setCarConfigList(List<FeatureRequireBean> carConfigList) {
        this.carConfigList = carConfigList;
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

    public List<FeatureRequireBean> getCarRequireList() {
        return carRequireList;
    }

    public void setCarRequireList(List<FeatureRequireBean> carRequireList) {
        this.carRequireList = carRequireList;
    }

    public String getOtherRequire() {
        return otherRequire;
    }

    public void setOtherRequire(String otherRequire) {
        this.otherRequire = otherRequire;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public float getOneDayPriceCount() {
        return oneDayPriceCount;
    }

    public void setOneDayPriceCount(float oneDayPriceCount) {
        this.oneDayPriceCount = oneDayPriceCount;
    }

    public float getOutTimeEle() {
        return outTimeEle;
    }

    public void setOutTimeEle(float outTimeEle) {
        this.outTimeEle = outTimeEle;
    }

    /**
     * Builds an empty bean that is then filled through the setters.
     */
    public AddCarInfoBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 37 fields in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a write without the same change there shifts every later read
     * and produces wrong values or a failed read. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.dayPrice);
        dest.writeDouble(this.hourPrice);
        dest.writeLong(this.id);
        // Booleans are written as one byte each because this method writes them with writeByte;
        // the reader turns any nonzero byte back into true.
        dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSame ? (byte) 1 : (byte) 0);
        dest.writeLong(this.modelId);
        // writeString accepts null, and the matching readString returns null, so null strings
        // survive the round trip.
        dest.writeString(this.modelName);
        dest.writeDouble(this.nightPrice);
        dest.writeDouble(this.oneDayPrice);
        dest.writeString(this.phone);
        dest.writeString(this.emergencyContact);
        dest.writeString(this.preview);
        dest.writeString(this.remark);
        dest.writeString(this.getAddress);
        dest.writeString(this.getId);
        dest.writeString(this.getLatitude);
        dest.writeString(this.getLongitude);
        dest.writeString(this.retAddress);
        dest.writeString(this.retId);
        dest.writeString(this.retLatitude);
        dest.writeString(this.retLongitude);
        dest.writeString(this.times);
        dest.writeString(this.autoOffline);
        dest.writeInt(this.autoOrder);
        dest.writeDouble(this.minutePrice);
        dest.writeString(this.retEle);
        dest.writeString(this.retEleSection);
        dest.writeString(this.minutePriceSection);
        dest.writeString(this.carConfigs);
        // writeTypedList writes the list size, or a null marker, and then each element through
        // FeatureRequireBean.writeToParcel. A null list comes back as null, and an empty list
        // comes back as an empty list.
        dest.writeTypedList(this.carConfigList);
        dest.writeString(this.otherCarConfig);
        dest.writeString(this.carRequires);
        dest.writeTypedList(this.carRequireList);
        dest.writeString(this.otherRequire);
        dest.writeFloat(this.oneDayPriceCount);
        dest.writeFloat(this.outTimeEle);
    }

    /**
     * Rebuilds a bean from a Parcel made by writeToParcel, reading each value in the same order
     * and with the same type. It is protected, so outside code goes through CREATOR.
     */
    protected AddCarInfoBean(Parcel in) {
        this.dayPrice = in.readDouble();
        this.hourPrice = in.readDouble();
        this.id = in.readLong();
        // Any nonzero byte counts as true, which matches the 1 or 0 written for each flag.
        this.isFirst = in.readByte() != 0;
        this.isNight = in.readByte() != 0;
        this.isSame = in.readByte() != 0;
        this.modelId = in.readLong();
        this.modelName = in.readString();
        this.nightPrice = in.readDouble();
        this.oneDayPrice = in.readDouble();
        this.phone = in.readString();
        this.emergencyContact = in.readString();
        this.preview = in.readString();
        this.remark = in.readString();
        this.getAddress = in.readString();
        this.getId = in.readString();
        this.getLatitude = in.readString();
        this.getLongitude = in.readString();
        this.retAddress = in.readString();
        this.retId = in.readString();
        this.retLatitude = in.readString();
        this.retLongitude = in.readString();
        this.times = in.readString();
        this.autoOffline = in.readString();
        this.autoOrder = in.readInt();
        this.minutePrice = in.readDouble();
        this.retEle = in.readString();
        this.retEleSection = in.readString();
        this.minutePriceSection = in.readString();
        this.carConfigs = in.readString();
        // createTypedArrayList rebuilds each element with FeatureRequireBean.CREATOR and always
        // returns an ArrayList, whatever List type was originally set.
        this.carConfigList = in.createTypedArrayList(FeatureRequireBean.CREATOR);
        this.otherCarConfig = in.readString();
        this.carRequires = in.readString();
        this.carRequireList = in.createTypedArrayList(FeatureRequireBean.CREATOR);
        this.otherRequire = in.readString();
        this.oneDayPriceCount = in.readFloat();
        this.outTimeEle = in.readFloat();
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<AddCarInfoBean> CREATOR = new Parcelable.Creator<AddCarInfoBean>() {
        @Override
        public AddCarInfoBean createFromParcel(Parcel source) {
            return new AddCarInfoBean(source);
        }

        @Override
        public AddCarInfoBean[] newArray(int size) {
            return new AddCarInfoBean[size];
        }
    };

    /**
     * One selectable feature, made of an int id, a name and a selection flag. It is parcelled on
     * its own and also inline inside both lists of the outer bean.
     */
    public static class FeatureRequireBean implements Parcelable {
        private int id;
        private String name;
        /**
         * The initializer runs before the Parcel constructor body, which then overwrites the flag
         * with the parcelled value.
         */
        private boolean isSelect = false;

        public FeatureRequireBean() {
        }

        /**
         * Reads id, name and the flag byte in the same order writeToParcel writes them; any
         * nonzero byte means selected.
         */
        protected FeatureRequireBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.isSelect = in.readByte() != 0;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Returns only the name, which may be null. The outer toString relies on this to print its
         * lists.
         */
        @Override
        public String toString() {
            return this.name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order id, name, flag byte must stay aligned with the Parcel constructor, and also
         * with the element reads done inside the outer bean's createTypedArrayList calls.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        /**
         * The outer bean's Parcel constructor uses this creator to rebuild each list element.
         */
        public static final Creator<FeatureRequireBean> CREATOR = new Creator<FeatureRequireBean>() {
            @Override
            public FeatureRequireBean createFromParcel(Parcel source) {
                return new FeatureRequireBean(source);
            }

            @Override
            public FeatureRequireBean[] newArray(int size) {
                return new FeatureRequireBean[size];
            }
        };
    }
}
