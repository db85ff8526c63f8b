/*
 * Wraps the list of purchases in data, which stays null until set; each DataEntity is one
 * purchase.
 */
package com.ellalor.company.entities;

import java.util.List;

/**
 * Reply of getUnicomPayList: the data-stream purchases.
 */
public class RatePurchaseHistory {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * payAmount and status are primitives, so an entry whose values were never set reads 0.0 and 0
     * rather than null; payTime and payNum stay Strings and are not parsed here.
     */
    public static class DataEntity {
        private String payTime;
        private String payNum;
        private double payAmount;
        private int status;

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPayNum() {
            return payNum;
        }

        public void setPayNum(String payNum) {
            this.payNum = payNum;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
