/*
 * Describes one fuel package option through getters and setters: packageID, months, text amounts
 * and discount, monthly litres and a selection flag. It is Serializable, so it can be written out
 * and read back as a whole.
 */
package com.ellalor.company.entities;

import java.io.Serializable;

/**
 * 加油服务的套餐详情
 */
public class PackageOil implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
     * changing fields makes earlier serialized forms unreadable.
     */
    private int packageID;
    private int months; // 期数
    private String oilAmount;// 加油金额 = 套餐金额
    /**
     * The money fields are strings; nothing checks that discountMoney and saveMoney add up to
     * oilAmount.
     */
    private String discountMoney; // 折后金额
    private String saveMoney; // 节省金额
    private String oilMonthPackage; // 每月包油升数
    private String oilDiscount; // 加油折扣
    /**
     * Mutable selection state, read through isSelect() and written through setIsSelect. It is
     * serialized along with the package data.
     */
    private boolean isSelect;

    public int getPackageID() {
        return packageID;
    }

    public void setPackageID(int id) {
        this.packageID = id;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public String getOilAmount() {
        return oilAmount;
    }

    public void setOilAmount(String oilAmount) {
        this.oilAmount = oilAmount;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String disCountMoney) {
        this.discountMoney = disCountMoney;
    }

    public String getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
    }


    public String getOilMonthPackage() {
        return oilMonthPackage;
    }

    public void setOilMonthPackage(String oilMonthPackage) {
        this.oilMonthPackage = oilMonthPackage;
    }

    public String getOilDiscount() {
        return oilDiscount;
    }

    public void setOilDiscount(String oilDiscount) {
        this.oilDiscount = oilDiscount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }


}
