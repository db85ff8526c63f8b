/*
 * Wraps the list of outlets in data, null until set; each DataEntity holds the name, address,
 * contact phone, front image and position of one outlet. Only DataEntity is Serializable, so
 * single outlets can be passed on while the wrapper itself cannot be serialized.
 */
package com.ellalor.company.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getserviceOutlets: the service outlets shown as map markers.
 */
public class ServiceNetPos {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Serializable because each marker carries its outlet in a Bundle.
     */
    public static class DataEntity implements Serializable {
        private String companyName;
        private String address;
        private String personMobilePhone;
        /**
         * Only a String; nothing in this class loads the image.
         */
        private String imageCompanyFront;
        /**
         * Primitive doubles, so an outlet with no position set sits at 0.0, 0.0 rather than being
         * null.
         */
        private double latitude;
        private double longitude;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPersonMobilePhone() {
            return personMobilePhone;
        }

        public void setPersonMobilePhone(String personMobilePhone) {
            this.personMobilePhone = personMobilePhone;
        }

        public String getImageCompanyFront() {
            return imageCompanyFront;
        }

        public void setImageCompanyFront(String imageCompanyFront) {
            this.imageCompanyFront = imageCompanyFront;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
