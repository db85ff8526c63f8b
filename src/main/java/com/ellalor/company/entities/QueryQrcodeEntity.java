/*
 * Holds one reply as a tree of plain beans: the outer object wraps a DataBean, which holds a
 * CarInfoBean, a UserInfoBean and the install list string. Each class only stores and returns
 * values through its getters and setters, with no checks or conversion, so a field that was never
 * set reads back as null. Every level implements Serializable, because Java serialization needs
 * the whole tree to be serializable: if one nested bean lacked it, serializing the object would
 * fail with NotSerializableException.
 */
package com.ellalor.company.entities;

import java.io.Serializable;

/**
 * Reply to a scanned install QR code: the car, its owner and the install list ("a,b,c").
 * Serializable because OrderInfoNewActivity receives it in a Bundle.
 */
public class QueryQrcodeEntity implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the three parts of the reply; each stays null until its setter is called.
     */
    public static class DataBean implements Serializable {
        private CarInfoBean carInfo;
        private UserInfoBean userInfo;
        /**
         * One comma-separated String rather than a list, so code reading it has to split it
         * itself.
         */
        private String installList;

        public CarInfoBean getCarInfo() {
            return carInfo;
        }

        public void setCarInfo(CarInfoBean carInfo) {
            this.carInfo = carInfo;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public String getInstallList() {
            return installList;
        }

        public void setInstallList(String installList) {
            this.installList = installList;
        }

        /**
         * Car details; every field is a String, including car_type_no, so no number parsing
         * happens here.
         */
        public static class CarInfoBean implements Serializable {
            private String city_name;
            private String car_no;
            private String car_type;
            private String car_type_series;
            private String car_type_no;
            private String channelName;

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getCar_no() {
                return car_no;
            }

            public void setCar_no(String car_no) {
                this.car_no = car_no;
            }

            public String getCar_type() {
                return car_type;
            }

            public void setCar_type(String car_type) {
                this.car_type = car_type;
            }

            public String getCar_type_series() {
                return car_type_series;
            }

            public void setCar_type_series(String car_type_series) {
                this.car_type_series = car_type_series;
            }

            public String getCar_type_no() {
                return car_type_no;
            }

            public void setCar_type_no(String car_type_no) {
                this.car_type_no = car_type_no;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }
        }

        /**
         * Owner's name and phone, stored exactly as given.
         */
        public static class UserInfoBean implements Serializable {
            private String real_name;
            private String phone;

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
