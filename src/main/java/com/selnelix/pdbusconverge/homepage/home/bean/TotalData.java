/*
 * Holds one row of a home-page group as up to three label and value pairs, all strings. A pair
 * that is never set stays null, so readers must handle unused slots.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

/**
 * 首页分组的一行：最多三对标签和数值
 */
public class TotalData {

    private String key1;    //标签1
    private String value1;  //数值1
    /**
     * Pairs 2 and 3 follow pair 1: keyN labels valueN.
     */
    private String key2;
    private String value2;
    private String key3;
    private String value3;

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getKey3() {
        return key3;
    }

    public void setKey3(String key3) {
        this.key3 = key3;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }
}
