/*
 * Holds one response for a home-screen header about an oil card or cash back: a result string plus
 * a DataBean of distance and income figures. DataBean stores each value exactly as it is set, with
 * no arithmetic, checks or defaults beyond what Java gives. The userRoleType field decides whether
 * the driver figures or the passenger figures apply. The incomeType field, compared with
 * INCOMTYPE_OVER_6000, picks which distance activity is meant. The class only carries data, so
 * callers have to do any comparison or formatting themselves.
 */
package com.ellalor.company.entities;

public class HomeOilOrCrashBackHeaderEntity {
    /**
     * data : {"month":"0","accumulateIncomeDriverDiscount":0,"todayIncomeDriverDiscount":0,"todayIncomePassenger":0,"monthDistance":0,"userRoleType":0,"todayIncomeDriver":0,"accumulateIncomePassenger":0,"monthEndDistance":0,"monthMaxDistance":0}
     * result : 1
     * <p>
     * "userRoleType":客户身份 1:司机  2：乘客
     * "incomeType":油卡活动类型 1、4000公里活动  2、6000公里活动
     * monthDistance:月总跑货里程
     * monthMaxDistance:月最大跑货里程
     * monthEndDistance:差距
     */

    private DataBean data;
    /**
     * The result is kept as a String even though the sample shows a bare 1, so callers must
     * compare it as text, for example "1".equals(getResult()).
     */
    private String result;
    /**
     * Matches the value 2 that incomeType takes in the class comment, so getIncomeType() ==
     * INCOMTYPE_OVER_6000 tests for that case; no constant is declared for the value 1.
     */
    public static final int INCOMTYPE_OVER_6000 = 2;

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

    /**
     * Static nested class, so it can be created without an outer HomeOilOrCrashBackHeaderEntity
     * and reached through getData(), which returns null until setData is called.
     */
    public static class DataBean {
        /**
         * month : 0
         * accumulateIncomeDriverDiscount : 0  司机的累计折扣
         * todayIncomeDriverDiscount : 0       司机的昨天的折扣
         * todayIncomePassenger : 0           乘客身份 此字段为乘客产生的权益
         * monthDistance : 0               月总跑货里程
         * userRoleType : 0                客户身份 1:司机  2：乘客
         * todayIncomeDriver : 0            司机昨天
         * accumulateIncomePassenger : 0    乘客累计金额
         * monthEndDistance : 0            差距里程
         * monthMaxDistance : 0            最大的跑货里程
         * incomeType:油卡活动类型 1、4000公里活动  2、6000公里活动
         */

        private String month;
        /**
         * The amount and distance fields are primitive doubles, so a value that is never set reads
         * as 0.0 rather than null, and callers cannot tell a missing figure from a real zero.
         */
        private double accumulateIncomeDriverDiscount;
        private double todayIncomeDriverDiscount;
        private double todayIncomePassenger;
        private double monthDistance;
        /**
         * An int that defaults to 0, which is neither of the two roles in the comment above; the
         * sample payload also shows 0, so code that branches on 1 or 2 has to handle 0 too.
         */
        private int userRoleType;
        private double todayIncomeDriver;
        private double accumulateIncomePassenger;
        private double monthEndDistance;
        /**
         * Stored as given and never derived here from monthDistance or monthMaxDistance, so the
         * three values can disagree if the source sends them that way.
         */
        private double monthMaxDistance;
        /**
         * Not in the sample payload above, so it stays 0.0 unless the source supplies it.
         */
        private double monthIncomeDriver;
        /**
         * Defaults to 0 when unset, which equals neither 1 nor INCOMTYPE_OVER_6000.
         */
        private int incomeType;

        public double getMonthIncomeDriver() {
            return monthIncomeDriver;
        }

        public void setMonthIncomeDriver(double monthIncomeDriver) {
            this.monthIncomeDriver = monthIncomeDriver;
        }

        public int getUserRoleType() {
            return userRoleType;
        }

        public void setUserRoleType(int userRoleType) {
            this.userRoleType = userRoleType;
        }

        public double getTodayIncomeDriver() {
            return todayIncomeDriver;
        }

        public void setTodayIncomeDriver(double todayIncomeDriver) {
            this.todayIncomeDriver = todayIncomeDriver;
        }

        public int getIncomeType() {
            return incomeType;
        }

        public void setIncomeType(int incomeType) {
            this.incomeType = incomeType;
        }

        public double getMonthDistance() {
            return monthDistance;
        }

        public void setMonthDistance(double monthDistance) {
            this.monthDistance = monthDistance;
        }

        public double getAccumulateIncomeDriverDiscount() {
            return accumulateIncomeDriverDiscount;
        }

        public void setAccumulateIncomeDriverDiscount(double accumulateIncomeDriverDiscount) {
            this.accumulateIncomeDriverDiscount = accumulateIncomeDriverDiscount;
        }

        public double getMonthMaxDistance() {
            return monthMaxDistance;
        }

        public void setMonthMaxDistance(double monthMaxDistance) {
            this.monthMaxDistance = monthMaxDistance;
        }

        public double getTodayIncomePassenger() {
            return todayIncomePassenger;
        }

        public void setTodayIncomePassenger(double todayIncomePassenger) {
            this.todayIncomePassenger = todayIncomePassenger;
        }

        public double getTodayIncomeDriverDiscount() {
            return todayIncomeDriverDiscount;
        }

        public void setTodayIncomeDriverDiscount(double todayIncomeDriverDiscount) {
            this.todayIncomeDriverDiscount = todayIncomeDriverDiscount;
        }

        public double getAccumulateIncomePassenger() {
            return accumulateIncomePassenger;
        }

        public void setAccumulateIncomePassenger(double accumulateIncomePassenger) {
            this.accumulateIncomePassenger = accumulateIncomePassenger;
        }

        public double getMonthEndDistance() {
            return monthEndDistance;
        }

        public void setMonthEndDistance(double monthEndDistance) {
            this.monthEndDistance = monthEndDistance;
        }

        /**
         * The month is kept as text (the sample shows "0"), not as a number or a date, so callers
         * have to parse it.
         */
        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }
}
