/*
 * Holds a Long lineid, a String id and a String xlmc, the same three fields, in the same order and
 * types, that open line_edit_history, with plain accessors and two constructors.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

public class list_line {
    private Long lineid;
    private String id;
    private String xlmc;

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

    public list_line(Long lineid, String id, String xlmc) {
        this.lineid = lineid;
        this.id = id;
        this.xlmc = xlmc;
    }

    public list_line() {
    }

}
