/*
 * Plain mutable record of one account bill entry: a cashback value, a trade date and an amount,
 * all kept as strings exactly as supplied, with no parsing or validation.
 */
package com.ellalor.company.entities;

public class AccountBill {
    private String cashBack;
    private String tradeDate;
    private String money;

    /**
     * Arguments are stored as given, so any of them may be null.
     */
    public AccountBill(String cashBack, String tradeDate, String money) {
        this.cashBack = cashBack;
        this.tradeDate = tradeDate;
        this.money = money;
    }

    public String getCashBack() {
        return cashBack;
    }

    public void setCashBack(String cashBack) {
        this.cashBack = cashBack;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
