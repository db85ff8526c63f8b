/*
 * Plain bean for one plan whose values are all strings, so dsCount and dsAmount must be parsed
 * before any arithmetic. The selected flag is not part of the plan data; it marks the plan picked
 * in the grid.
 */
package com.ellalor.company.entities;

/**
 * One data-stream plan of the purchase grid: id, label, amount of data and price.
 */
public class DsType {
    private String id;
    private String dsStr;
    private String dsCount;
    private String dsAmount;
    /**
     * Defaults to false, so a new DsType starts unselected until setSelected(true) is called.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDsStr() {
        return dsStr;
    }

    public void setDsStr(String dsStr) {
        this.dsStr = dsStr;
    }

    public String getDsCount() {
        return dsCount;
    }

    public void setDsCount(String dsCount) {
        this.dsCount = dsCount;
    }

    public String getDsAmount() {
        return dsAmount;
    }

    public void setDsAmount(String dsAmount) {
        this.dsAmount = dsAmount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
