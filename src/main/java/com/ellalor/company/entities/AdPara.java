/*
 * Adds an advert id and page number to the common count parameters, so an advert event also
 * carries every device and session field that CountCommonPara fills in at construction.
 */
package com.ellalor.company.entities;

public class AdPara extends CountCommonPara{
    private String advert_id;
    private int advert_page_num;

    public String getAdvert_id() {
        return advert_id;
    }

    public void setAdvert_id(String advert_id) {
        this.advert_id = advert_id;
    }

    public int getAdvert_page_num() {
        return advert_page_num;
    }

    public void setAdvert_page_num(int advert_page_num) {
        this.advert_page_num = advert_page_num;
    }
}
