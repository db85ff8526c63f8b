// Stand-in for the Baidu Map SDK's MyLocationData: the own position the map would draw (nothing is drawn here).
package com.baidu.mapapi.map;

public class MyLocationData {
    public static class Builder {
        /**
         * The builder drops every value, while the SDK's builder keeps them.
         */
        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
