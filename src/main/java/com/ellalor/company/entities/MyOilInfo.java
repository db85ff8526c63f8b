/*
 * Holds a user's fuel account figures as independent doubles with getters and setters: totals,
 * exchangeable, exchanged, added and frozen amounts, plus the price and the total value.
 */
package com.ellalor.company.entities;

/**
 * No equals or hashCode is defined, so two instances with identical figures still compare unequal.
 */
public class MyOilInfo {
    /**
     * Every field is 0.0 until set, and nothing keeps the fields consistent. amountOilValue is not
     * computed from amountOil and oilPrice, and canExchangingOil is not derived from exchangingOil
     * or frozenOil.
     */
    private double amountOil;           // 总加油量
    private double canExchangingOil;    //可兑换油量
    private double oilPrice;            // 油价
    private double amountOilValue;      // 总油额
    private double exchangingOil;       // 已兑换加油量
    private double oil;                 //已加油量

    public double getFrozenOil() {
        return frozenOil;
    }

    public void setFrozenOil(double frozenOil) {
        this.frozenOil = frozenOil;
    }

    private double frozenOil;            // 已冻结加油量


    public double getAmountOilValue() {
        return amountOilValue;
    }

    public void setAmountOilValue(double amountOilValue) {
        this.amountOilValue = amountOilValue;
    }

    public double getOil() {
        return oil;
    }

    public void setOil(double oil) {
        this.oil = oil;
    }

    public double getExchangingOil() {
        return exchangingOil;
    }

    public void setExchangingOil(double exchangingOil) {
        this.exchangingOil = exchangingOil;
    }

    public double getOilPrice() {
        return oilPrice;
    }

    public void setOilPrice(double oilPrice) {
        this.oilPrice = oilPrice;
    }

    public double getAmountOil() {
        return amountOil;
    }

    public void setAmountOil(double amountOil) {
        this.amountOil = amountOil;
    }

    public double getCanExchangingOil() {
        return canExchangingOil;
    }

    public void setCanExchangingOil(double canExchangingOil) {
        this.canExchangingOil = canExchangingOil;
    }

}
