package com.ellalor.company.entities;

import java.util.List;

/**
 * Reply with the splash advert; the first entry is shown.
 */
public class AdvBlinkData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Adds no fields of its own; it carries AdvBean's advertid, imageUrl and advertPushUrl.
     */
    public static class DataBean extends AdvEntity.DataBean.AdvBean {
    }
}
