/*
 * Holds a message-list response: a result string and a list of DataEntity records. Each record
 * carries id, userId, a type code, isReaded, createTime, message and interval. DataEntity gives
 * value equality over all seven of its fields, with a hashCode that matches it, so records built
 * from the same data compare equal and can be found in hash-based collections. The outer class
 * keeps identity equality.
 */
package com.ellalor.company.entities;

import java.util.List;

public class MsgEntity {

    /**
     * Public with no accessors, so callers read and write it directly; it stays null until
     * assigned.
     */
    public String result;
    public List<DataEntity> data;

    /**
     * Every field is public as well as having accessors. A record changed after it goes into a
     * HashSet, or is used as a HashMap key, stays stored under its old hash.
     */
    public static class DataEntity {
        public String getInterval() {
            return interval;
        }

        public void setInterval(String interval) {
            this.interval = interval;
        }

        public String interval;
        public int id;
        public int userId;
        public int type;
        public String isReaded;
        public String createTime;
        public String message;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public DataEntity() {
        }

        /**
         * Parameter order differs from field order (interval second, userId last), so positional
         * calls must follow this signature.
         */
        public DataEntity(int id, String interval, String message, String createTime, String isReaded, int type, int userId) {
            this.id = id;
            this.interval = interval;
            this.message = message;
            this.createTime = createTime;
            this.isReaded = isReaded;
            this.type = type;
            this.userId = userId;
        }

        public String getIsReaded() {
            return isReaded;
        }

        public void setIsReaded(String isReaded) {
            this.isReaded = isReaded;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The exact-class test means a subclass instance never equals a DataEntity, which
            // keeps equals symmetric.
            if (o == null || getClass() != o.getClass()) return false;

            DataEntity that = (DataEntity) o;

            if (id != that.id) return false;
            if (userId != that.userId) return false;
            if (type != that.type) return false;
            if (isReaded != null ? !isReaded.equals(that.isReaded) : that.isReaded != null)
                return false;
            if (createTime != null ? !createTime.equals(that.createTime) : that.createTime != null)
                return false;
            if (message != null ? !message.equals(that.message) : that.message != null)
                return false;
            return interval != null ? interval.equals(that.interval) : that.interval == null;

        }

        @Override
        public int hashCode() {
            // Folds the fields in with multiplier 31, counting null strings as 0. For example,
            // id=1, userId=2, type=3 and all strings null gives 1, 33, 1026, then 31806, 985986,
            // 30565566, 947532546. Larger inputs wrap silently under int overflow.
            int result = id;
            result = 31 * result + userId;
            result = 31 * result + type;
            result = 31 * result + (isReaded != null ? isReaded.hashCode() : 0);
            result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
            result = 31 * result + (message != null ? message.hashCode() : 0);
            result = 31 * result + (interval != null ? interval.hashCode() : 0);
            return result;
        }
    }
}
