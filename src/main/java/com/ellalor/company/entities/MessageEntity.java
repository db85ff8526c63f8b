package com.ellalor.company.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getMessages: one page of messages. message is JSON text with title, content and url.
 */
public class MessageEntity {
    public String result;
    public List<DataBean> data;

    /**
     * Serializable because SystemMsgActivity receives one as an Intent extra.
     */
    public static class DataBean implements Serializable {
        public int id;
        public int type;
        public String message;
        public String interval;
        public boolean isReaded;

        public int getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public String getInterval() {
            return interval;
        }

        /**
         * isIsReaded and setIsReaded keep the bean property named isReaded.
         */
        public boolean isIsReaded() {
            return isReaded;
        }

        public void setIsReaded(boolean isReaded) {
            this.isReaded = isReaded;
        }
    }
}
