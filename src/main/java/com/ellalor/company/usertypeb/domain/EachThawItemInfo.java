/*
 * Plain data holder for one thaw item: a date string plus transfer and overdue flags, with
 * toString printing all three fields.
 */
package com.ellalor.company.usertypeb.domain;

/**
 * 解冻项entity
 */
public class EachThawItemInfo {

    public String date;
    public boolean transferFlag;
    public boolean isOverdue;

    @Override
    public String toString() {
        return "EachThawItemInfo{" +
                "date='" + date + '\'' +
                ", transferFlag=" + transferFlag +
                ", isOverdue=" + isOverdue +
                '}';
    }
}
