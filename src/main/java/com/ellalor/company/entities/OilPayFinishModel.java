/*
 * Holds the response after a fuel payment: a result string plus a list of DataEntity records. Each
 * record carries ids, iccard, cardType, timestamps, exchangeCode, status, package, amounts,
 * oilPrice and rejectReason. It has plain getters and setters only; no equality is defined.
 */
package com.ellalor.company.entities;

import java.util.List;

public class OilPayFinishModel {

    private String result;

    /**
     * setData stores the given list reference without copying, and getData returns null until a
     * list is set.
     */
    private List<DataEntity> data;

    public void setResult(String result) {
        this.result = result;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * id, userId, tradeId and packageId are ints, so values above 2147483647 cannot be held;
         * unset ones read as 0.
         */
        private int id;
        private int userId;
        /**
         * type and status are bare int codes with no range check here.
         */
        private int type;
        private String iccard;
        private String cardType;
        private String createTime;
        /**
         * createTime and verifiedTime are kept as text, so ordering or comparing them needs
         * parsing by the caller. They, like rejectReason, stay null if never set.
         */
        private String verifiedTime;
        private String exchangeCode;
        private int status;
        private int tradeId;
        /**
         * cardNum is an int separate from oilCardAmount; nothing here multiplies or sums the two.
         */
        private int cardNum;
        private int packageId;
        /**
         * oilCardAmount, tradeAmount and oilPrice are doubles with no link enforced between them.
         * Because they are binary floating point, money values should be rounded before display or
         * comparison.
         */
        private double oilCardAmount;
        private double tradeAmount;
        private String rejectReason;
        private double oilPrice;

        public void setId(int id) {
            this.id = id;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setIccard(String iccard) {
            this.iccard = iccard;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setVerifiedTime(String verifiedTime) {
            this.verifiedTime = verifiedTime;
        }

        public void setExchangeCode(String exchangeCode) {
            this.exchangeCode = exchangeCode;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTradeId(int tradeId) {
            this.tradeId = tradeId;
        }

        public void setCardNum(int cardNum) {
            this.cardNum = cardNum;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public void setOilCardAmount(double oilCardAmount) {
            this.oilCardAmount = oilCardAmount;
        }

        public void setTradeAmount(double tradeAmount) {
            this.tradeAmount = tradeAmount;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public void setOilPrice(double oilPrice) {
            this.oilPrice = oilPrice;
        }

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getType() {
            return type;
        }

        public String getIccard() {
            return iccard;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getVerifiedTime() {
            return verifiedTime;
        }

        public String getExchangeCode() {
            return exchangeCode;
        }

        public int getStatus() {
            return status;
        }

        public int getTradeId() {
            return tradeId;
        }

        public int getCardNum() {
            return cardNum;
        }

        public int getPackageId() {
            return packageId;
        }

        public double getOilCardAmount() {
            return oilCardAmount;
        }

        public double getTradeAmount() {
            return tradeAmount;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public double getOilPrice() {
            return oilPrice;
        }
    }
}
