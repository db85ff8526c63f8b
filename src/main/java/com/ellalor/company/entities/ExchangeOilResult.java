/*
 * Wraps an oil exchange response in Parcelable form so the whole tree can travel through an Intent
 * or Bundle. The response is a result string and a DataEntity with amounts, status, type, a
 * failure note and a list of process steps. On each level, writeToParcel writes the fields in a
 * fixed order and the matching protected constructor reads them back in that same order. The outer
 * object writes DataEntity as a nested Parcelable, and DataEntity writes its step list with
 * writeList. Each level exposes a CREATOR that Android uses to rebuild it.
 */
package com.ellalor.company.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ExchangeOilResult implements Parcelable {

    private DataEntity data;
    private String result;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Static, so it can be parcelled and created without an outer instance.
     */
    public static class DataEntity  implements Parcelable  {
        private double exchangeAmount;
        private int exchangeStatus;
        private int exchangeType;
        private String exchangeFailNote;
        /**
         * Null when the object is built through the no-argument constructor and never set; after
         * unparceling it is always a list, which is empty if nothing was written.
         */
        private List<ExchangeProcessJsonEntity> exchangeProcessJson;

        private double economizeAmount;

        private double mealAmount;

        public double getMealAmount() {
            return mealAmount;
        }

        public void setMealAmount(double mealAmount) {
            this.mealAmount = mealAmount;
        }

        public double getEconomizeAmount() {
            return economizeAmount;
        }

        public void setEconomizeAmount(double economizeAmount) {
            this.economizeAmount = economizeAmount;
        }

        public int getExchangeType() {
            return exchangeType;
        }

        public void setExchangeType(int exchangeType) {
            this.exchangeType = exchangeType;
        }

        public double getExchangeAmount() {
            return exchangeAmount;
        }

        public void setExchangeAmount(double exchangeAmount) {
            this.exchangeAmount = exchangeAmount;
        }

        public int getExchangeStatus() {
            return exchangeStatus;
        }

        public void setExchangeStatus(int exchangeStatus) {
            this.exchangeStatus = exchangeStatus;
        }

        public String getExchangeFailNote() {
            return exchangeFailNote;
        }

        public void setExchangeFailNote(String exchangeFailNote) {
            this.exchangeFailNote = exchangeFailNote;
        }

        public List<ExchangeProcessJsonEntity> getExchangeProcessJson() {
            return exchangeProcessJson;
        }

        public void setExchangeProcessJson(List<ExchangeProcessJsonEntity> exchangeProcessJson) {
            this.exchangeProcessJson = exchangeProcessJson;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the contract with the Parcel constructor below: double, int, int,
            // string, list, double, double.
            dest.writeDouble(this.exchangeAmount);
            dest.writeInt(this.exchangeStatus);
            dest.writeInt(this.exchangeType);
            dest.writeString(this.exchangeFailNote);
            // writeList stores each step as a Parcelable together with its class name, and a null
            // list is written as a marker that reads back as an empty list.
            dest.writeList(this.exchangeProcessJson);
            dest.writeDouble(this.economizeAmount);
            dest.writeDouble(this.mealAmount);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.exchangeAmount = in.readDouble();
            this.exchangeStatus = in.readInt();
            this.exchangeType = in.readInt();
            this.exchangeFailNote = in.readString();
            // A fresh list is created first because readList appends into an existing list and
            // cannot create one; for example, three written steps read back as a three-element
            // ArrayList.
            this.exchangeProcessJson = new ArrayList<ExchangeProcessJsonEntity>();
            // The element class's loader lets the parcel resolve ExchangeProcessJsonEntity from
            // the class name stored with each element.
            in.readList(this.exchangeProcessJson, ExchangeProcessJsonEntity.class.getClassLoader());
            this.economizeAmount = in.readDouble();
            this.mealAmount = in.readDouble();
        }

        /**
         * readParcelable in the outer constructor also looks up this CREATOR by name when
         * rebuilding data.
         */
        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        /**
         * One step of the exchange process: a time string and an int flag, parcelled as the string
         * and then the int.
         */
        public static class ExchangeProcessJsonEntity implements Parcelable  {

            private String time;
            private int flag;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.time);
                dest.writeInt(this.flag);
            }

            public ExchangeProcessJsonEntity() {
            }

            /**
             * Reads time and then flag, mirroring writeToParcel.
             */
            protected ExchangeProcessJsonEntity(Parcel in) {
                this.time = in.readString();
                this.flag = in.readInt();
            }

            public static final Parcelable.Creator<ExchangeProcessJsonEntity> CREATOR = new Parcelable.Creator<ExchangeProcessJsonEntity>() {
                @Override
                public ExchangeProcessJsonEntity createFromParcel(Parcel source) {
                    return new ExchangeProcessJsonEntity(source);
                }

                @Override
                public ExchangeProcessJsonEntity[] newArray(int size) {
                    return new ExchangeProcessJsonEntity[size];
                }
            };
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name and then the DataEntity fields, or a null marker
        // when data is null, so readParcelable below gives back null in that case.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.result);
    }

    /**
     * Leaves data and result null.
     */
    public ExchangeOilResult() {
    }

    protected ExchangeOilResult(Parcel in) {
        // The DataEntity class loader is passed so its CREATOR can be found, and result must be
        // read after data because it was written after it.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
        this.result = in.readString();
    }

    public static final Parcelable.Creator<ExchangeOilResult> CREATOR = new Parcelable.Creator<ExchangeOilResult>() {
        @Override
        public ExchangeOilResult createFromParcel(Parcel source) {
            return new ExchangeOilResult(source);
        }

        @Override
        public ExchangeOilResult[] newArray(int size) {
            return new ExchangeOilResult[size];
        }
    };
}
