/*
 * One shop in the car sale search, with text fields for display and coordinates for the map.
 */
package com.fendatix.p2p.bean;

/**
 * 爱车出售：一家门店
 */
public class SaleSearchBean {
    private String title;
    private String serviceTime;
    private String address;
    /**
     * Distance is given as text, apart from the lat and lon doubles, so it is shown as received
     * rather than computed.
     */
    private String distance;
    private String pic;
    private String telephone;
    /**
     * Coordinates as doubles; 0 when absent.
     */
    private double lat;
    private double lon;

    public String getTitle() {
        return title;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getPic() {
        return pic;
    }

    public String getTelephone() {
        return telephone;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
