/*
 * Plain bean for the advert reply: a result string and one DataBean with separate driver and
 * passenger lists. Every entry carries the advert id, image URL and push URL defined in AdvBean.
 */
package com.ellalor.company.entities;

import java.util.List;

/**
 * Reply of getAdvertByAdvertType: the driver and passenger adverts.
 */
public class AdvEntity {
    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DriverBean> driver;
        private List<PassengerBean> passenger;

        public List<DriverBean> getDriver() {
            return driver;
        }

        public void setDriver(List<DriverBean> driver) {
            this.driver = driver;
        }

        public List<PassengerBean> getPassenger() {
            return passenger;
        }

        public void setPassenger(List<PassengerBean> passenger) {
            this.passenger = passenger;
        }

        /**
         * Shared shape of every advert entry. DriverBean, PassengerBean and AdvBlinkData.DataBean
         * add no fields, so they differ only as types.
         */
        public static class AdvBean {
            private String advertid;
            private String imageUrl;
            private String advertPushUrl;

            public String getAdvertid() {
                return advertid;
            }

            public void setAdvertid(String advertid) {
                this.advertid = advertid;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getAdvertPushUrl() {
                return advertPushUrl;
            }

            public void setAdvertPushUrl(String advertPushUrl) {
                this.advertPushUrl = advertPushUrl;
            }
        }

        /**
         * The empty subclasses keep the two lists distinctly typed while reading the same three
         * fields.
         */
        public static class DriverBean extends AdvBean {
        }

        public static class PassengerBean extends AdvBean {
        }
    }
}
