/*
 * Holds one record of a Long id and seven String fields: line_qn, line_qw, four fields whose names
 * extend those two, and line_total. All values stay Strings with no parsing, validation or derived
 * value, so line_total is stored as given and not computed from the other fields. The class has
 * only plain getters, setters and two constructors.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

public class home_line {

    private Long id;
    private String line_qn;
    private String line_qw;
    private String line_qnone;
    private String line_qntwo;
    private String line_qwone;
    private String line_qwtwo;
    private String line_total;

    public String getLine_total() {
        return line_total;
    }

    public void setLine_total(String line_total) {
        this.line_total = line_total;
    }

    public String getLine_qwtwo() {
        return line_qwtwo;
    }

    public void setLine_qwtwo(String line_qwtwo) {
        this.line_qwtwo = line_qwtwo;
    }

    public String getLine_qwone() {
        return line_qwone;
    }

    public void setLine_qwone(String line_qwone) {
        this.line_qwone = line_qwone;
    }

    public String getLine_qntwo() {
        return line_qntwo;
    }

    public void setLine_qntwo(String line_qntwo) {
        this.line_qntwo = line_qntwo;
    }

    public String getLine_qnone() {
        return line_qnone;
    }

    public void setLine_qnone(String line_qnone) {
        this.line_qnone = line_qnone;
    }

    public String getLine_qw() {
        return line_qw;
    }

    public void setLine_qw(String line_qw) {
        this.line_qw = line_qw;
    }

    public String getLine_qn() {
        return line_qn;
    }

    public void setLine_qn(String line_qn) {
        this.line_qn = line_qn;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Copies each argument into the same-named field, in the order the fields are declared. Seven
     * arguments are Strings, so a swapped pair compiles without any error.
     */
    public home_line(Long id, String line_qn, String line_qw, String line_qnone, String line_qntwo, String line_qwone, String line_qwtwo, String line_total) {
        this.id = id;
        this.line_qn = line_qn;
        this.line_qw = line_qw;
        this.line_qnone = line_qnone;
        this.line_qntwo = line_qntwo;
        this.line_qwone = line_qwone;
        this.line_qwtwo = line_qwtwo;
        this.line_total = line_total;
    }

    /**
     * Leaves all fields null so the record can be filled through the setters.
     */
    public home_line() {
    }


}
