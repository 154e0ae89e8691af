/*
 * Adds three parent-id strings to BaseItem, each null until its setter runs. The class offers
 * setters for them and no getters.
 */
package tos.govt.model;

/**
 * A union with the division, district and upazila it belongs to.
 */
public class UnionsItem extends BaseItem {
    private String division_id;
    private String district_id;
    private String upozilla_id;

    public void setDivision_id(String division_id) {
        this.division_id = division_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setUpozilla_id(String upozilla_id) {
        this.upozilla_id = upozilla_id;
    }
}
