/*
 * Holds one employee's personnel record as 31 string fields, filled either through the no-argument
 * constructor and setters or in one call through the all-arguments constructor. The class is
 * Serializable and every field is a String, so Java serialization can write an instance with all
 * its fields. No value is parsed, checked or derived from another: dates, age and status stay text
 * in whatever form was supplied. Getters return null for anything never set. toString prints every
 * field.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

import java.io.Serializable;

/**
 * 人员个人信息
 *
 */
public class  People implements Serializable {


    /**
     * All 31 fields default to null; this declaration order is also the parameter order of the
     * all-arguments constructor and the print order of toString.
     */
    private String idcardid;  //身份证号
    private String birthday;  //出生日期
    /**
     * This field, the uncommented ones and those named hrms_userfield_N are stored and returned
     * exactly like the rest; this class attaches no meaning to them.
     */
    private String startwordtime;
    private String code;   //代码
    private String hrms_userfield_45;
    private String hrms_userfield_47;
    private String positname;  //职务名称
    private String entergroupdate;  //入集团日期
    private String nationname;     //国籍
    private String em_id;  //雇员ID
    private String inposittype;
    private String hrms_userfield_3;
    private String nativeplace;  //籍贯
    private String enterdeptdate;  //入部门日期(工龄日期)
    private String fname;   // 性别
    private String enterdate;  //入本单位日期
    private String unitfullname;  //单位全名
    private String mobile;  //电话
    private String politicsstatus;  //政治面貌
    private String inpositiondate;  //转正日期
    private String emptypecls;
    private String marridstatus;  //婚姻状况
    private String contractdate;  //合同开始日期
    private String companyname;  //公司名称
    private String departmentname;  //部门名称
    /**
     * fname and sextype are set separately, and nothing here keeps them in step.
     */
    private String sextype;
    private String hrms_userfield_41;
    private String employeename;  //雇员姓名
    /**
     * Stored independently of birthday; setBirthday leaves age unchanged, so the two can disagree
     * unless the caller updates both.
     */
    private String age;   //年龄
    private String status;  //在职状态
    private String hrms_userfield_40;


    /**
     * Leaves every field null; callers then fill only the fields they need through setters, so
     * partly filled records are normal and any getter may return null.
     */
    public People() {
    }

    /**
     * All parameters are String and purely positional, assigned in declaration order, so swapping
     * two arguments still compiles and stores each value in the other's field; for example,
     * passing mobile where unitfullname is expected puts the phone number into unitfullname.
     * Adding a field means adding a parameter at the matching position and updating every caller.
     */
    public People(String idcardid, String birthday, String startwordtime, String code, String hrms_userfield_45, String hrms_userfield_47, String positname, String entergroupdate, String nationname, String em_id, String inposittype, String hrms_userfield_3, String nativeplace, String enterdeptdate, String fname, String enterdate, String unitfullname, String mobile, String politicsstatus, String inpositiondate, String emptypecls, String marridstatus, String contractdate, String companyname, String departmentname, String sextype, String hrms_userfield_41, String employeename, String age, String status, String hrms_userfield_40) {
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
    }

    /**
     * The getters and setters below do not follow declaration order (getEnterdeptdate comes right
     * after getIdcardid), so look members up by name rather than position.
     */
    public String getIdcardid() {
        return idcardid;
    }

    public void setIdcardid(String idcardid) {
        this.idcardid = idcardid;
    }

    public String getEnterdeptdate() {
        return enterdeptdate;
    }

    public void setEnterdeptdate(String enterdeptdate) {
        this.enterdeptdate = enterdeptdate;
    }

    /**
     * Returns the stored text untouched; any date format comes from whoever set it, and an unset
     * value is null, not "" as in LineListEntity.
     */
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
     * em_id and code are separate fields; this class neither relates nor checks them.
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

    /**
     * Free text with no set of allowed values enforced, so comparisons must match the exact string
     * the source supplied.
     */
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
     * Prints all 31 fields in declaration order, each quoted, so an unset field appears as 'null'
     * and every stored value appears unchanged.
     */
    @Override
    public String toString() {
        return "People{" +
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
                '}';
    }
}
