/*
 * Plain bean for one coupon: start and end dates as text plus an int status. The dates stay
 * strings, so comparing them or checking expiry needs parsing first.
 */
package com.ellalor.company.entities;

/**
 * One coupon of the insurancePortal reply; dates are "yyyy-MM-dd".
 */
public class CouponEntity {
    private String startDate;
    private String endDate;
    private int status;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
