package com.alrebex.out;

import org.json.JSONObject;

/** What an ad callback tells about the ad: its unit and, once known, its price. */
public class RXAdInfo {
    private final String unitId;
    private double price;

    public RXAdInfo(String unitId) {
        this.unitId = unitId == null ? "" : unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /** The info as JSON, as the bridges hand it to the game. */
    public String getAdInfoString() {
        try {
            return new JSONObject().put("unit_id", unitId).put("price", price).toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    @Override
    public String toString() {
        return getAdInfoString();
    }
}
