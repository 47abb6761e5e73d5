/*
 * Carries one real-time stop's id and name as plain strings, with no checks or conversion.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

/**
 * 实时公交的一个站点
 */
public class RealbuszdMessageEntity {

    private String zdid;    //站点id
    private String zdname;  //站点名称

    public String getZdid() {
        return zdid;
    }

    public void setZdid(String zdid) {
        this.zdid = zdid;
    }

    public String getZdname() {
        return zdname;
    }

    public void setZdname(String zdname) {
        this.zdname = zdname;
    }
}
