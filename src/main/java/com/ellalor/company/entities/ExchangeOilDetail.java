/*
 * Plain bean for one exchange record. It holds an int id, type and status, two free-text notes,
 * the time and the change as strings, and the oil amount as a double.
 */
package com.ellalor.company.entities;

/**
 * One oil exchange record; exchangeType is an ExchangeType code, status 1 means still running.
 */
public class ExchangeOilDetail {
    private int id;
    private int exchangeType;
    private int status;
    private String note;
    private String note2;
    /**
     * time is kept exactly as received, with no parsing or time zone applied here.
     */
    private String time;
    private String change;
    /**
     * oil is a double, so an amount such as 12.5 keeps its fraction, while change stays the text
     * that was sent.
     */
    private double oil;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(int exchangeType) {
        this.exchangeType = exchangeType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote2() {
        return note2;
    }

    public void setNote2(String note2) {
        this.note2 = note2;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public double getOil() {
        return oil;
    }

    public void setOil(double oil) {
        this.oil = oil;
    }
}
