/*
 * Carries one employee's personnel record as 33 String properties. The record can be built empty
 * and filled through setters, or all at once through the positional constructor. Getters return
 * the stored value unchanged, so an unset field reads as null. The class implements Serializable,
 * and because every field is a String, default Java serialization writes all 33 values without
 * custom handling. toString prints every field in declaration order.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

import java.io.Serializable;

/**
 * Default serialization works here only because all fields are serializable. Adding a field of a
 * type that is not Serializable would make serializing an instance throw.
 */
public class DetailPeople implements Serializable {

    /**
     * Field order matters. The all-arguments constructor takes its parameters in exactly this
     * order, and toString prints in it too, so moving or inserting a field means updating both.
     */
    private String idcardid;
    private String birthday;
    private String startwordtime;
    private String code;
    /**
     * The numbered hrms_userfield fields (3, 40, 41, 45 and 47) are stored and returned as opaque
     * text. Nothing in this class interprets them or relates them to each other.
     */
    private String hrms_userfield_45;
    private String hrms_userfield_47;
    private String positname;
    private String entergroupdate;
    private String nationname;
    private String em_id;
    private String inposittype;
    private String hrms_userfield_3;
    private String nativeplace;
    private String enterdeptdate;
    private String fname;
    private String enterdate;
    private String unitfullname;
    private String telphone;
    private String mobile;
    private String politicsstatus;
    private String inpositiondate;
    private String emptypecls;
    private String marridstatus;
    private String contractdate;
    private String companyname;
    private String departmentname;
    private String sextype;
    private String hrms_userfield_41;
    private String employeename;
    /**
     * age is kept as its own String alongside birthday. The class does not derive one from the
     * other, so the two can disagree if set separately.
     */
    private String age;
    private String status;
    private String hrms_userfield_40;
    private String empimg;

    /**
     * Leaves all 33 fields null, for code that creates the record first and fills it through
     * setters afterwards.
     */
    public DetailPeople() {
    }

    /**
     * Assigns each argument to the field of the same name, one to one. Because all 33 parameters
     * are String, the compiler cannot catch two swapped arguments. Passing the mobile value in the
     * telphone slot compiles and silently stores each value in the other's field. Null arguments
     * are stored as null.
     */
    public DetailPeople(String idcardid, String birthday, String startwordtime, String code, String hrms_userfield_45, String hrms_userfield_47, String positname, String entergroupdate, String nationname, String em_id, String inposittype, String hrms_userfield_3, String nativeplace, String enterdeptdate, String fname, String enterdate, String unitfullname, String telphone, String mobile, String politicsstatus, String inpositiondate, String emptypecls, String marridstatus, String contractdate, String companyname, String departmentname, String sextype, String hrms_userfield_41, String employeename, String age, String status, String hrms_userfield_40, String empimg) {
        this.idcardid = idcardid;
        this.birthday = birthday;
        this.startwordtime = startwordtime;
        this.code = code;
        this.hrms_userfield_45 = hrms_userfield_45;
        this.hrms_userfield_47 = hrms_userfield_47;
        this.positname = positname;
        this.entergroupdate = entergroupdate;
        this.nationname = nationname;
        this.em_id = em_id;
        this.inposittype = inposittype;
        this.hrms_userfield_3 = hrms_userfield_3;
        this.nativeplace = nativeplace;
        this.enterdeptdate = enterdeptdate;
        this.fname = fname;
        this.enterdate = enterdate;
        this.unitfullname = unitfullname;
        this.telphone = telphone;
        this.mobile = mobile;
        this.politicsstatus = politicsstatus;
        this.inpositiondate = inpositiondate;
        this.emptypecls = emptypecls;
        this.marridstatus = marridstatus;
        this.contractdate = contractdate;
        this.companyname = companyname;
        this.departmentname = departmentname;
        this.sextype = sextype;
        this.hrms_userfield_41 = hrms_userfield_41;
        this.employeename = employeename;
        this.age = age;
        this.status = status;
        this.hrms_userfield_40 = hrms_userfield_40;
        this.empimg = empimg;
    }

    /**
     * Returns null when unset, like every getter here. telphone and mobile are independent fields,
     * and neither falls back to the other.
     */
    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getIdcardid() {
        return idcardid;
    }

    public void setIdcardid(String idcardid) {
        this.idcardid = idcardid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getStartwordtime() {
        return startwordtime;
    }

    public void setStartwordtime(String startwordtime) {
        this.startwordtime = startwordtime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHrms_userfield_45() {
        return hrms_userfield_45;
    }

    public void setHrms_userfield_45(String hrms_userfield_45) {
        this.hrms_userfield_45 = hrms_userfield_45;
    }

    public String getHrms_userfield_47() {
        return hrms_userfield_47;
    }

    public void setHrms_userfield_47(String hrms_userfield_47) {
        this.hrms_userfield_47 = hrms_userfield_47;
    }

    public String getPositname() {
        return positname;
    }

    public void setPositname(String positname) {
        this.positname = positname;
    }

    public String getEntergroupdate() {
        return entergroupdate;
    }

    public void setEntergroupdate(String entergroupdate) {
        this.entergroupdate = entergroupdate;
    }

    public String getNationname() {
        return nationname;
    }

    public void setNationname(String nationname) {
        this.nationname = nationname;
    }

    /**
     * The derived bean property name is em_id, matching the field. The getter's suffix starts with
     * one uppercase letter followed by a lowercase letter, so introspection lowercases just that
     * first letter.
     */
    public String getEm_id() {
        return em_id;
    }

    public void setEm_id(String em_id) {
        this.em_id = em_id;
    }

    public String getInposittype() {
        return inposittype;
    }

    public void setInposittype(String inposittype) {
        this.inposittype = inposittype;
    }

    public String getHrms_userfield_3() {
        return hrms_userfield_3;
    }

    public void setHrms_userfield_3(String hrms_userfield_3) {
        this.hrms_userfield_3 = hrms_userfield_3;
    }

    public String getNativeplace() {
        return nativeplace;
    }

    public void setNativeplace(String nativeplace) {
        this.nativeplace = nativeplace;
    }

    public String getEnterdeptdate() {
        return enterdeptdate;
    }

    public void setEnterdeptdate(String enterdeptdate) {
        this.enterdeptdate = enterdeptdate;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getEnterdate() {
        return enterdate;
    }

    public void setEnterdate(String enterdate) {
        this.enterdate = enterdate;
    }

    /**
     * unitfullname, companyname and departmentname are set independently. The class does not build
     * one from the others or check that they agree.
     */
    public String getUnitfullname() {
        return unitfullname;
    }

    public void setUnitfullname(String unitfullname) {
        this.unitfullname = unitfullname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPoliticsstatus() {
        return politicsstatus;
    }

    public void setPoliticsstatus(String politicsstatus) {
        this.politicsstatus = politicsstatus;
    }

    public String getInpositiondate() {
        return inpositiondate;
    }

    public void setInpositiondate(String inpositiondate) {
        this.inpositiondate = inpositiondate;
    }

    public String getEmptypecls() {
        return emptypecls;
    }

    public void setEmptypecls(String emptypecls) {
        this.emptypecls = emptypecls;
    }

    public String getMarridstatus() {
        return marridstatus;
    }

    public void setMarridstatus(String marridstatus) {
        this.marridstatus = marridstatus;
    }

    /**
     * Like every date-like field here, contractdate is plain text with no format check. Comparing
     * two such values needs parsing first, unless every value uses the same fixed-width layout.
     */
    public String getContractdate() {
        return contractdate;
    }

    public void setContractdate(String contractdate) {
        this.contractdate = contractdate;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getDepartmentname() {
        return departmentname;
    }

    public void setDepartmentname(String departmentname) {
        this.departmentname = departmentname;
    }

    public String getSextype() {
        return sextype;
    }

    public void setSextype(String sextype) {
        this.sextype = sextype;
    }

    public String getHrms_userfield_41() {
        return hrms_userfield_41;
    }

    public void setHrms_userfield_41(String hrms_userfield_41) {
        this.hrms_userfield_41 = hrms_userfield_41;
    }

    public String getEmployeename() {
        return employeename;
    }

    public void setEmployeename(String employeename) {
        this.employeename = employeename;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHrms_userfield_40() {
        return hrms_userfield_40;
    }

    public void setHrms_userfield_40(String hrms_userfield_40) {
        this.hrms_userfield_40 = hrms_userfield_40;
    }

    /**
     * Returns the stored string exactly as given. The class does no loading, decoding or checking
     * of what it refers to.
     */
    public String getEmpimg() {
        return empimg;
    }

    public void setEmpimg(String empimg) {
        this.empimg = empimg;
    }

    /**
     * Prints all 33 fields, including idcardid, mobile and telphone, exactly as stored, with null
     * shown as 'null'. Any log line built from this output contains those values.
     */
    @Override
    public String toString() {
        return "DetailPeople{" +
                "idcardid='" + idcardid + '\'' +
                ", birthday='" + birthday + '\'' +
                ", startwordtime='" + startwordtime + '\'' +
                ", code='" + code + '\'' +
                ", hrms_userfield_45='" + hrms_userfield_45 + '\'' +
                ", hrms_userfield_47='" + hrms_userfield_47 + '\'' +
                ", positname='" + positname + '\'' +
                ", entergroupdate='" + entergroupdate + '\'' +
                ", nationname='" + nationname + '\'' +
                ", em_id='" + em_id + '\'' +
                ", inposittype='" + inposittype + '\'' +
                ", hrms_userfield_3='" + hrms_userfield_3 + '\'' +
                ", nativeplace='" + nativeplace + '\'' +
                ", enterdeptdate='" + enterdeptdate + '\'' +
                ", fname='" + fname + '\'' +
                ", enterdate='" + enterdate + '\'' +
                ", unitfullname='" + unitfullname + '\'' +
                ", telphone='" + telphone + '\'' +
                ", mobile='" + mobile + '\'' +
                ", politicsstatus='" + politicsstatus + '\'' +
                ", inpositiondate='" + inpositiondate + '\'' +
                ", emptypecls='" + emptypecls + '\'' +
                ", marridstatus='" + marridstatus + '\'' +
                ", contractdate='" + contractdate + '\'' +
                ", companyname='" + companyname + '\'' +
                ", departmentname='" + departmentname + '\'' +
                ", sextype='" + sextype + '\'' +
                ", hrms_userfield_41='" + hrms_userfield_41 + '\'' +
                ", employeename='" + employeename + '\'' +
                ", age='" + age + '\'' +
                ", status='" + status + '\'' +
                ", hrms_userfield_40='" + hrms_userfield_40 + '\'' +
                ", empimg='" + empimg + '\'' +
                '}';
    }

}
