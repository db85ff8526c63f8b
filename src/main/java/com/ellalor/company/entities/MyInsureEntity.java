/*
 * Holds a vehicle's insurance and maintenance details as strings with getters and setters:
 * business and compulsory start and end dates, businessName, insurance_type, risk, start_time,
 * end_time, carType and several mileage figures. equals and hashCode both cover all fourteen
 * fields in the same order, so instances act as values in hash collections. Every figure is a
 * string, so comparison is textual and "10" differs from "10.0".
 */
package com.ellalor.company.entities;

public class MyInsureEntity {
    /**
     * The business and compulsory date pairs are separate from start_time and end_time. Nothing
     * here derives one pair from another or checks that a start comes before its end.
     */
    private String businessEnddate;
    private String businessName;
    private String businessStartdate;
    private String compulsoryEnddate;
    private String compulsoryStartdate;
    /**
     * Stored as free text; no allowed set of values is enforced for insurance_type or risk.
     */
    private String insurance_type;
    private String risk;
    private String start_time;
    private String end_time;
    /**
     * Like the other mileage figures, this is text, so arithmetic on it needs parsing first, and
     * the caller must handle a null or non-numeric value.
     */
    private String current_mileage;

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * Declared between its accessors rather than with the other fields; it still takes part in
     * equals and hashCode.
     */
    private String carType;

    public String getHistoryMileage() {
        return historyMileage;
    }

    public void setHistoryMileage(String historyMileage) {
        this.historyMileage = historyMileage;
    }

    public String getMaintainPeriod() {
        return maintainPeriod;
    }

    public void setMaintainPeriod(String maintainPeriod) {
        this.maintainPeriod = maintainPeriod;
    }

    public String getRemianMiles() {
        return remianMiles;
    }

    public void setRemianMiles(String remianMiles) {
        this.remianMiles = remianMiles;
    }

    /**
     * These three are independent strings; the class does not compute remianMiles from
     * historyMileage, maintainPeriod or current_mileage.
     */
    private String historyMileage; //历史万公里
    private String maintainPeriod; // 保养周期
    private String remianMiles; // 剩余公里数

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessEnddate() {
        return businessEnddate;
    }

    public void setBusinessEnddate(String businessEnddate) {
        this.businessEnddate = businessEnddate;
    }

    public String getBusinessStartdate() {
        return businessStartdate;
    }

    public void setBusinessStartdate(String businessStartdate) {
        this.businessStartdate = businessStartdate;
    }

    public String getCompulsoryEnddate() {
        return compulsoryEnddate;
    }

    public void setCompulsoryEnddate(String compulsoryEnddate) {
        this.compulsoryEnddate = compulsoryEnddate;
    }

    public String getCompulsoryStartdate() {
        return compulsoryStartdate;
    }

    public void setCompulsoryStartdate(String compulsoryStartdate) {
        this.compulsoryStartdate = compulsoryStartdate;
    }

    public String getInsurance_type() {
        return insurance_type;
    }

    public void setInsurance_type(String insurance_type) {
        this.insurance_type = insurance_type;
    }

    public String getRisk() {
        return risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCurrent_mileage() {
        return current_mileage;
    }

    public void setCurrent_mileage(String current_mileage) {
        this.current_mileage = current_mileage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class test rejects subclasses, so equality stays symmetric even if a subclass
        // adds fields.
        if (o == null || getClass() != o.getClass()) return false;

        MyInsureEntity that = (MyInsureEntity) o;

        // Each check counts two nulls as equal and a null against a non-null as unequal. The first
        // mismatch returns false without checking the remaining fields.
        if (insurance_type != null ? !insurance_type.equals(that.insurance_type) : that.insurance_type != null)
            return false;
        if (risk != null ? !risk.equals(that.risk) : that.risk != null) return false;
        if (start_time != null ? !start_time.equals(that.start_time) : that.start_time != null)
            return false;
        if (end_time != null ? !end_time.equals(that.end_time) : that.end_time != null)
            return false;
        if (businessEnddate != null ? !businessEnddate.equals(that.businessEnddate) : that.businessEnddate != null)
            return false;
        if (businessStartdate != null ? !businessStartdate.equals(that.businessStartdate) : that.businessStartdate != null)
            return false;
        if (compulsoryEnddate != null ? !compulsoryEnddate.equals(that.compulsoryEnddate) : that.compulsoryEnddate != null)
            return false;
        if (compulsoryStartdate != null ? !compulsoryStartdate.equals(that.compulsoryStartdate) : that.compulsoryStartdate != null)
            return false;
        if (businessName != null ? !businessName.equals(that.businessName) : that.businessName != null)
            return false;
        if (carType != null ? !carType.equals(that.carType) : that.carType != null)
            return false;
        if (current_mileage != null ? !current_mileage.equals(that.current_mileage) : that.current_mileage != null)
            return false;
        if (historyMileage != null ? !historyMileage.equals(that.historyMileage) : that.historyMileage != null)
            return false;
        if (maintainPeriod != null ? !maintainPeriod.equals(that.maintainPeriod) : that.maintainPeriod != null)
            return false;
        return remianMiles != null ? remianMiles.equals(that.remianMiles) : that.remianMiles == null;

    }

    @Override
    public int hashCode() {
        // Starts from the first field's hash and multiplies by 31 before adding each next field,
        // with null counting as 0. With every field null the result is 0. With only remianMiles =
        // "5" it is "5".hashCode() = 53, and with only maintainPeriod = "5" it is 53 × 31 = 1643.
        int result = insurance_type != null ? insurance_type.hashCode() : 0;
        result = 31 * result + (risk != null ? risk.hashCode() : 0);
        result = 31 * result + (start_time != null ? start_time.hashCode() : 0);
        result = 31 * result + (end_time != null ? end_time.hashCode() : 0);
        result = 31 * result + (businessEnddate != null ? businessEnddate.hashCode() : 0);
        result = 31 * result + (businessStartdate != null ? businessStartdate.hashCode() : 0);
        result = 31 * result + (compulsoryEnddate != null ? compulsoryEnddate.hashCode() : 0);
        result = 31 * result + (compulsoryStartdate != null ? compulsoryStartdate.hashCode() : 0);
        result = 31 * result + (businessName != null ? businessName.hashCode() : 0);
        result = 31 * result + (carType != null ? carType.hashCode() : 0);
        result = 31 * result + (current_mileage != null ? current_mileage.hashCode() : 0);
        result = 31 * result + (historyMileage != null ? historyMileage.hashCode() : 0);
        result = 31 * result + (maintainPeriod != null ? maintainPeriod.hashCode() : 0);
        result = 31 * result + (remianMiles != null ? remianMiles.hashCode() : 0);
        return result;
    }
}
