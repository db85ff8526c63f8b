package com.ellalor.company.entities;

/**
 * One record of getUserExchangeOilCards; when status is 2, exchangeCode holds a JSON array of the
 * cards issued.
 */
public class ExchangeHistory {
    private int status;
    private String exchangeCode;
    private int cardNum;
    private int oilCardAmount;
    private String verifiedTime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public int getOilCardAmount() {
        return oilCardAmount;
    }

    public void setOilCardAmount(int oilCardAmount) {
        this.oilCardAmount = oilCardAmount;
    }

    public String getVerifiedTime() {
        return verifiedTime;
    }

    public void setVerifiedTime(String verifiedTime) {
        this.verifiedTime = verifiedTime;
    }
}
