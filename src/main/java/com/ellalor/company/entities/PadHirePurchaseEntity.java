/*
 * Wraps a hire-purchase status response: a result string and one DataBean. The DataBean holds days
 * and stage as fraction-like text, money as text and an isPastDue int. DataBean has value equality
 * over those four fields with a matching hashCode, while the outer wrapper keeps identity
 * equality.
 */
package com.ellalor.company.entities;

/**
 * 平板分期贷车
 */
public class PadHirePurchaseEntity {

    /**
     * data : {"days":"6/6","stage":"1/1","money":"473.37","isPastDue":0}
     * result : success
     */

    private DataBean data;
    private String result;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static class DataBean {
        /**
         * days : 6/6
         * stage : 1/1
         * money : 473.37
         * isPastDue : 0
         */

        private String days;
        private String stage;
        private String money;
        /**
         * Compared numerically in equals, while days, stage and money are compared as strings, so
         * "473.37" and "473.370" differ.
         */
        private int isPastDue;

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getIsPastDue() {
            return isPastDue;
        }

        public void setIsPastDue(int isPastDue) {
            this.isPastDue = isPastDue;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The exact-class test keeps subclasses unequal, so equals stays symmetric.
            if (o == null || getClass() != o.getClass()) return false;

            DataBean dataBean = (DataBean) o;

            // The int is checked first; each string check then counts two nulls as equal, and the
            // first mismatch returns false.
            if (isPastDue != dataBean.isPastDue) return false;
            if (days != null ? !days.equals(dataBean.days) : dataBean.days != null) return false;
            if (stage != null ? !stage.equals(dataBean.stage) : dataBean.stage != null)
                return false;
            return money != null ? money.equals(dataBean.money) : dataBean.money == null;

        }

        @Override
        public int hashCode() {
            // Null strings count as 0. With days, stage and money all null and isPastDue = 1, the
            // steps give 0, 0, 0 and finally 31 × 0 + 1 = 1.
            int result = days != null ? days.hashCode() : 0;
            result = 31 * result + (stage != null ? stage.hashCode() : 0);
            result = 31 * result + (money != null ? money.hashCode() : 0);
            result = 31 * result + isPastDue;
            return result;
        }
    }
}
