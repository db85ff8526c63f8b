/*
 * Plain bean for one card: an int number, an int amount and the verification time as text.
 */
package com.ellalor.company.entities;

/**
 * One oil card of an exchange record (an element of its exchangeCode array).
 */
public class OilCardEntity {
    /**
     * Both numbers read 0 when never set, and the time is kept exactly as received.
     */
    private int cardNum;
    private int oilCardAmount;
    private String verifiedTime;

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
