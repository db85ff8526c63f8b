/*
 * Wraps one DataBean whose status and msg carry the outcome.
 */
package com.ellalor.company.entities;

/**
 * Reply of signStagesContract: status 0 means signed, otherwise msg says why not.
 */
public class ResultStatus {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A primitive int, so a DataBean whose status was never set also reads 0, the same value
         * as a signed contract.
         */
        private int status;
        private String msg;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
