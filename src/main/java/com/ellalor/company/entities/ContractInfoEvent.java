/*
 * Pairs a tab tag with a message text; both start null and are set only through the setters.
 */
package com.ellalor.company.entities;

public class ContractInfoEvent {
    private String tabTag;
    private String msg;

    public String getTabTag() {
        return tabTag;
    }

    public void setTabTag(String tabTag) {
        this.tabTag = tabTag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
