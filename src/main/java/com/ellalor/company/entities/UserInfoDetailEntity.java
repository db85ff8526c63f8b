/*
 * Adds six fields to the inherited UserModel record, using the same plain getter and setter
 * pattern with no checks.
 */
package com.ellalor.company.entities;

/**
 * Reply of getUserInfoDetail: the user record of UserModel plus the oil card, the WeChat
 * nickname and the hire-purchase state.
 */
public class UserInfoDetailEntity extends UserModel {
    private String cardType;
    /**
     * cardType and icCard are Strings, so values such as card numbers keep any leading zeros.
     */
    private String icCard;
    private String wxBindNickname;
    /**
     * The three hire-purchase values are int codes that are not interpreted here; any that were
     * never set read 0.
     */
    private int installMentType;
    private int installmentUser;
    private int installmentStatus;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIcCard() {
        return icCard;
    }

    public void setIcCard(String icCard) {
        this.icCard = icCard;
    }

    public String getWxBindNickname() {
        return wxBindNickname;
    }

    public void setWxBindNickname(String wxBindNickname) {
        this.wxBindNickname = wxBindNickname;
    }

    public int getInstallMentType() {
        return installMentType;
    }

    public void setInstallMentType(int installMentType) {
        this.installMentType = installMentType;
    }

    public int getInstallmentUser() {
        return installmentUser;
    }

    public void setInstallmentUser(int installmentUser) {
        this.installmentUser = installmentUser;
    }

    public int getInstallmentStatus() {
        return installmentStatus;
    }

    public void setInstallmentStatus(int installmentStatus) {
        this.installmentStatus = installmentStatus;
    }
}
