/*
 * Holds the two String values of one response, a message text and redStr, with plain accessors and
 * no parsing or checks of either value.
 */
package com.ellalor.company.entities;

public class RollCarUserIncomeEntity {


    /**
     * {"msg":"您今天还没有拜访客户哦 快去打卡拿红包吧","redStr":"2"
     */

    private String msg;
    private String redStr;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRedStr() {
        return redStr;
    }

    public void setRedStr(String redStr) {
        this.redStr = redStr;
    }
}
