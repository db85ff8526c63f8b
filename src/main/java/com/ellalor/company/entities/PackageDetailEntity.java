/*
 * Pairs a date string with an averMoney string, both stored and returned unchanged.
 */
package com.ellalor.company.entities;

public class PackageDetailEntity {

    private String date;
    private String averMoney;

    public String getAverMoney() {
        return averMoney;
    }

    public void setAverMoney(String averMoney) {
        this.averMoney = averMoney;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


}
