/*
 * Wraps a list of month groups, each pairing a month label with that month's RouteOilEntity
 * records; both lists are null until set.
 */
package com.ellalor.company.entities;

import java.util.List;

/**
 * Reply of routeGetHistoryV310: the routes grouped by month.
 */
public class RouteAndOil {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Kept as a String; no date parsing happens here.
         */
        private String month;
        private List<RouteOilEntity> list;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public List<RouteOilEntity> getList() {
            return list;
        }

        public void setList(List<RouteOilEntity> list) {
            this.list = list;
        }
    }
}
