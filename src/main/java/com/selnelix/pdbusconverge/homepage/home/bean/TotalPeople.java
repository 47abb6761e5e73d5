/*
 * Pairs a post name with a head count, plus a positnameType value, as three strings for a per-post
 * staff tally; toString prints all three quoted.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

/**
 * 岗位人员统计
 *
 */
public class TotalPeople {

    private String positname;   //岗位名称
    private String peoplenum;   //人员数量
    private String positnameType;

    public String getPositname() {
        return positname;
    }

    public void setPositname(String positname) {
        this.positname = positname;
    }

    public String getPositnameType() {
        return positnameType;
    }

    public void setPositnameType(String positnameType) {
        this.positnameType = positnameType;
    }

    /**
     * The count is text, so adding tallies needs Integer.parseInt first; an unset count returns
     * null, which that call rejects with a NumberFormatException.
     */
    public String getPeoplenum() {
        return peoplenum;
    }

    public void setPeoplenum(String peoplenum) {
        this.peoplenum = peoplenum;
    }

    @Override
    public String toString() {
        return "TotalPeople{" +
                "positname='" + positname + '\'' +
                ", peoplenum='" + peoplenum + '\'' +
                ", positnameType='" + positnameType + '\'' +
                '}';
    }
}
