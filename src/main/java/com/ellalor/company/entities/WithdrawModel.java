/*
 * Models a withdrawal query response as a result string plus a list of Data records, each
 * describing one withdrawal through flat fields with plain getters and setters. Both classes
 * implement Serializable, so Java serialization can write a model and its records, provided the
 * list assigned to data is itself serializable. Nothing here validates, sorts or derives values.
 */
package com.ellalor.company.entities;

import java.io.Serializable;
import java.util.List;

public class WithdrawModel implements Serializable {

    private String result;

    /**
     * Stays null until setData runs; the list is stored by reference, so later changes to it show
     * through getData.
     */
    private List<Data> data;

    public void setResult(String result) {
        this.result = result;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Static nested, so records can be created without an outer WithdrawModel instance; only the
     * implicit no-argument constructor exists.
     */
    public static class Data implements Serializable{
        private int id;
        /**
         * An int, so ids above 2147483647 cannot be stored here, unlike the long user_id in
         * UserModel.
         */
        private int user_id;
        private String trade_num;
        /**
         * status, flag and channel are free-form strings; no set of allowed values is enforced by
         * this class.
         */
        private String status;
        private String flag;
        private String channel;
        /**
         * A double, so decimal amounts such as 0.1 are held as the nearest binary value and sums
         * of cash can show small rounding differences.
         */
        private double cash;
        private String third_party_trade_num;
        private String third_party_account;
        private String third_party_name;
        private String return_msg;
        /**
         * Both times are kept as unparsed strings, so their format and ordering are whatever the
         * caller set.
         */
        private String submit_time;
        private String completion_time;
        private String reject_reason;

        public void setId(int id) {
            this.id = id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setTrade_num(String trade_num) {
            this.trade_num = trade_num;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCash(double cash) {
            this.cash = cash;
        }

        public void setThird_party_trade_num(String third_party_trade_num) {
            this.third_party_trade_num = third_party_trade_num;
        }

        public void setThird_party_account(String third_party_account) {
            this.third_party_account = third_party_account;
        }

        public void setThird_party_name(String third_party_name) {
            this.third_party_name = third_party_name;
        }

        public void setReturn_msg(String return_msg) {
            this.return_msg = return_msg;
        }

        public void setSubmit_time(String submit_time) {
            this.submit_time = submit_time;
        }

        public void setCompletion_time(String completion_time) {
            this.completion_time = completion_time;
        }

        public void setReject_reason(String reject_reason) {
            this.reject_reason = reject_reason;
        }

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getTrade_num() {
            return trade_num;
        }

        public String getStatus() {
            return status;
        }

        public String getFlag() {
            return flag;
        }

        public String getChannel() {
            return channel;
        }

        public double getCash() {
            return cash;
        }

        public String getThird_party_trade_num() {
            return third_party_trade_num;
        }

        public String getThird_party_account() {
            return third_party_account;
        }

        public String getThird_party_name() {
            return third_party_name;
        }

        public String getReturn_msg() {
            return return_msg;
        }

        public String getSubmit_time() {
            return submit_time;
        }

        public String getCompletion_time() {
            return completion_time;
        }

        public String getReject_reason() {
            return reject_reason;
        }
    }
}
