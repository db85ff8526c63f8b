package com.ellalor.company.entities;

import android.widget.ImageView;

/**
 * EventBus event: which photo of the instalment form was picked and the view that shows it.
 */
public class InstalmentPic {
    private String picName;
    /**
     * Holds a live ImageView, so the event must not outlive the screen that owns it.
     */
    private ImageView iv;

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public ImageView getIv() {
        return iv;
    }

    public void setIv(ImageView iv) {
        this.iv = iv;
    }
}
