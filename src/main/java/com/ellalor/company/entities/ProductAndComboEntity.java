/*
 * Bean for the product reply: a result string and one DataBean with the product name, its gift
 * names, an optional offer and a list of plans. It is Parcelable by writing itself as a single
 * fastjson string and parsing that string back with JSON.parseObject, so there is no
 * field-by-field parcel code. The nested beans therefore need no Parcelable code of their own.
 * They do need getters and setters for every field that should survive the trip.
 */
package com.ellalor.company.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Reply of getProductInfo: the pad product, its gifts, the optional dingdingpai offer and the A/B
 * plans. It goes into a Parcel as its own JSON text.
 */
public class ProductAndComboEntity implements Parcelable {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // toJSONString serialises through the public getters, so a field added without a getter is
        // silently left out of the Parcel.
        dest.writeString(JSON.toJSONString(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductAndComboEntity> CREATOR = new Creator<ProductAndComboEntity>() {
        @Override
        public ProductAndComboEntity createFromParcel(Parcel source) {
            // The inverse of writeToParcel: the single string read is parsed into a new instance,
            // so writer and reader must stay one writeString paired with one readString.
            return JSON.parseObject(source.readString(), ProductAndComboEntity.class);
        }

        @Override
        public ProductAndComboEntity[] newArray(int size) {
            // Only allocates an empty typed array for Android's array unparcelling; the elements
            // themselves come from createFromParcel.
            return new ProductAndComboEntity[size];
        }
    };

    public static class DataBean {
        private String productName;
        /**
         * gifts holds plain name strings, not gift objects.
         */
        private List<String> gifts;
        /**
         * Stays null when the JSON has no dingdingpai entry, since nothing else sets it.
         */
        private DingdingpaiBean dingdingpai;
        private List<ProductPlansBean> productPlans;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public List<String> getGifts() {
            return gifts;
        }

        public void setGifts(List<String> gifts) {
            this.gifts = gifts;
        }

        public DingdingpaiBean getDingdingpai() {
            return dingdingpai;
        }

        public void setDingdingpai(DingdingpaiBean dingdingpai) {
            this.dingdingpai = dingdingpai;
        }

        public List<ProductPlansBean> getProductPlans() {
            return productPlans;
        }

        public void setProductPlans(List<ProductPlansBean> productPlans) {
            this.productPlans = productPlans;
        }

        public static class DingdingpaiBean {
            private String name;
            private String remark;
            /**
             * Both prices are strings as received, so showing a saving means parsing originPrice
             * and currentPrice first.
             */
            private String originPrice;
            private String currentPrice;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getOriginPrice() {
                return originPrice;
            }

            public void setOriginPrice(String originPrice) {
                this.originPrice = originPrice;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(String currentPrice) {
                this.currentPrice = currentPrice;
            }
        }

        public static class ProductPlansBean {
            /**
             * type is free text, and nothing in this class restricts it to particular plan names.
             */
            private String type;
            private String title;
            private String desc;
            private String price;
            /**
             * planItems holds plain strings in the order the JSON array gives them.
             */
            private List<String> planItems;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public List<String> getPlanItems() {
                return planItems;
            }

            public void setPlanItems(List<String> planItems) {
                this.planItems = planItems;
            }
        }
    }
}
