/*
 * Describes a bottom image by its url and code, with optional detail image urls and share and
 * office links, as a Serializable bean. The constructors set only the image fields, and share and
 * office values are set afterwards through setters. Any field that is not passed or set stays
 * null.
 */
package com.ellalor.company.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能描述：底部图片
 */
public class BottomImagesEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 3349715707195879519L;

    private String shareUrl;

    private String officeUrl;

    private String sharetitle;

    private String sharetext;

    private String btimageUrl;

    private String btimageCode;

    /**
     * Declared as ArrayList, a Serializable type; the list passed in is stored by reference, so
     * later changes made by the caller show up here.
     */
    private ArrayList<String> detailUrls;


    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getOfficeUrl() {
        return officeUrl;
    }

    public void setOfficeUrl(String officeUrl) {
        this.officeUrl = officeUrl;
    }

    /**
     * Leaves every field null.
     */
    public BottomImagesEntity() {
    }

    /**
     * Sets only the image url and code; detailUrls stays null, so callers must check it before
     * iterating.
     */
    public BottomImagesEntity(String btimageUrl, String btimageCode) {
        this.btimageUrl = btimageUrl;
        this.btimageCode = btimageCode;
    }

    public BottomImagesEntity(String btimageUrl, ArrayList<String> detailUrls, String btimageCode) {
        this.btimageUrl = btimageUrl;
        this.detailUrls = detailUrls;
        this.btimageCode = btimageCode;
    }

    public String getSharetext() {
        return sharetext;
    }

    public void setSharetext(String sharetext) {
        this.sharetext = sharetext;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public String getBtimageUrl() {
        return btimageUrl;
    }

    public void setBtimageUrl(String btimageUrl) {
        this.btimageUrl = btimageUrl;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this bean.
     */
    public ArrayList<String> getDetailUrls() {
        return detailUrls;
    }

    public void setDetailUrls(ArrayList<String> detailUrls) {
        this.detailUrls = detailUrls;
    }

    public String getBtimageCode() {
        return btimageCode;
    }

    public void setBtimageCode(String btimageCode) {
        this.btimageCode = btimageCode;
    }
}
