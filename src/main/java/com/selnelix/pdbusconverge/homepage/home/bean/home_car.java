/*
 * Holds one record of eight values: a Long id and seven String fields, car_total among them. Every
 * value, totals included, is kept as a String, so any arithmetic needs parsing by the caller.
 * Nothing here checks or converts input, and null is accepted for every field.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

public class home_car {

    private Long id;
    private String car_yucl;
    private String car_cyc;
    private String car_fyycl;
    private String car_hd;
    private String car_bfcl;
    private String car_dc;
    private String car_total;

    public String getCar_total() {
        return car_total;
    }

    public void setCar_total(String car_total) {
        this.car_total = car_total;
    }

    public String getCar_dc() {
        return car_dc;
    }

    public void setCar_dc(String car_dc) {
        this.car_dc = car_dc;
    }

    public String getCar_bfcl() {
        return car_bfcl;
    }

    public void setCar_bfcl(String car_bfcl) {
        this.car_bfcl = car_bfcl;
    }

    public String getCar_hd() {
        return car_hd;
    }

    public void setCar_hd(String car_hd) {
        this.car_hd = car_hd;
    }

    public String getCar_fyycl() {
        return car_fyycl;
    }

    public void setCar_fyycl(String car_fyycl) {
        this.car_fyycl = car_fyycl;
    }

    public String getCar_cyc() {
        return car_cyc;
    }

    public void setCar_cyc(String car_cyc) {
        this.car_cyc = car_cyc;
    }

    public String getCar_yucl() {
        return car_yucl;
    }

    public void setCar_yucl(String car_yucl) {
        this.car_yucl = car_yucl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument to the field of the same name. The seven String arguments share one
     * type, so swapping two of them compiles but stores the values in the wrong fields.
     */
    public home_car(Long id, String car_yucl, String car_cyc, String car_fyycl, String car_hd, String car_bfcl, String car_dc, String car_total) {
        this.id = id;
        this.car_yucl = car_yucl;
        this.car_cyc = car_cyc;
        this.car_fyycl = car_fyycl;
        this.car_hd = car_hd;
        this.car_bfcl = car_bfcl;
        this.car_dc = car_dc;
        this.car_total = car_total;
    }

    /**
     * Leaves every field null, for callers that fill the record through the setters.
     */
    public home_car() {
    }
}
