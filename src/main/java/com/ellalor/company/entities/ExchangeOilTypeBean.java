/*
 * Pairs a month label and an ExchangeOilDetail with an int viewType. All three are set through
 * setters, and nothing here ties viewType to which of the other two is filled.
 */
package com.ellalor.company.entities;

/**
 * 功能描述：兑油记录 bean
 */

public class ExchangeOilTypeBean {
    private String month;
    private ExchangeOilDetail exchangeOilDetail;
    /**
     * Defaults to 0 until set.
     */
    private int viewType;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public ExchangeOilDetail getExchangeOilDetail() {
        return exchangeOilDetail;
    }

    public void setExchangeOilDetail(ExchangeOilDetail exchangeOilDetail) {
        this.exchangeOilDetail = exchangeOilDetail;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
