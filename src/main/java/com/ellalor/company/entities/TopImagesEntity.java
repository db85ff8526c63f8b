/*
 * Holds image and share settings as Serializable data: a share link, share text and title, a top
 * image, an office link, a list of detail images and a button image code. Fields are set through
 * setters, or, for the three image fields only, through the three-argument constructor.
 */
package com.ellalor.company.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class TopImagesEntity implements Serializable {
    /**
     * Fixing the version means Java serialization does not compute one from the class shape, so a
     * changed class can still read older streams; getSerialVersionUID only exposes this value.
     */
    private static final long serialVersionUID = 1L;
    private String shareUrl;//分享地址
    private String topimageUrl;//题头图片
    private String officeUrl;
    private String sharetext;
    private String sharetitle;


    private ArrayList<String> detailUrls;//详细图片
    private String btimageCode; //按钮图片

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

    public String getTopimageUrl() {
        return topimageUrl;
    }

    public void setTopimageUrl(String topimageUrl) {
        this.topimageUrl = topimageUrl;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is visible in this
     * entity.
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

    public static long getSerialVersionUID() {
        return serialVersionUID;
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

    public TopImagesEntity() {
    }

    /**
     * Sets only the top image, the detail list and the button code, and leaves the share and
     * office fields null. The list reference is stored as given.
     */
    public TopImagesEntity(String topimageUrl,
                           ArrayList<String> detailUrls, String btimageCode) {
        super();
        this.topimageUrl = topimageUrl;
        this.detailUrls = detailUrls;
        this.btimageCode = btimageCode;
    }


}
