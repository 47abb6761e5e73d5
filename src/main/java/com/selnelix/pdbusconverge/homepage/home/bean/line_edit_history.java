/*
 * Holds one row of a Long lineid, a String id and five more String fields: xlmc, time, flag,
 * hrms_userfield_3 and unitfullname. time is a plain String, so no date format is parsed or
 * enforced.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

public class line_edit_history {
    /**
     * lineid and id are two distinct identifiers of different types, Long and String, and each has
     * its own accessors. The first three fields match list_line in name and type.
     */
    private Long lineid;
    private String id;
    private String xlmc;
    private String time;
    private String flag;
    private String hrms_userfield_3;
    private String unitfullname;

    public String getUnitfullname() {
        return unitfullname;
    }

    public void setUnitfullname(String unitfullname) {
        this.unitfullname = unitfullname;
    }

    public String getHrms_userfield_3() {
        return hrms_userfield_3;
    }

    public void setHrms_userfield_3(String hrms_userfield_3) {
        this.hrms_userfield_3 = hrms_userfield_3;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getXlmc() {
        return xlmc;
    }

    public void setXlmc(String xlmc) {
        this.xlmc = xlmc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getLineid() {
        return lineid;
    }

    public void setLineid(Long lineid) {
        this.lineid = lineid;
    }

    /**
     * lineid comes before id in the argument list, and both are kept exactly as given.
     */
    public line_edit_history(Long lineid, String id, String xlmc, String time, String flag, String hrms_userfield_3, String unitfullname) {
        this.lineid = lineid;
        this.id = id;
        this.xlmc = xlmc;
        this.time = time;
        this.flag = flag;
        this.hrms_userfield_3 = hrms_userfield_3;
        this.unitfullname = unitfullname;
    }

    public line_edit_history() {
    }

}
