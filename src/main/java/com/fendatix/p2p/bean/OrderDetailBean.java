/*
 * Carries one order's full detail as a flat set of fields: every time value is a String, money and
 * coordinates are doubles, and status and processing codes are ints, with plain getters and
 * setters and no checks or derived values. It implements Parcelable, so an instance can be
 * flattened into an Android Parcel by writeToParcel and rebuilt by the Parcel constructor through
 * CREATOR. A Parcel stores values without names, so those two must visit the same fields in the
 * same order with matching types. Nothing is validated: strings stay null and numbers stay 0 until
 * set.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通用订单详情
 */
public class OrderDetailBean implements Parcelable {

    /**
     * Every time-like field here, from addTime through retTime, is a String taken as given; the
     * class parses no dates, so format and time zone depend entirely on whoever fills it.
     */
    private String addTime;
    private String carNo;
    /**
     * duration is the only float among the numeric fields, so it pairs writeFloat with readFloat;
     * changing its type means changing both Parcel calls as well as the accessors.
     */
    private float duration;
    private double earnings;
    private String evaluation;
    /**
     * Fields named getAddress, getLat, getLon and getPictures begin with "get", so their accessors
     * come out doubled as getGetAddress, getGetLat and so on; renaming such a field renames its
     * accessors too.
     */
    private String getAddress;
    private double getLat;
    private double getLon;
    private String getPictures;
    private double minutePrice;
    private String modelName;
    private String offeMobile;
    /**
     * orderId and ppCarId are the only long fields, crossing the Parcel with writeLong and
     * readLong.
     */
    private long orderId;
    private String orderSerial;
    /**
     * payNeed, payReal and waitPay are separate doubles stored as given; the class never derives
     * one from another, so a caller that changes one has to keep the others consistent itself.
     */
    private double payNeed;
    private double payReal;
    private String closeTime; //订单关闭时间
    private String cancelReason; //取消原因
    private String canceAddTime; //取消时间
    private double canceBreach; //取消违约积分
    private String planEndTime; //计划结束时间
    private String planStartTime; //计划开始时间
    private long ppCarId; //车辆id
    private String presentTime; //服务时间
    private String realEndTime; //实际结束时间
    private String realStartTime; //实际开始时间
    /**
     * renewDuration is an int while duration is a float, so the two use different Parcel calls and
     * cannot be swapped in the write or read order.
     */
    private int renewDuration; //续租时长
    private String renewFinishTime; //续租完成时间
    private String rentalUserIcon; //租车人头像
    private String retAddress; //还车地址
    private double retLat; //还车纬度
    private double retLon; //还车经度
    private String returnPictures; //还车图片
    /**
     * status and procesStatus are raw int codes, with statusName and procesStatusName carried
     * alongside as text; nothing here keeps a code and its name in step, so setting one does not
     * update the other.
     */
    private int status; //订单状态
    private String statusName; //订单状态名称
    private String userMobile; //租车人电话
    private double waitPay; //等待支付
    private double procesMoney; //处理费用
    private int procesStatus; //处理状态
    private String procesStatusName; //处理状态名称
    /**
     * The boolean field keeps its "is" prefix, so the getter is isOrderTimeout() and the setter is
     * setOrderTimeout(). It crosses the Parcel as a single byte.
     */
    private boolean isOrderTimeout;
    private double timeoutPerMin; //超时每分钟金额
    private double timeoutMin; //超时每分钟时间
    /**
     * timeoutTotalFee is stored as given and not computed from timeoutPerMin and timeoutMin, so
     * changing either of those leaves the total unchanged.
     */
    private double timeoutTotalFee; //超时总金额
    private int procesAdvances; //处理提前时间
    private int outTimeAdvances; //超时提前时间
    private String cancelImage; //取消的图片
    private String closeOrderlReason; //关闭原因
    private String retTime;//最晚还车时间

    /**
     * This field is written last and read last in the Parcel, so a newly added field can go after
     * it only if it also goes at the end of both writeToParcel and the Parcel constructor.
     */
    private String conversionName;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public double getEarnings() {
        return earnings;
    }

    public void setEarnings(double earnings) {
        this.earnings = earnings;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getGetAddress() {
        return getAddress;
    }

    public void setGetAddress(String getAddress) {
        this.getAddress = getAddress;
    }

    public double getGetLat() {
        return getLat;
    }

    public void setGetLat(double getLat) {
        this.getLat = getLat;
    }

    public double getGetLon() {
        return getLon;
    }

    public void setGetLon(double getLon) {
        this.getLon = getLon;
    }

    public String getGetPictures() {
        return getPictures;
    }

    public void setGetPictures(String getPictures) {
        this.getPictures = getPictures;
    }

    public double getMinutePrice() {
        return minutePrice;
    }

    public void setMinutePrice(double minutePrice) {
        this.minutePrice = minutePrice;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOffeMobile() {
        return offeMobile;
    }

    public void setOffeMobile(String offeMobile) {
        this.offeMobile = offeMobile;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderSerial() {
        return orderSerial;
    }

    public void setOrderSerial(String orderSerial) {
        this.orderSerial = orderSerial;
    }

    public double getPayNeed() {
        return payNeed;
    }

    public void setPayNeed(double payNeed) {
        this.payNeed = payNeed;
    }

    public double getPayReal() {
        return payReal;
    }

    public void setPayReal(double payReal) {
        this.payReal = payReal;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getCanceAddTime() {
        return canceAddTime;
    }

    public void setCanceAddTime(String canceAddTime) {
        this.canceAddTime = canceAddTime;
    }

    public double getCanceBreach() {
        return canceBreach;
    }

    public void setCanceBreach(double canceBreach) {
        this.canceBreach = canceBreach;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public long getPpCarId() {
        return ppCarId;
    }

    public void setPpCarId(long ppCarId) {
        this.ppCarId = ppCarId;
    }

    public String getPresentTime() {
        return presentTime;
    }

    public void setPresentTime(String presentTime) {
        this.presentTime = presentTime;
    }

    public String getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(String realEndTime) {
        this.realEndTime = realEndTime;
    }

    public String getRealStartTime() {
        return realStartTime;
    }

    public void setRealStartTime(String realStartTime) {
        this.realStartTime = realStartTime;
    }

    public int getRenewDuration() {
        return renewDuration;
    }

    public void setRenewDuration(int renewDuration) {
        this.renewDuration = renewDuration;
    }

    public String getRenewFinishTime() {
        return renewFinishTime;
    }

    public void setRenewFinishTime(String renewFinishTime) {
        this.renewFinishTime = renewFinishTime;
    }

    public String getRentalUserIcon() {
        return rentalUserIcon;
    }

    public void setRentalUserIcon(String rentalUserIcon) {
        this.rentalUserIcon = rentalUserIcon;
    }

    public String getRetAddress() {
        return retAddress;
    }

    public void setRetAddress(String retAddress) {
        this.retAddress = retAddress;
    }

    public double getRetLat() {
        return retLat;
    }

    public void setRetLat(double retLat) {
        this.retLat = retLat;
    }

    public double getRetLon() {
        return retLon;
    }

    public void setRetLon(double retLon) {
        this.retLon = retLon;
    }

    public String getReturnPictures() {
        return returnPictures;
    }

    public void setReturnPictures(String returnPictures) {
        this.returnPictures = returnPictures;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public double getWaitPay() {
        return waitPay;
    }

    public void setWaitPay(double waitPay) {
        this.waitPay = waitPay;
    }

    public double getProcesMoney() {
        return procesMoney;
    }

    public void setProcesMoney(double procesMoney) {
        this.procesMoney = procesMoney;
    }

    public int getProcesStatus() {
        return procesStatus;
    }

    public void setProcesStatus(int procesStatus) {
        this.procesStatus = procesStatus;
    }

    public String getProcesStatusName() {
        return procesStatusName;
    }

    public void setProcesStatusName(String procesStatusName) {
        this.procesStatusName = procesStatusName;
    }

    public boolean isOrderTimeout() {
        return isOrderTimeout;
    }

    public void setOrderTimeout(boolean orderTimeout) {
        isOrderTimeout = orderTimeout;
    }

    public double getTimeoutMin() {
        return timeoutMin;
    }

    public void setTimeoutMin(double timeoutMin) {
        this.timeoutMin = timeoutMin;
    }

    public double getTimeoutPerMin() {
        return timeoutPerMin;
    }

    public void setTimeoutPerMin(double timeoutPerMin) {
        this.timeoutPerMin = timeoutPerMin;
    }

    public double getTimeoutTotalFee() {
        return timeoutTotalFee;
    }

    public void setTimeoutTotalFee(double timeoutTotalFee) {
        this.timeoutTotalFee = timeoutTotalFee;
    }

    public int getProcesAdvances() {
        return procesAdvances;
    }

    public void setProcesAdvances(int procesAdvances) {
        this.procesAdvances = procesAdvances;
    }

    public int getOutTimeAdvances() {
        return outTimeAdvances;
    }

    public void setOutTimeAdvances(int outTimeAdvances) {
        this.outTimeAdvances = outTimeAdvances;
    }

    public String getCancelImage() {
        return cancelImage;
    }

    public void setCancelImage(String cancelImage) {
        this.cancelImage = cancelImage;
    }

    public String getCloseOrderlReason() {
        return closeOrderlReason;
    }

    public void setCloseOrderlReason(String closeOrderlReason) {
        this.closeOrderlReason = closeOrderlReason;
    }

    public String getRetTime() {
        return retTime;
    }

    public void setRetTime(String retTime) {
        this.retTime = retTime;
    }

    public String getConversionName() {
        return conversionName;
    }

    public void setConversionName(String conversionName) {
        this.conversionName = conversionName;
    }

    /**
     * Leaves every number at 0, isOrderTimeout false and every String null. It must be declared
     * here because adding the Parcel constructor removes Java's implicit no-argument constructor.
     */
    public OrderDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addTime);
        dest.writeString(this.carNo);
        dest.writeFloat(this.duration);
        dest.writeDouble(this.earnings);
        dest.writeString(this.evaluation);
        dest.writeString(this.getAddress);
        dest.writeDouble(this.getLat);
        dest.writeDouble(this.getLon);
        dest.writeString(this.getPictures);
        dest.writeDouble(this.minutePrice);
        dest.writeString(this.modelName);
        dest.writeString(this.offeMobile);
        dest.writeLong(this.orderId);
        dest.writeString(this.orderSerial);
        dest.writeDouble(this.payNeed);
        dest.writeDouble(this.payReal);
        dest.writeString(this.closeTime);
        dest.writeString(this.cancelReason);
        dest.writeString(this.canceAddTime);
        dest.writeDouble(this.canceBreach);
        dest.writeString(this.planEndTime);
        dest.writeString(this.planStartTime);
        dest.writeLong(this.ppCarId);
        dest.writeString(this.presentTime);
        dest.writeString(this.realEndTime);
        dest.writeString(this.realStartTime);
        dest.writeInt(this.renewDuration);
        dest.writeString(this.renewFinishTime);
        dest.writeString(this.rentalUserIcon);
        dest.writeString(this.retAddress);
        dest.writeDouble(this.retLat);
        dest.writeDouble(this.retLon);
        dest.writeString(this.returnPictures);
        dest.writeInt(this.status);
        dest.writeString(this.statusName);
        dest.writeString(this.userMobile);
        dest.writeDouble(this.waitPay);
        dest.writeDouble(this.procesMoney);
        dest.writeInt(this.procesStatus);
        dest.writeString(this.procesStatusName);
        // The boolean is stored as one byte, 1 for true and 0 for false, matched by the readByte
        // call in the Parcel constructor.
        dest.writeByte(this.isOrderTimeout ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.timeoutPerMin);
        dest.writeDouble(this.timeoutMin);
        dest.writeDouble(this.timeoutTotalFee);
        dest.writeInt(this.procesAdvances);
        dest.writeInt(this.outTimeAdvances);
        dest.writeString(this.cancelImage);
        dest.writeString(this.closeOrderlReason);
        dest.writeString(this.retTime);
        dest.writeString(this.conversionName);
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel, reading each field with the
     * matching type in the same order; a String written as null reads back as null. It is
     * protected, so code outside this package and its subclasses obtains instances through
     * CREATOR.
     */
    protected OrderDetailBean(Parcel in) {
        this.addTime = in.readString();
        this.carNo = in.readString();
        this.duration = in.readFloat();
        this.earnings = in.readDouble();
        this.evaluation = in.readString();
        this.getAddress = in.readString();
        this.getLat = in.readDouble();
        this.getLon = in.readDouble();
        this.getPictures = in.readString();
        this.minutePrice = in.readDouble();
        this.modelName = in.readString();
        this.offeMobile = in.readString();
        this.orderId = in.readLong();
        this.orderSerial = in.readString();
        this.payNeed = in.readDouble();
        this.payReal = in.readDouble();
        this.closeTime = in.readString();
        this.cancelReason = in.readString();
        this.canceAddTime = in.readString();
        this.canceBreach = in.readDouble();
        this.planEndTime = in.readString();
        this.planStartTime = in.readString();
        this.ppCarId = in.readLong();
        this.presentTime = in.readString();
        this.realEndTime = in.readString();
        this.realStartTime = in.readString();
        this.renewDuration = in.readInt();
        this.renewFinishTime = in.readString();
        this.rentalUserIcon = in.readString();
        this.retAddress = in.readString();
        this.retLat = in.readDouble();
        this.retLon = in.readDouble();
        this.returnPictures = in.readString();
        this.status = in.readInt();
        this.statusName = in.readString();
        this.userMobile = in.readString();
        this.waitPay = in.readDouble();
        this.procesMoney = in.readDouble();
        this.procesStatus = in.readInt();
        this.procesStatusName = in.readString();
        // Any nonzero byte reads as true, so the 1 written for true comes back as true and 0 comes
        // back as false.
        this.isOrderTimeout = in.readByte() != 0;
        this.timeoutPerMin = in.readDouble();
        this.timeoutMin = in.readDouble();
        this.timeoutTotalFee = in.readDouble();
        this.procesAdvances = in.readInt();
        this.outTimeAdvances = in.readInt();
        this.cancelImage = in.readString();
        this.closeOrderlReason = in.readString();
        this.retTime = in.readString();
        this.conversionName = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up a public static final field named CREATOR to
     * recreate instances, so its name and modifiers must stay exactly as they are.
     */
    public static final Creator<OrderDetailBean> CREATOR = new Creator<OrderDetailBean>() {
        @Override
        public OrderDetailBean createFromParcel(Parcel source) {
            return new OrderDetailBean(source);
        }

        @Override
        public OrderDetailBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; no entries are created
            // here.
            return new OrderDetailBean[size];
        }
    };
}
