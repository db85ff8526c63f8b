package com.ellalor.company.entities;

/**
 * Reply of getUserInfoDetail: the user record of UserModel plus the oil card and the WeChat
 * nickname.
 */
public class UserInfoDetailEntity extends UserModel {
    private String cardType;
    private String icCard;
    private String wxBindNickname;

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
}
