/*
 * Holds one loan application record of about forty-six mostly text fields and carries it between
 * Android components as a Parcel, with or without InstalmentInfo.DataEntity, which nests it. The
 * only behaviour is parcelling: writeToParcel writes every field in declaration order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order. A
 * parcel has no field names, only position and type, so both lists must change together when a
 * field is added, removed or retyped. Otherwise each class only stores what it is given.
 */
package com.ellalor.company.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class LoanInfo implements Parcelable {
    /**
     * Leaves every String null and every int and double 0, because the Parcel constructor is
     * protected and outside code gets filled instances only through CREATOR.
     */
    public LoanInfo() {
    }

    /**
     * houseAddress : -1
     * rejectRemark : -1
     * householdStatus : 24
     * educationStatus : 5
     * contractImageUrl : -1
     * roleType : 0
     * resultStatus : 110
     * contractUrl : -1
     * liveInAddress : -1
     * id : 380
     * bankName : 交通银行
     * applseq : -1
     * occupationNature : 1
     * nowOccuption : 4
     * insuranceStatus : 2
     * companyAddress : -1
     * carOwnerName : -1
     * companyName : -1
     * carOwnerRelation : -1
     * kekeStatus : -1
     * applyAmount : 300.0
     * installCode : -1
     * liveInPostCode : -1
     * houseStatus : 7
     * extWeb : -1
     * customerBirth : -1
     * realArray : -1
     * companyPostCode : -1
     * marryStatus : 3
     * cardNo : 11
     * attachmentUrl : -1
     * customerSex : -1
     * idType : 0
     * companyNature : 1
     * agentAddr : -1
     * isCallFlag : 0
     * tempStep : 4
     * carOwner : -1
     */

    private String houseAddress;
    /**
     * Most fields are Strings, and the sample above uses the text "-1" in many of them, so an
     * empty value may arrive as "-1" rather than null; callers must check for both.
     */
    private String rejectRemark;
    /**
     * The user id is an int here, while InstallQrcodeEntity holds a userId as a long.
     */
    private int userId;
    private String householdStatus;
    private String educationStatus;
    private String contractImageUrl;
    /**
     * The int fields (roleType, id, kekeStatus, customerSex, idType, tempStep, userId) read as 0
     * when unset, so 0 cannot tell a missing value from a real one.
     */
    private int roleType;
    private String contractUrl;
    private String liveInAddress;
    private int id;
    private String bankName;
    private String companyPhone;
    private String applseq;
    private String idNo;
    private String occupationNature;
    private String bankPhone;
    private String nowOccuption;
    private String customerName;
    private String bankCode;
    private String insuranceStatus;
    private String companyAddress;
    private String resultStatus;
    private String carOwnerName;
    private String companyName;
    private String carOwnerRelation;
    /**
     * An int, so the sample value -1 is kept as a number, whereas fields such as installCode keep
     * "-1" as text.
     */
    private int kekeStatus;
    /**
     * A double, as in the sample 300.0; InstalmentInfo.DataEntity holds its own applyAmount as a
     * String.
     */
    private double applyAmount;
    private String installCode;
    private String liveInPostCode;
    private String houseStatus;
    private String extWeb;
    private String customerBirth;
    private String realArray;
    private String companyPostCode;
    private String marryStatus;
    private String cardNo;
    private String attachmentUrl;
    /**
     * Although the sample shows -1 for customerSex, the field is an int and defaults to 0 when
     * unset.
     */
    private int customerSex;
    private int idType;
    private String companyNature;
    private String agentAddr;
    private String isCallFlag;
    /**
     * The update and create times are not in the sample and stay as unparsed text.
     */
    private String updateTime;
    private String createTime;
    /**
     * An int, with the sample value 4, written and read with writeInt and readInt.
     */
    private int tempStep;
    private String carOwner;

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public String getRejectRemark() {
        return rejectRemark;
    }

    public void setRejectRemark(String rejectRemark) {
        this.rejectRemark = rejectRemark;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getHouseholdStatus() {
        return householdStatus;
    }

    public void setHouseholdStatus(String householdStatus) {
        this.householdStatus = householdStatus;
    }

    public String getEducationStatus() {
        return educationStatus;
    }

    public void setEducationStatus(String educationStatus) {
        this.educationStatus = educationStatus;
    }

    public String getContractImageUrl() {
        return contractImageUrl;
    }

    public void setContractImageUrl(String contractImageUrl) {
        this.contractImageUrl = contractImageUrl;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public String getLiveInAddress() {
        return liveInAddress;
    }

    public void setLiveInAddress(String liveInAddress) {
        this.liveInAddress = liveInAddress;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getApplseq() {
        return applseq;
    }

    public void setApplseq(String applseq) {
        this.applseq = applseq;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getOccupationNature() {
        return occupationNature;
    }

    public void setOccupationNature(String occupationNature) {
        this.occupationNature = occupationNature;
    }

    public String getBankPhone() {
        return bankPhone;
    }

    public void setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
    }

    public String getNowOccuption() {
        return nowOccuption;
    }

    public void setNowOccuption(String nowOccuption) {
        this.nowOccuption = nowOccuption;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getInsuranceStatus() {
        return insuranceStatus;
    }

    public void setInsuranceStatus(String insuranceStatus) {
        this.insuranceStatus = insuranceStatus;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCarOwnerRelation() {
        return carOwnerRelation;
    }

    public void setCarOwnerRelation(String carOwnerRelation) {
        this.carOwnerRelation = carOwnerRelation;
    }

    public int getKekeStatus() {
        return kekeStatus;
    }

    public void setKekeStatus(int kekeStatus) {
        this.kekeStatus = kekeStatus;
    }

    public double getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(double applyAmount) {
        this.applyAmount = applyAmount;
    }

    public String getInstallCode() {
        return installCode;
    }

    public void setInstallCode(String installCode) {
        this.installCode = installCode;
    }

    public String getLiveInPostCode() {
        return liveInPostCode;
    }

    public void setLiveInPostCode(String liveInPostCode) {
        this.liveInPostCode = liveInPostCode;
    }

    public String getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    public String getExtWeb() {
        return extWeb;
    }

    public void setExtWeb(String extWeb) {
        this.extWeb = extWeb;
    }

    public String getCustomerBirth() {
        return customerBirth;
    }

    public void setCustomerBirth(String customerBirth) {
        this.customerBirth = customerBirth;
    }

    public String getRealArray() {
        return realArray;
    }

    public void setRealArray(String realArray) {
        this.realArray = realArray;
    }

    public String getCompanyPostCode() {
        return companyPostCode;
    }

    public void setCompanyPostCode(String companyPostCode) {
        this.companyPostCode = companyPostCode;
    }

    public String getMarryStatus() {
        return marryStatus;
    }

    public void setMarryStatus(String marryStatus) {
        this.marryStatus = marryStatus;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public int getCustomerSex() {
        return customerSex;
    }

    public void setCustomerSex(int customerSex) {
        this.customerSex = customerSex;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    public String getAgentAddr() {
        return agentAddr;
    }

    public void setAgentAddr(String agentAddr) {
        this.agentAddr = agentAddr;
    }

    public String getIsCallFlag() {
        return isCallFlag;
    }

    public void setIsCallFlag(String isCallFlag) {
        this.isCallFlag = isCallFlag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getTempStep() {
        return tempStep;
    }

    public void setTempStep(int tempStep) {
        this.tempStep = tempStep;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString gives null back, so unset String fields survive
        // the round trip.
        dest.writeString(this.houseAddress);
        dest.writeString(this.rejectRemark);
        dest.writeInt(this.userId);
        dest.writeString(this.householdStatus);
        dest.writeString(this.educationStatus);
        dest.writeString(this.contractImageUrl);
        dest.writeInt(this.roleType);
        dest.writeString(this.contractUrl);
        dest.writeString(this.liveInAddress);
        dest.writeInt(this.id);
        dest.writeString(this.bankName);
        dest.writeString(this.companyPhone);
        dest.writeString(this.applseq);
        dest.writeString(this.idNo);
        dest.writeString(this.occupationNature);
        dest.writeString(this.bankPhone);
        dest.writeString(this.nowOccuption);
        dest.writeString(this.customerName);
        dest.writeString(this.bankCode);
        dest.writeString(this.insuranceStatus);
        dest.writeString(this.companyAddress);
        dest.writeString(this.resultStatus);
        dest.writeString(this.carOwnerName);
        dest.writeString(this.companyName);
        dest.writeString(this.carOwnerRelation);
        dest.writeInt(this.kekeStatus);
        // The only double in the layout; moving this line, or changing applyAmount to a String
        // without changing the reader, would shift every later field.
        dest.writeDouble(this.applyAmount);
        dest.writeString(this.installCode);
        dest.writeString(this.liveInPostCode);
        dest.writeString(this.houseStatus);
        dest.writeString(this.extWeb);
        dest.writeString(this.customerBirth);
        dest.writeString(this.realArray);
        dest.writeString(this.companyPostCode);
        dest.writeString(this.marryStatus);
        dest.writeString(this.cardNo);
        dest.writeString(this.attachmentUrl);
        dest.writeInt(this.customerSex);
        dest.writeInt(this.idType);
        dest.writeString(this.companyNature);
        dest.writeString(this.agentAddr);
        dest.writeString(this.isCallFlag);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
        dest.writeInt(this.tempStep);
        // The last field written; appending a new field here, with its read at the end of the
        // constructor, keeps the earlier positions unchanged.
        dest.writeString(this.carOwner);
    }

    /**
     * Reads back in the write order, so the forty-six reads mirror the forty-six writes one for
     * one. A missing or extra read leaves the following fields with wrong values, and with
     * InstalmentInfo.DataEntity too, which reads its own fields after this object.
     */
    protected LoanInfo(Parcel in) {
        this.houseAddress = in.readString();
        this.rejectRemark = in.readString();
        this.userId = in.readInt();
        this.householdStatus = in.readString();
        this.educationStatus = in.readString();
        this.contractImageUrl = in.readString();
        this.roleType = in.readInt();
        this.contractUrl = in.readString();
        this.liveInAddress = in.readString();
        this.id = in.readInt();
        this.bankName = in.readString();
        this.companyPhone = in.readString();
        this.applseq = in.readString();
        this.idNo = in.readString();
        this.occupationNature = in.readString();
        this.bankPhone = in.readString();
        this.nowOccuption = in.readString();
        this.customerName = in.readString();
        this.bankCode = in.readString();
        this.insuranceStatus = in.readString();
        this.companyAddress = in.readString();
        this.resultStatus = in.readString();
        this.carOwnerName = in.readString();
        this.companyName = in.readString();
        this.carOwnerRelation = in.readString();
        this.kekeStatus = in.readInt();
        // readDouble consumes what writeDouble produced, so 300.0 comes back as 300.0.
        this.applyAmount = in.readDouble();
        this.installCode = in.readString();
        this.liveInPostCode = in.readString();
        this.houseStatus = in.readString();
        this.extWeb = in.readString();
        this.customerBirth = in.readString();
        this.realArray = in.readString();
        this.companyPostCode = in.readString();
        this.marryStatus = in.readString();
        this.cardNo = in.readString();
        this.attachmentUrl = in.readString();
        this.customerSex = in.readInt();
        this.idType = in.readInt();
        this.companyNature = in.readString();
        this.agentAddr = in.readString();
        this.isCallFlag = in.readString();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        this.tempStep = in.readInt();
        // Must stay the final read so it consumes the final writeString(carOwner).
        this.carOwner = in.readString();
    }

    /**
     * Android looks up this public static final field named CREATOR when a LoanInfo is read from a
     * parcel, including through readParcelable in InstalmentInfo.DataEntity.
     */
    public static final Parcelable.Creator<LoanInfo> CREATOR = new Parcelable.Creator<LoanInfo>() {
        @Override
        public LoanInfo createFromParcel(Parcel source) {
            return new LoanInfo(source);
        }

        @Override
        public LoanInfo[] newArray(int size) {
            // Returns an array of nulls of the given size, which Android fills when it reads
            // arrays of LoanInfo.
            return new LoanInfo[size];
        }
    };
}
