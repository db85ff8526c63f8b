/*
 * Models a data traffic check response: a result string plus a nested DataEntity with a code, a
 * message and several rate values. It has no parsing logic, so values arrive only through the
 * setters. Any field never set keeps its default of 0 or null.
 */
package com.ellalor.company.entities;

/**
 * 功能描述：流量检测返回数据
 */

public class DataStreamDetect {
    /**
     * Static, so instances can be created on their own without an enclosing DataStreamDetect.
     */
    public static class DataEntity{

        /**
         * code and msg live inside the data block, separate from the outer result string.
         */
        private int code;
        /**
         * The rates are doubles, and remainRateStr carries a text form next to remainRate. The two
         * are set independently, so nothing keeps them in step.
         */
        private double defaultRate;
        private double maxRate;
        private String msg;
        private double nowRate;
        private double payRate;
        private double ratePlan;
        private double remainRate;
        private String remainRateStr;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public double getDefaultRate() {
            return defaultRate;
        }

        public void setDefaultRate(double defaultRate) {
            this.defaultRate = defaultRate;
        }

        public double getMaxRate() {
            return maxRate;
        }

        public void setMaxRate(double maxRate) {
            this.maxRate = maxRate;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public double getNowRate() {
            return nowRate;
        }

        public void setNowRate(double nowRate) {
            this.nowRate = nowRate;
        }

        public double getPayRate() {
            return payRate;
        }

        public void setPayRate(double payRate) {
            this.payRate = payRate;
        }

        public double getRatePlan() {
            return ratePlan;
        }

        public void setRatePlan(double ratePlan) {
            this.ratePlan = ratePlan;
        }

        public double getRemainRate() {
            return remainRate;
        }

        public void setRemainRate(double remainRate) {
            this.remainRate = remainRate;
        }

        public String getRemainRateStr() {
            return remainRateStr;
        }

        public void setRemainRateStr(String remainRateStr) {
            this.remainRateStr = remainRateStr;
        }
    }

    /**
     * Null until setData is called, so callers must check it before reading any rate.
     */
    private DataEntity data;

    private String result;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
