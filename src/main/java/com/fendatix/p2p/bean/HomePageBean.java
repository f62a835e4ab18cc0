/*
 * Plain mutable holder of home-page state for one car and order: several ids, the colorType,
 * status and chargeState ints, longitude and latitude, the VIN and carNumber strings, litterPower
 * and currentLife, door values and three flags. It has no logic, only accessors. Unlike the
 * Parcelable beans beside it, it implements neither Parcelable nor Serializable, so it cannot be
 * placed in a Parcel as it stands.
 */
package com.fendatix.p2p.bean;

public class HomePageBean {

    private int status;
    private int orderId;
    private int cecCarId;
    private int ppCarId;
    /**
     * The field keeps the "is" prefix, while the accessor pair isOptAC/setOptAC names the property
     * optAC, so a mapper that binds by field and one that binds by accessor would expect different
     * keys.
     */
    private boolean isOptAC;
    private int colorType;
    private boolean isLongRental;
    /**
     * Coordinates default to 0.0, so an unset position reads as the point 0,0 rather than as
     * missing.
     */
    private double lon;
    private double lat;
    private String vin;
    private int litterPower;
    private double currentLife;
    private int chargeState;
    private String carNumber;

    /**
     * Door values are plain ints defaulting to 0; nothing in this class restricts their range.
     */
    private int leftDoor;
    private int rightDoor;
    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getCecCarId() {
        return cecCarId;
    }

    public void setCecCarId(int cecCarId) {
        this.cecCarId = cecCarId;
    }

    public int getPpCarId() {
        return ppCarId;
    }

    public void setPpCarId(int ppCarId) {
        this.ppCarId = ppCarId;
    }

    public boolean isOptAC() {
        return isOptAC;
    }

    public void setOptAC(boolean optAC) {
        isOptAC = optAC;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getLitterPower() {
        return litterPower;
    }

    public void setLitterPower(int litterPower) {
        this.litterPower = litterPower;
    }

    public double getCurrentLife() {
        return currentLife;
    }

    public void setCurrentLife(double currentLife) {
        this.currentLife = currentLife;
    }

    public int getChargeState() {
        return chargeState;
    }

    public void setChargeState(int chargeState) {
        this.chargeState = chargeState;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public int getLeftDoor() {
        return leftDoor;
    }

    public void setLeftDoor(int leftDoor) {
        this.leftDoor = leftDoor;
    }

    public int getRightDoor() {
        return rightDoor;
    }

    public void setRightDoor(int rightDoor) {
        this.rightDoor = rightDoor;
    }

    public boolean isLongRental() {
        return isLongRental;
    }

    public void setLongRental(boolean longRental) {
        isLongRental = longRental;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Reads a field declared at the end of the class, which Java permits because method bodies may
     * refer to fields declared later.
     */
    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    /**
     * Declared after its accessors but still an ordinary instance field that defaults to false.
     */
    private boolean isHidden;
}
