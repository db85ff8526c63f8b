/*
 * Plain bean for the shortening reply: a list of UrlsBean, each pairing a long URL with its short
 * form and a result flag.
 */
package com.ellalor.company.entities;

import java.util.List;

/**
 * Reply of the Weibo short_url/shorten call: one entry per long URL sent.
 */
public class LongUrlToShort {
    private List<UrlsBean> urls;

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public void setUrls(List<UrlsBean> urls) {
        this.urls = urls;
    }

    public static class UrlsBean {
        /**
         * result defaults to false, so a missing flag reads as a failed conversion. The snake_case
         * accessors give the properties url_short and url_long.
         */
        private boolean result;
        private String url_short;
        private String url_long;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String getUrl_short() {
            return url_short;
        }

        public void setUrl_short(String url_short) {
            this.url_short = url_short;
        }

        public String getUrl_long() {
            return url_long;
        }

        public void setUrl_long(String url_long) {
            this.url_long = url_long;
        }
    }
}
