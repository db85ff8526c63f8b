/*
 * Plain bean for one policy: an int insurance type, the insurer's name, and start and end dates
 * kept as strings, so any period check has to parse them first.
 */
package com.ellalor.company.entities;

/**
 * One insurance policy of the insurancePortal reply; dates are "yyyy-MM-dd".
 */
public class InsureEntity {
    /**
     * A raw type code; this class attaches no meaning to its values.
     */
    private int insuranceType;
    private String insuranceCompany;
    private String startDate;
    private String endDate;

    public int getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(int insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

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
}
