/*
 * Plain bean for the reply: a list of DataEntity, each pairing a month label string with that
 * month's ExchangeOilDetail records.
 */
package com.ellalor.company.entities;

import java.util.List;

/**
 * Reply of getUserExchOilListByUserId: the exchange records grouped by month.
 */
public class ExchangeOilEntity {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Groups are kept as received. This class neither sorts months nor merges repeated ones.
     */
    public static class DataEntity {
        private String month;
        private List<ExchangeOilDetail> list;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public List<ExchangeOilDetail> getList() {
            return list;
        }

        public void setList(List<ExchangeOilDetail> list) {
            this.list = list;
        }
    }
}
