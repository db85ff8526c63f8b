/*
 * Collects the values of one recharge order through plain getters and setters: type, package_id,
 * iccard, iccard_type, tradeNo, trade_amount and real_pay_amount. Nothing is validated.
 */
package com.ellalor.company.entities;

public class OilChargeModel {

    private int type;
    private int package_id;
    private String iccard;
    private String iccard_type;
    /**
     * Held as a long, so trade numbers beyond the int range fit; it reads 0 until set.
     */
    private long tradeNo;
    private double real_pay_amount;

    public long getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(long tradeNo) {
        this.tradeNo = tradeNo;
    }

    public double getReal_pay_amount() {
        return real_pay_amount;
    }

    public void setReal_pay_amount(double real_pay_amount) {
        this.real_pay_amount = real_pay_amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public String getIccard() {
        return iccard;
    }

    public void setIccard(String iccard) {
        this.iccard = iccard;
    }

    public String getIccard_type() {
        return iccard_type;
    }

    public void setIccard_type(String iccard_type) {
        this.iccard_type = iccard_type;
    }

    /**
     * Declared apart from the other fields. trade_amount and real_pay_amount are independent, and
     * no difference between them is computed here.
     */
    private double trade_amount;

    public double getTrade_amount() {
        return trade_amount;
    }

    public void setTrade_amount(double trade_amount) {
        this.trade_amount = trade_amount;
    }


}
