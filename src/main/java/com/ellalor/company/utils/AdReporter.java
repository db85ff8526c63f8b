/*
 * Builds advert statistics reports and hands them to ApiRequest. Each public entry point ends in a
 * builder that wraps one or more AdPara records in a list, serializes it with fastjson into the
 * "data" entry of a form map, and calls sendAdClick or sendAdView. Records sent through
 * sendAdClick carry log type 301, and those sent through sendAdView carry 300. No state is kept
 * between calls, and every call sends its own request.
 */
package com.ellalor.company.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ellalor.company.entities.AdEntity;
import com.ellalor.company.entities.AdPara;
import com.ellalor.company.entities.AdvEntity;
import com.ellalor.company.entities.BottomImagesEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 广告上报的封装utils
 */
public class AdReporter {
    //点击
    public static void reportAdClick(Context mContext,String imagesCode) {
        // A null code sends nothing; any other value is sent exactly as given.
        if (imagesCode != null) {
            HashMap<String, String> hm = new HashMap<String, String>();
            AdPara adPara = new AdPara();
            ArrayList<AdPara> adParas = new ArrayList<>();
            adPara.setAdvert_id(imagesCode);
            adPara.setLog_type(301);
            adParas.add(adPara);
            // The payload is always a JSON array, even for one advert, so single reports and the
            // batch reports built further down share one shape.
            hm.put("data", JSON.toJSONString(adParas));
            ApiRequest.sendAdClick(mContext, hm);
        }
    }
    public static void reportClick(Context mContext, String imagesCode) {
        reportAdClick(mContext, imagesCode);
    }

    /**
     * Passes straight to reportAdView, which has no null guard, so a null code still produces a
     * request.
     */
    public static void reportShow(Context mContext, String imageCode) {
        reportAdView(mContext, imageCode);
    }

    // The other versions' forms (AdStatistics).
    public static void reportClick(Context mContext, AdEntity adEntity) {
        // Only the first element of adEntity.data is reported, so adEntity and its data must be
        // non-null and non-empty.
        reportAdClick(mContext, adEntity.data.get(0).advertid);
    }

    /**
     * A bottom image of the car tab reports its own code; any other advert its code as text.
     */
    public static void recordClick(Context mContext, Object ad) {
        if (ad instanceof BottomImagesEntity) {
            reportAdClick(mContext, ((BottomImagesEntity) ad).getBtimageCode());
        } else {
            // String.valueOf turns a null ad into the text "null", which passes reportAdClick's
            // null check and is sent as the advert id.
            reportAdClick(mContext, String.valueOf(ad));
        }
    }

    public static void recordShow(Context mContext, String imageCode) {
        reportAdView(mContext, imageCode);
    }

    public static void reportImpression(Context mContext, String imageCode) {
        reportAdView(mContext, imageCode);
    }

    public static void reportDisplay(Context mContext, String imageCode) {
        reportAdView(mContext, imageCode);
    }

    // A page of a multi-page advert is reported with its page number: a page seen or flipped to as
    // a show, the official site opened from it as a click.
    public static void recordPage(Context mContext, String imageCode, int page) {
        reportPage(mContext, imageCode, page, 300);
    }

    public static void recordFlip(Context mContext, String imageCode, int page) {
        reportPage(mContext, imageCode, page, 300);
    }

    public static void recordOpen(Context mContext, String imageCode, int page) {
        reportPage(mContext, imageCode, page, 301);
    }

    /**
     * The log type chooses the endpoint: 301 goes to sendAdClick and anything else goes to
     * sendAdView, with 300 coming from recordPage and recordFlip. The page number rides in
     * advert_page_num of the single record.
     */
    private static void reportPage(Context mContext, String imageCode, int page, int logType) {
        HashMap<String, String> hm = new HashMap<String, String>();
        ArrayList<AdPara> adParas = new ArrayList<>();
        AdPara adPara = new AdPara();
        adPara.setLog_type(logType);
        adPara.setAdvert_id(imageCode);
        adPara.setAdvert_page_num(page);
        adParas.add(adPara);
        hm.put("data", JSON.toJSONString(adParas));
        if (logType == 301) {
            ApiRequest.sendAdClick(mContext, hm);
        } else {
            ApiRequest.sendAdView(mContext, hm);
        }
    }

    /**
     * Reports every item from startIndex to endIndex inclusive in one view request, so 2..4 yields
     * three records. Both indices must lie inside data or get throws. If startIndex is greater
     * than endIndex, an empty JSON array is still sent. A null list sends nothing.
     */
    public static void reportShows(Context mContext, int startIndex, int endIndex, List<AdvEntity.DataBean.PassengerBean> data) {
        if (data != null) {
            HashMap<String, String> hm = new HashMap<String, String>();
            ArrayList<AdPara> adParas = new ArrayList<>();
            for (int i = startIndex; i <= endIndex; i++) {
                AdvEntity.DataBean.AdvBean advBean = data.get(i);
                AdPara adPara = new AdPara();
                adPara.setAdvert_id(advBean.getAdvertid());
                adPara.setLog_type(300);
                adParas.add(adPara);
            }
            hm.put("data", JSON.toJSONString(adParas));
            ApiRequest.sendAdView(mContext, hm);
        }
    }

    //曝光
    public static void reportAdView(Context mContext, String imageCode) {
        HashMap<String, String> hm = new HashMap<String, String>();
        ArrayList<AdPara> adParas = new ArrayList<>();
        AdPara adPara = new AdPara();
        adPara.setLog_type(300);
        adPara.setAdvert_id(imageCode);
        adParas.add(adPara);
        hm.put("data", JSON.toJSONString(adParas));
        ApiRequest.sendAdView(mContext, hm);
    }

    /**
     * @param startIndex 开始的index
     * @param endIndex 结束的index（包含）
     */
    public static void reportDriverAds(Context mContext, int startIndex,int endIndex, List<AdvEntity.DataBean.DriverBean> data) {
        // Walks the same inclusive range as reportShows, but tags each record 301 and sends the
        // batch through sendAdClick.
        if (data != null) {
            HashMap<String, String> hm = new HashMap<String, String>();
            ArrayList<AdPara> adParas = new ArrayList<>();
            for (int i = startIndex; i <= endIndex;i++) {
                AdvEntity.DataBean.AdvBean advBean = data.get(i);
                AdPara adPara = new AdPara();
                adPara.setAdvert_id(advBean.getAdvertid());
                adPara.setLog_type(301);
                adParas.add(adPara);
            }
            hm.put("data", JSON.toJSONString(adParas));
            //上传广告点击得统计
            ApiRequest.sendAdClick(mContext, hm);
        }
    }


    /**
     * Same as reportDriverAds except for the element type of the list.
     */
    public static void reportPassengerAds(Context mContext, int startIndex,int endIndex, List<AdvEntity.DataBean.PassengerBean> data) {
        if (data != null){
            HashMap<String, String> hm = new HashMap<String, String>();
            ArrayList<AdPara> adParas = new ArrayList<>();
            for (int i = startIndex;i <= endIndex;i++){
                AdvEntity.DataBean.AdvBean advBean = data.get(i);
                AdPara adPara = new AdPara();
                adPara.setAdvert_id(advBean.getAdvertid());
                adPara.setLog_type(301);
                adParas.add(adPara);
            }
            hm.put("data", JSON.toJSONString(adParas));
            ApiRequest.sendAdClick(mContext, hm);
        }
    }
}
