/*
 * Holds one record of a Long id, the String fields Data and TAG, and seven String fields prefixed
 * p_, including p_totle. Every value is a String stored as given. No field is derived from
 * another, so p_totle is not summed from the rest here.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

public class home_people {

    private Long id;
    /**
     * Data and TAG start with capitals, unlike the other fields, yet their accessors are
     * getData/setData and getTAG/setTAG.
     */
    private String Data;
    private String TAG;
    private String p_totle;
    private String p_jsy;
    private String p_ddy;
    private String p_gly;
    private String p_spy;
    private String p_xlg;
    private String p_fwry;

    public String getP_fwry() {
        return p_fwry;
    }

    public void setP_fwry(String p_fwry) {
        this.p_fwry = p_fwry;
    }

    public String getP_xlg() {
        return p_xlg;
    }

    public void setP_xlg(String p_xlg) {
        this.p_xlg = p_xlg;
    }

    public String getP_spy() {
        return p_spy;
    }

    public void setP_spy(String p_spy) {
        this.p_spy = p_spy;
    }

    public String getP_gly() {
        return p_gly;
    }

    public void setP_gly(String p_gly) {
        this.p_gly = p_gly;
    }

    public String getP_ddy() {
        return p_ddy;
    }

    public void setP_ddy(String p_ddy) {
        this.p_ddy = p_ddy;
    }

    public String getP_jsy() {
        return p_jsy;
    }

    public void setP_jsy(String p_jsy) {
        this.p_jsy = p_jsy;
    }

    public String getP_totle() {
        return p_totle;
    }

    public void setP_totle(String p_totle) {
        this.p_totle = p_totle;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getData() {
        return Data;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment Data = data needs
     * no this qualifier.
     */
    public void setData(String data) {
        Data = data;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The parameter data fills the field Data; every other argument goes to its same-named field,
     * in declaration order.
     */
    public home_people(Long id, String data, String TAG, String p_totle, String p_jsy, String p_ddy, String p_gly, String p_spy, String p_xlg, String p_fwry) {
        this.id = id;
        Data = data;
        this.TAG = TAG;
        this.p_totle = p_totle;
        this.p_jsy = p_jsy;
        this.p_ddy = p_ddy;
        this.p_gly = p_gly;
        this.p_spy = p_spy;
        this.p_xlg = p_xlg;
        this.p_fwry = p_fwry;
    }

    public home_people() {
    }
}
