/*
 * Holds one record of a Long id and seven String fields, with no derived values and no checks on
 * what is stored.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

public class home_zb {
    /**
     * These fields have no access modifier, so any class in this package can read or change them
     * directly without the setters. From outside the package, the getters and setters are the only
     * way in.
     */
    Long id;
    String gfdbl;
    String crglzxl;
    String szfczdl;
    String yylczxl;
    String dgdbl;
    String ccl;
    String bczxl;

    public String getBczxl() {
        return bczxl;
    }

    public void setBczxl(String bczxl) {
        this.bczxl = bczxl;
    }

    public String getCcl() {
        return ccl;
    }

    public void setCcl(String ccl) {
        this.ccl = ccl;
    }

    public String getDgdbl() {
        return dgdbl;
    }

    public void setDgdbl(String dgdbl) {
        this.dgdbl = dgdbl;
    }

    public String getYylczxl() {
        return yylczxl;
    }

    public void setYylczxl(String yylczxl) {
        this.yylczxl = yylczxl;
    }

    public String getSzfczdl() {
        return szfczdl;
    }

    public void setSzfczdl(String szfczdl) {
        this.szfczdl = szfczdl;
    }

    public String getCrglzxl() {
        return crglzxl;
    }

    public void setCrglzxl(String crglzxl) {
        this.crglzxl = crglzxl;
    }

    public String getGfdbl() {
        return gfdbl;
    }

    public void setGfdbl(String gfdbl) {
        this.gfdbl = gfdbl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Assigns every argument to its same-named field, with the argument order matching the field
     * declarations.
     */
    public home_zb(Long id, String gfdbl, String crglzxl, String szfczdl, String yylczxl, String dgdbl, String ccl, String bczxl) {
        this.id = id;
        this.gfdbl = gfdbl;
        this.crglzxl = crglzxl;
        this.szfczdl = szfczdl;
        this.yylczxl = yylczxl;
        this.dgdbl = dgdbl;
        this.ccl = ccl;
        this.bczxl = bczxl;
    }

    /**
     * Leaves every field null until setters or same-package code fill it.
     */
    public home_zb() {
    }

}
