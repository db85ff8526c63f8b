/*
 * Holds an instalment response, a result string plus a DataEntity, and lets both move between
 * Android components as a Parcel. DataEntity carries the rate, the stage list, the status and the
 * amounts, and it nests a LoanInfo. Writing goes outer to inner: writeToParcel writes data by
 * class and then result, DataEntity writes its own fields and then delegates the LoanInfo to that
 * class's writeToParcel. Reading mirrors this through each CREATOR and protected Parcel
 * constructor, so each class's write order and read order must stay identical.
 */
package com.ellalor.company.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class InstalmentInfo implements Parcelable {


    /**
     * data : {"interest_rate":"0.5","stages_count":"1,3,6,9,12","status":0,"msg":"","repayment_method":"0"}
     * result : 1
     */

    private DataEntity data;
    /**
     * The result is text (the sample shows "1"), and it is written after data in the parcel.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class of data and then its contents, or a null marker, so a
        // null data survives the round trip as null.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.result);
    }

    public InstalmentInfo() {
    }

    protected InstalmentInfo(Parcel in) {
        // The DataEntity class loader lets readParcelable resolve the recorded class and call its
        // CREATOR; this read must stay ahead of readString to match the write order.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
        this.result = in.readString();
    }

    /**
     * Android finds this public static final CREATOR field when it rebuilds an InstalmentInfo from
     * a parcel; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<InstalmentInfo> CREATOR = new Parcelable.Creator<InstalmentInfo>() {
        @Override
        public InstalmentInfo createFromParcel(Parcel source) {
            return new InstalmentInfo(source);
        }

        @Override
        public InstalmentInfo[] newArray(int size) {
            return new InstalmentInfo[size];
        }
    };

    /**
     * Static nested Parcelable with its own CREATOR, so it can be parcelled on its own or inside
     * InstalmentInfo.
     */
    public static class DataEntity implements Parcelable {
        /**
         * interest_rate : 0.5
         * stages_count : 1,3,6,9,12
         * status : 0
         * msg :
         * repayment_method : 0
         */

        private String interest_rate;//当前折扣利率
        /**
         * The stage choices stay one comma-separated string, as in the sample "1,3,6,9,12";
         * nothing here splits it, so callers must split on commas to get 1, 3, 6, 9 and 12.
         */
        private String stages_count;
        private int status; //0 默认 1分期 2提前还款 3申请中 4申请成功
        private String msg;
        private String repayment_method; //分期还款方式
        /**
         * Unset amounts read as 0.0 because the field is a primitive double.
         */
        private double installmentMoney; //一期或三期或六期或九期或十二期收取的总金额
        private LoanInfo information;

        private int is_installment;//分期类型 1、三期 2、六期 3、九期 4、十二期(贷款请求分期传)
        /**
         * Gets the accessors isRefuse() and setRefuse(boolean), without the "is" in the setter
         * name.
         */
        private boolean isRefuse;
        /**
         * Text here, while LoanInfo holds applyAmount as a double, so moving the value between the
         * two needs a parse or a format.
         */
        private String applyAmount;

        public int getRole_type() {
            return role_type;
        }

        public void setRole_type(int role_type) {
            this.role_type = role_type;
        }

        /**
         * Declared below its accessors, but what matters for parcelling is its position in
         * writeToParcel, after is_installment and before applyAmount.
         */
        private int role_type;

        public String getApplyAmount() {
            return applyAmount;
        }

        public void setApplyAmount(String applyAmount) {
            this.applyAmount = applyAmount;
        }

        public boolean isRefuse() {
            return isRefuse;
        }

        public void setRefuse(boolean refuse) {
            isRefuse = refuse;
        }

        public int getIs_installment() {
            return is_installment;
        }

        public void setIs_installment(int is_installment) {
            this.is_installment = is_installment;
        }

        public double getInstallmentMoney() {
            return installmentMoney;
        }

        public void setInstallmentMoney(double installmentMoney) {
            this.installmentMoney = installmentMoney;
        }

        public LoanInfo getInformation() {
            return information;
        }

        public void setInformation(LoanInfo information) {
            this.information = information;
        }

        public String getInterest_rate() {
            return interest_rate;
        }

        public void setInterest_rate(String interest_rate) {
            this.interest_rate = interest_rate;
        }

        public String getStages_count() {
            return stages_count;
        }

        public void setStages_count(String stages_count) {
            this.stages_count = stages_count;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getRepayment_method() {
            return repayment_method;
        }

        public void setRepayment_method(String repayment_method) {
            this.repayment_method = repayment_method;
        }


        public DataEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the parcel layout: interest_rate, stages_count, status, msg,
            // repayment_method, installmentMoney, information, is_installment, role_type,
            // applyAmount, isRefuse. The constructor below has to read these in exactly this
            // order.
            dest.writeString(this.interest_rate);
            dest.writeString(this.stages_count);
            dest.writeInt(this.status);
            dest.writeString(this.msg);
            dest.writeString(this.repayment_method);
            dest.writeDouble(this.installmentMoney);
            // Nests the LoanInfo by writing its class and then its fields, so LoanInfo's own write
            // order becomes part of this layout.
            dest.writeParcelable(this.information, flags);
            dest.writeInt(this.is_installment);
            dest.writeInt(this.role_type);
            dest.writeString(this.applyAmount);
            // Parcel has no boolean writer used here, so the flag goes out as a byte, 1 for true
            // and 0 for false.
            dest.writeByte(this.isRefuse ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads fields in the same order they were written; swapping two readString calls would
         * silently swap those values, and putting a readInt where a readString belongs would shift
         * every later field.
         */
        protected DataEntity(Parcel in) {
            this.interest_rate = in.readString();
            this.stages_count = in.readString();
            this.status = in.readInt();
            this.msg = in.readString();
            this.repayment_method = in.readString();
            this.installmentMoney = in.readDouble();
            // The LoanInfo class loader lets readParcelable find LoanInfo.CREATOR; a null written
            // above comes back as null.
            this.information = in.readParcelable(LoanInfo.class.getClassLoader());
            this.is_installment = in.readInt();
            this.role_type = in.readInt();
            this.applyAmount = in.readString();
            // Any non-zero byte becomes true, so the value 1 written above reads back as true.
            this.isRefuse = in.readByte() != 0;
        }

        /**
         * Used by Android and by InstalmentInfo's readParcelable call to rebuild a DataEntity.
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
    }
}
