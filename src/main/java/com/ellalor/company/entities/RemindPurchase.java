/*
 * Holds two separate groups of payment values, one under pastDueData and one under payMentData,
 * each a static nested bean with plain getters and setters. Both beans keep an amount and an oil
 * figure as doubles and a date as an unparsed String. They differ in one field: PastDueDataBean
 * adds an integer stageNum, while PayMentDataBean adds an integer diffDay. Each outer field stays
 * null until its setter is called, so readers must check it before using its getters.
 */
package com.ellalor.company.entities;

/**
 * @category 购车信息
 */
public class RemindPurchase {

    private PastDueDataBean pastDueData;
    private PayMentDataBean payMentData;

    public PayMentDataBean getPayMentData() {
        return payMentData;
    }

    public void setPayMentData(PayMentDataBean payMentData) {
        this.payMentData = payMentData;
    }

    public PastDueDataBean getPastDueData() {
        return pastDueData;
    }

    public void setPastDueData(PastDueDataBean pastDueData) {
        this.pastDueData = pastDueData;
    }

    /**
     * Because this bean is static, it can be created without a RemindPurchase instance and then
     * attached through setPastDueData.
     */
    public static class PastDueDataBean {

        private double oil;
        /**
         * 车款
         */
        private double payAccount;
        private int stageNum;
        /**
         * payDate is kept as text exactly as set; nothing in this class parses or checks its
         * format, here or in PayMentDataBean.
         */
        private String payDate;

        public double getPayAccount() {
            return payAccount;
        }

        public void setPayAccount(double payAccount) {
            this.payAccount = payAccount;
        }

        public double getOil() {
            return oil;
        }

        public void setOil(double oil) {
            this.oil = oil;
        }

        public int getStageNum() {
            return stageNum;
        }

        public void setStageNum(int stageNum) {
            this.stageNum = stageNum;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }
    }

    public static class PayMentDataBean {

        private double payAccount;
        private double oil;
        private String payDate;
        private int diffDay;

        public double getPayAccount() {
            return payAccount;
        }

        public void setPayAccount(double payAccount) {
            this.payAccount = payAccount;
        }

        public double getOil() {
            return oil;
        }

        public void setOil(double oil) {
            this.oil = oil;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public int getDiffDay() {
            return diffDay;
        }

        public void setDiffDay(int diffDay) {
            this.diffDay = diffDay;
        }
    }
}
