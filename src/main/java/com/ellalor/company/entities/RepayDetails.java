/*
 * Carries a result string plus one nested DataBean of repayment details, and lets both travel
 * between Android components as a Parcel. writeToParcel writes result and then the bean, and the
 * protected Parcel constructor reads them back in that same order through each class's CREATOR.
 * DataBean does the same for its fifteen fields. Amounts and dates are kept as Strings exactly as
 * set, while isPast, alreadyPeriod and toPreiod are ints.
 */
package com.ellalor.company.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class RepayDetails implements Parcelable {

    private String result;
    private DataBean data;

    public RepayDetails() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a swapped pair would
     * shift every later read. The bean is loaded with DataBean's class loader so readParcelable
     * can find DataBean.CREATOR. A null data written by writeToParcel comes back as null.
     */
    protected RepayDetails(Parcel in) {
        result = in.readString();
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Parcelable requires this public static field; the framework reads it to rebuild RepayDetails
     * objects and arrays from a Parcel.
     */
    public static final Creator<RepayDetails> CREATOR = new Creator<RepayDetails>() {
        @Override
        public RepayDetails createFromParcel(Parcel in) {
            return new RepayDetails(in);
        }

        @Override
        public RepayDetails[] newArray(int size) {
            return new RepayDetails[size];
        }
    };

    /**
     * Returns 0 because neither this object nor DataBean writes file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        // flags are passed through so the nested bean is written under the same flags as its
        // parent.
        dest.writeParcelable(data, flags);
    }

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

    /**
     * This is a static nested Parcelable with its own CREATOR, so it can be written inside
     * RepayDetails or on its own.
     */
    public static class DataBean implements Parcelable {

        /**
         * Stored as an int rather than a boolean, so any integer a caller sets is kept and
         * parcelled unchanged.
         */
        private int isPast;
        private String returnProgress;
        private int alreadyPeriod;
        private int toPreiod;
        private String returnDate;
        /**
         * From here on, amounts are Strings, so this class does no arithmetic or rounding on them;
         * callers must parse them before calculating.
         */
        private String returnAmount;
        private String thisCapital;
        private String thisInterests;
        private String pastNote;
        private String pastReturnAmount;
        private String pastAmount;
        private String pastPenalty;
        private String returnBankName;
        private String returnBankLogoUrl;
        private String returnBankCard;

        public DataBean() {
        }

        /**
         * Reads ints and Strings in the same sequence as writeToParcel below, so adding a field
         * means adding it at the same position in both methods. For example, isPast is the first
         * int written and therefore the first value read, before the String returnProgress.
         */
        protected DataBean(Parcel in) {
            isPast = in.readInt();
            returnProgress = in.readString();
            alreadyPeriod = in.readInt();
            toPreiod = in.readInt();
            returnDate = in.readString();
            returnAmount = in.readString();
            thisCapital = in.readString();
            thisInterests = in.readString();
            pastNote = in.readString();
            pastReturnAmount = in.readString();
            pastAmount = in.readString();
            pastPenalty = in.readString();
            returnBankName = in.readString();
            returnBankLogoUrl = in.readString();
            returnBankCard = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The sequence of writes here defines the Parcel layout that the Parcel constructor
            // above expects, one value per field with no length or tag markers.
            dest.writeInt(isPast);
            dest.writeString(returnProgress);
            dest.writeInt(alreadyPeriod);
            dest.writeInt(toPreiod);
            dest.writeString(returnDate);
            dest.writeString(returnAmount);
            dest.writeString(thisCapital);
            dest.writeString(thisInterests);
            dest.writeString(pastNote);
            dest.writeString(pastReturnAmount);
            dest.writeString(pastAmount);
            dest.writeString(pastPenalty);
            dest.writeString(returnBankName);
            dest.writeString(returnBankLogoUrl);
            dest.writeString(returnBankCard);
        }

        public int getIsPast() {
            return isPast;
        }

        public void setIsPast(int isPast) {
            this.isPast = isPast;
        }

        public String getReturnProgress() {
            return returnProgress;
        }

        public void setReturnProgress(String returnProgress) {
            this.returnProgress = returnProgress;
        }

        public int getAlreadyPeriod() {
            return alreadyPeriod;
        }

        public void setAlreadyPeriod(int alreadyPeriod) {
            this.alreadyPeriod = alreadyPeriod;
        }

        public int getToPreiod() {
            return toPreiod;
        }

        public void setToPreiod(int toPreiod) {
            this.toPreiod = toPreiod;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public void setReturnDate(String returnDate) {
            this.returnDate = returnDate;
        }

        public String getReturnAmount() {
            return returnAmount;
        }

        public void setReturnAmount(String returnAmount) {
            this.returnAmount = returnAmount;
        }

        public String getThisCapital() {
            return thisCapital;
        }

        public void setThisCapital(String thisCapital) {
            this.thisCapital = thisCapital;
        }

        public String getThisInterests() {
            return thisInterests;
        }

        public void setThisInterests(String thisInterests) {
            this.thisInterests = thisInterests;
        }

        public String getPastNote() {
            return pastNote;

        }

        public void setPastNote(String pastNote) {
            this.pastNote = pastNote;
        }

        public String getPastReturnAmount() {
            return pastReturnAmount;
        }

        public void setPastReturnAmount(String pastReturnAmount) {
            this.pastReturnAmount = pastReturnAmount;
        }

        public String getPastAmount() {
            return pastAmount;
        }

        public void setPastAmount(String pastAmount) {
            this.pastAmount = pastAmount;
        }

        public String getPastPenalty() {
            return pastPenalty;
        }

        public void setPastPenalty(String pastPenalty) {
            this.pastPenalty = pastPenalty;
        }

        public String getReturnBankName() {
            return returnBankName;
        }

        public void setReturnBankName(String returnBankName) {
            this.returnBankName = returnBankName;
        }

        public String getReturnBankLogoUrl() {
            return returnBankLogoUrl;
        }

        public void setReturnBankLogoUrl(String returnBankLogoUrl) {
            this.returnBankLogoUrl = returnBankLogoUrl;
        }

        public String getReturnBankCard() {
            return returnBankCard;
        }

        public void setReturnBankCard(String returnBankCard) {
            this.returnBankCard = returnBankCard;
        }
    }
}
