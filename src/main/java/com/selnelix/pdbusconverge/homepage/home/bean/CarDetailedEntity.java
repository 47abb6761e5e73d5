/*
 * Holds one vehicle's detailed record as 27 String properties. Each property has a plain
 * getter/setter pair with no checks or conversion, so a getter returns exactly what was last set,
 * or null if nothing was. There is no constructor beyond Java's implicit no-arg one, and no
 * validation or rule linking fields, so an instance can be filled field by field in any order.
 * toString builds a one-line text dump of the stored values.
 */
package com.selnelix.pdbusconverge.homepage.home.bean;

public class CarDetailedEntity {

    /**
     * Every field is a String, including ones whose names suggest numbers or flags, such as
     * car_seat_num, car_long or has_safe_belt. Any parsing into numbers or booleans is left to the
     * caller, and a malformed value is stored and returned unchanged.
     */
    private String useunit;
    private String id;
    private String fgsmc;
    private String line;
    private String industry_id;
    private String platenumber;
    private String brevitycode;
    private String clzbh;
    private String vin_code;
    private String plate_color;
    private String manufacturer;
    private String cx;
    /**
     * Kept as raw text with no date format enforced, so whatever string is set comes back as-is
     * and no ordering by time is possible without parsing it first.
     */
    private String drive_card_start_time;
    private String car_seat_num;
    private String car_type;
    private String discarded;
    private String ticket_files;
    private String sell_ticket_type;
    private String has_safe_belt;
    private String emissionstandard;
    private String engine_position;
    private String energy_type;
    private String fueltype;
    /**
     * The three dimension fields carry no unit or numeric type here. Sorting them as strings
     * disagrees with numeric order: "12000" sorts before "9000" because '1' is less than '9'.
     */
    private String car_long;
    private String car_width;
    private String car_height;
    /**
     * Declared last but accessed first below. It is the one field that does not appear in the
     * toString output.
     */
    private String carimg;

    /**
     * Returns null until setCarimg is called, as every getter in this class does. Callers that
     * display these values must handle null themselves.
     */
    public String getCarimg() {
        return carimg;
    }

    public void setCarimg(String carimg) {
        this.carimg = carimg;
    }

    public String getUseunit() {
        return useunit;
    }

    public void setUseunit(String useunit) {
        this.useunit = useunit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFgsmc() {
        return fgsmc;
    }

    public void setFgsmc(String fgsmc) {
        this.fgsmc = fgsmc;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    /**
     * Getter names keep the field's underscore, so JavaBeans-style introspection derives the
     * property name industry_id from this getter, the same text as the field.
     */
    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getBrevitycode() {
        return brevitycode;
    }

    public void setBrevitycode(String brevitycode) {
        this.brevitycode = brevitycode;
    }

    public String getClzbh() {
        return clzbh;
    }

    public void setClzbh(String clzbh) {
        this.clzbh = clzbh;
    }

    public String getVin_code() {
        return vin_code;
    }

    public void setVin_code(String vin_code) {
        this.vin_code = vin_code;
    }

    public String getPlate_color() {
        return plate_color;
    }

    public void setPlate_color(String plate_color) {
        this.plate_color = plate_color;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getCx() {
        return cx;
    }

    public void setCx(String cx) {
        this.cx = cx;
    }

    public String getDrive_card_start_time() {
        return drive_card_start_time;
    }

    public void setDrive_card_start_time(String drive_card_start_time) {
        this.drive_card_start_time = drive_card_start_time;
    }

    /**
     * Returns the count as text. A caller needing a number must parse it and deal with a null or
     * non-numeric value, since the setter accepts any string.
     */
    public String getCar_seat_num() {
        return car_seat_num;
    }

    public void setCar_seat_num(String car_seat_num) {
        this.car_seat_num = car_seat_num;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    /**
     * There is no boolean view of this value, so any check must compare the stored string itself,
     * and null is possible when it was never set.
     */
    public String getDiscarded() {
        return discarded;
    }

    public void setDiscarded(String discarded) {
        this.discarded = discarded;
    }

    public String getTicket_files() {
        return ticket_files;
    }

    public void setTicket_files(String ticket_files) {
        this.ticket_files = ticket_files;
    }

    public String getSell_ticket_type() {
        return sell_ticket_type;
    }

    public void setSell_ticket_type(String sell_ticket_type) {
        this.sell_ticket_type = sell_ticket_type;
    }

    /**
     * Like discarded, this flag is stored as free text, and the class does not restrict it to a
     * fixed set of values.
     */
    public String getHas_safe_belt() {
        return has_safe_belt;
    }

    public void setHas_safe_belt(String has_safe_belt) {
        this.has_safe_belt = has_safe_belt;
    }

    public String getEmissionstandard() {
        return emissionstandard;
    }

    public void setEmissionstandard(String emissionstandard) {
        this.emissionstandard = emissionstandard;
    }

    public String getEngine_position() {
        return engine_position;
    }

    public void setEngine_position(String engine_position) {
        this.engine_position = engine_position;
    }

    public String getEnergy_type() {
        return energy_type;
    }

    public void setEnergy_type(String energy_type) {
        this.energy_type = energy_type;
    }

    public String getFueltype() {
        return fueltype;
    }

    public void setFueltype(String fueltype) {
        this.fueltype = fueltype;
    }

    public String getCar_long() {
        return car_long;
    }

    public void setCar_long(String car_long) {
        this.car_long = car_long;
    }

    public String getCar_width() {
        return car_width;
    }

    public void setCar_width(String car_width) {
        this.car_width = car_width;
    }

    public String getCar_height() {
        return car_height;
    }

    public void setCar_height(String car_height) {
        this.car_height = car_height;
    }

    /**
     * Concatenates 26 fields in declaration order, each wrapped in single quotes. A null field
     * prints as the text null, so an empty instance yields useunit='null', id='null' and so on
     * through car_height.
     */
    @Override
    public String toString() {
        return "CarDetailedEntity{" +
                "useunit='" + useunit + '\'' +
                ", id='" + id + '\'' +
                ", fgsmc='" + fgsmc + '\'' +
                ", line='" + line + '\'' +
                ", industry_id='" + industry_id + '\'' +
                ", platenumber='" + platenumber + '\'' +
                ", brevitycode='" + brevitycode + '\'' +
                ", clzbh='" + clzbh + '\'' +
                ", vin_code='" + vin_code + '\'' +
                ", plate_color='" + plate_color + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", cx='" + cx + '\'' +
                ", drive_card_start_time='" + drive_card_start_time + '\'' +
                ", car_seat_num='" + car_seat_num + '\'' +
                ", car_type='" + car_type + '\'' +
                ", discarded='" + discarded + '\'' +
                ", ticket_files='" + ticket_files + '\'' +
                ", sell_ticket_type='" + sell_ticket_type + '\'' +
                ", has_safe_belt='" + has_safe_belt + '\'' +
                ", emissionstandard='" + emissionstandard + '\'' +
                ", engine_position='" + engine_position + '\'' +
                ", energy_type='" + energy_type + '\'' +
                ", fueltype='" + fueltype + '\'' +
                ", car_long='" + car_long + '\'' +
                ", car_width='" + car_width + '\'' +
                ", car_height='" + car_height + '\'' +
                '}';
    }
}
