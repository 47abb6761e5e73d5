/*
 * Holds a shorter vehicle record of ten String properties with getter/setter pairs. Nine getters
 * turn a null field into an empty string, so callers can put the value straight into text without
 * a null check. getCar_long passes null through instead. toString reads the fields directly, so it
 * still shows null where a getter would return an empty string.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

public class CarListEntity {

    private String fueltype;
    private String line;
    private String fgsmc;
    private String manufacturer;
    private String car_long;
    private String id;
    private String autoage;
    private String clzbh;
    private String platenumber;
    private String districtunit;

    /**
     * Null is replaced only on read. The setter stores null as given, so the field itself can
     * still be null.
     */
    public String getDistrictunit() {
        return districtunit==null?"":districtunit;
    }

    public void setDistrictunit(String districtunit) {
        this.districtunit = districtunit;
    }

    public String getFueltype() {
        return fueltype==null?"":fueltype;
    }

    public void setFueltype(String fueltype) {
        this.fueltype = fueltype;
    }

    public String getLine() {
        return line==null?"":line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getFgsmc() {
        return fgsmc==null?"":fgsmc;
    }

    public void setFgsmc(String fgsmc) {
        this.fgsmc = fgsmc;
    }

    public String getManufacturer() {
        return manufacturer==null?"":manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * Unlike every other getter here, this one does no null-to-empty substitution. An unset
     * car_long comes back as null, so callers must check it before calling methods on it.
     */
    public String getCar_long() {
        return car_long;
    }

    public void setCar_long(String car_long) {
        this.car_long = car_long;
    }

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAutoage() {
        return autoage==null?"":autoage;
    }

    public void setAutoage(String autoage) {
        this.autoage = autoage;
    }

    public String getClzbh() {
        return clzbh==null?"":clzbh;
    }

    public void setClzbh(String clzbh) {
        this.clzbh = clzbh;
    }

    public String getPlatenumber() {
        return platenumber==null?"":platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    @Override
    public String toString() {
        // Uses the raw fields, not the getters. After new CarListEntity() with only setId("7"),
        // getLine() returns "" but this method prints line='null'.
        return "CarListEntity{" +
                "fueltype='" + fueltype + '\'' +
                ", line='" + line + '\'' +
                ", fgsmc='" + fgsmc + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", car_long='" + car_long + '\'' +
                ", id='" + id + '\'' +
                ", autoage='" + autoage + '\'' +
                ", clzbh='" + clzbh + '\'' +
                ", platenumber='" + platenumber + '\'' +
                ", districtunit='" + districtunit + '\'' +
                '}';
    }

}
