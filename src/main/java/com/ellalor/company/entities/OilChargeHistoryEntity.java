/*
 * Holds a fuel recharge history response: a result string plus a list of DataEntity trade records
 * with amounts, tradeType, status and payType codes, paySubject, tradeTime, ids, extend and
 * remark. It has plain getters and setters only; no equality is defined, so records compare by
 * identity.
 */
package com.ellalor.company.entities;

import java.util.List;

/**
 * 加油充值记录
 */
public class OilChargeHistoryEntity {
    private String result;

    /**
     * setData keeps the caller's list reference without copying, so later changes to that list
     * show through getData. getData returns null when no list was set.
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
         * payAmount and originalAmount are separate doubles, and nothing here derives one from the
         * other. In binary floating point a sum such as 0.1 + 0.2 is not exactly 0.3, so totals
         * need rounding before display.
         */
        private double payAmount;
        /**
         * tradeType, status and payType are bare int codes with no range check. An unset code
         * reads as 0, which cannot be told apart from an explicit 0.
         */
        private int tradeType;
        private String paySubject;
        private String tradeTime;
        private int status;
        private int payType;
        private String extend;
        private int userid;
        private int itemId;
        private int id;
        private String remark;
        private double originalAmount;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public void setTradeType(int tradeType) {
            this.tradeType = tradeType;
        }

        public void setPaySubject(String paySubject) {
            this.paySubject = paySubject;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOriginalAmount(double originalAmount) {
            this.originalAmount = originalAmount;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public int getTradeType() {
            return tradeType;
        }

        public String getPaySubject() {
            return paySubject;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public int getStatus() {
            return status;
        }

        public String getExtend() {
            return extend;
        }

        public int getUserid() {
            return userid;
        }

        public int getItemId() {
            return itemId;
        }

        public int getId() {
            return id;
        }

        public double getOriginalAmount() {
            return originalAmount;
        }

        public int getPayType() {
            return payType;
        }
    }
}
