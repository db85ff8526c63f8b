/*
 * Holds a result string and a list of route records whose fields are all public, so callers read
 * and write them directly without accessors. The outer class and its Data records both implement
 * Serializable. Data is an inner, non-static class, so each record is tied to an enclosing
 * RouteHistoryEntity instance.
 */
package com.ellalor.company.entities;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class RouteHistoryEntity implements Serializable {

    public String result;
    public List<Data> data;

    public class Data implements Serializable {

        public int isget;
        public String ssid;
        public String endTime;
        public String startTime;
        public int carUserId;
        public String createTime;
        public String padid;
        public int userId;
        public String endPointName;
        public String startPointName;
        public int routeStatus;
        public int userType;
        public int routeId;
        public String startPoint;
        public int id;
        public String updateTime;
        public String endPoint;
        /**
         * income and distance are boxed Doubles, so they can be null, whereas the int fields
         * default to 0.
         */
        public Double income;
        public Double distance;

    }

    /**
     * Builds its text by reflection over public fields, including inherited ones, so newly added
     * public fields appear automatically. Each entry ends with a newline and a comma, and the
     * final comma is then cut off. For example, result "ok" and null data give
     * RouteHistoryEntity[result=ok\n,data=null\n], with field order following getFields. A field
     * whose read throws is silently skipped.
     */
    @Override
    public String toString() {
        String s = "";
        Field[] arr = this.getClass().getFields();
        for (Field f : this.getClass().getFields()) {
            try {
                s += f.getName() + "=" + f.get(this) + "\n" + ",";
            } catch (Exception e) {

            }
        }

        // drop the trailing separator
        String s2 = getClass().getSimpleName() + "[" + (arr.length == 0 ? s : s.substring(0, s.length() - 1)) + "]";

        return s2;
    }

}
