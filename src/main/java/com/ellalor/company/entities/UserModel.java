/*
 * Holds one user's profile, account, wallet and social-binding data as a mutable bean. Each field
 * is private and is read or written only through its own getter and setter, and none of these
 * methods checks, converts or derives a value. Several pairs of similarly named fields are
 * separate storage: wxId and wx_id, wbNickname and wb_nickname, cardId and card_id, id and
 * user_id. A value set through one accessor of such a pair is therefore not visible through the
 * other. No method depends on call order, and a new instance has 0 in every numeric field and null
 * in every reference field until a setter runs.
 */
package com.ellalor.company.entities;

import java.util.Date;

/**
 * Declares no constructor, so only the implicit no-argument one exists and every value must be
 * filled in afterwards through the setters.
 */
public class UserModel {
    /**
     * Independent of user_id further down: setId and setUser_id write different fields, so a
     * caller reading one does not see a value stored through the other.
     */
    private long id;
    private String wxId;
    private String wxUrl;
    private String wbId;
    private String wbUrl;


    /**
     * Kept as a raw String with no parsing, so any date format a caller supplies is returned
     * unchanged by getDate.
     */
    private String date;
    private String operate;
    private String province;
    private String agender;
    private String name;
    /**
     * Separate from cardId below; getCard_id and getCardId can return different values for the
     * same instance.
     */
    private String card_id;
    /**
     * A primitive int, so an age that was never set reads back as 0 and cannot be told apart from
     * a stored 0.
     */
    private int age;
    private String carrior;
    private String handsetnum;
    /**
     * Also a primitive int with no range check, so negative values are stored as given.
     */
    private int income;
    private String hobby;

    /**
     * A long, unlike the int user_id kept in WithdrawModel.Data, so values above 2147483647 fit
     * here.
     */
    private long user_id;
    private String realName;
    private String cardId;

    /**
     * Stored as an int with no check against any set of allowed states.
     */
    private int stateAprove;
    private String statemarry;
    private String nickname;
    private String education;
    private String bloodtype;
    private int anychilden;
    private String starposition;
    private String addressfamily;
    private String credit;

    /**
     * An int with no range check; the class attaches no meaning to particular values.
     */
    private int action;
    private String micromessage;
    private String booker;
    private String email;
    private String knowhow;
    private String requirementfuture;
    private String typebankcard;
    /**
     * Stored and returned exactly as passed in, with no hashing or masking performed in this
     * class.
     */
    private String tradepassword;
    /**
     * An int flag held apart from wxBindtime, wxOpenid and the WeChat name fields; setting one of
     * them leaves the others unchanged.
     */
    private int wxBind;
    private Date wxBindtime;
    private String wxOpenid;
    private String wx_name;
    private Date wb_bindtime;
    private String birthday;
    private String sex;
    private String zhifubaoid;
    private String wbNickname;
    private String wxNickname;
    /**
     * Distinct from newpassword; setting one never copies into or clears the other.
     */
    private String loginPassword;
    private Date createTime;
    private String occupation;
    private String phone;
    private String type;
    private String authcode;
    private String headUrl;
    private String newpassword;

    /**
     * Reads a field declared further down, which Java allows because field order does not limit
     * method access.
     */
    public float getPassenger_balance() {
        return passenger_balance;
    }

    public void setPassenger_balance(float passenger_balance) {
        this.passenger_balance = passenger_balance;
    }

    /**
     * The accessor names keep the field's spelling passager, while the balance and mileage
     * accessors use passenger, so callers must match each name exactly.
     */
    public float getPassager_frozenFund() {
        return passager_frozenFund;
    }

    public void setPassager_frozenFund(float passager_frozenFund) {
        this.passager_frozenFund = passager_frozenFund;
    }

    public float getCarowner_mileage() {
        return carowner_mileage;
    }

    public float getPassenger_mileage() {
        return passenger_mileage;
    }

    public void setPassenger_mileage(float passenger_mileage) {
        this.passenger_mileage = passenger_mileage;
    }

    public void setCarowner_mileage(float carowner_mileage) {
        this.carowner_mileage = carowner_mileage;
    }

    /**
     * Returns a String, while oil_price and the mileage fields are float, so anyone combining them
     * has to parse the string themselves.
     */
    public String getCarowner_oil() {
        return carowner_oil;
    }

    public void setCarowner_oil(String carowner_oil) {
        this.carowner_oil = carowner_oil;
    }

    public float getCarowner_frozenFund() {
        return carowner_frozenFund;
    }

    public void setCarowner_frozenFund(float carowner_frozenFund) {
        this.carowner_frozenFund = carowner_frozenFund;
    }

    public float getOil_price() {
        return oil_price;
    }

    public void setOil_price(float oil_price) {
        this.oil_price = oil_price;
    }

    public int getDriverAuth() {
        return driverAuth;
    }

    public void setDriverAuth(int driverAuth) {
        this.driverAuth = driverAuth;
    }

    /**
     * Changing driverAuth does not clear or set driverAuthRejectRemark; the two fields are written
     * only through their own setters.
     */
    private int driverAuth;
    private String driverAuthRejectRemark; //驾驶认证驳回信息

    public String getNewpassword() {
        return newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * checkSum and key are only stored; nothing in this class computes or verifies a checksum
     * against the other fields.
     */
    private String bgUrl;
    private String key;
    private String checkSum;

    public long getUser_id() {
        return user_id;
    }

    /**
     * Amounts are float, which holds about seven significant digits: 12345678.9f is stored as
     * 12345679.0, so larger sums lose their fraction.
     */
    private float carowner_frozenFund; //车主账号的冻结金额
    private float carowner_mileage; //车主账号的加油里程
    private String carowner_oil; //累计加油
    private float oil_price ; //加油单价
    private float passenger_mileage; //乘客账号的出行里程
    private float passenger_balance ; //乘客账号的账户余额
    private float passager_frozenFund; //乘客账号的冻结金额

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAgender() {
        return agender;
    }

    public void setAgender(String agender) {
        this.agender = agender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCarrior() {
        return carrior;
    }

    public void setCarrior(String carrior) {
        this.carrior = carrior;
    }

    public String getHandsetnum() {
        return handsetnum;
    }

    public void setHandsetnum(String handsetnum) {
        this.handsetnum = handsetnum;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStateAprove() {
        return stateAprove;
    }

    public void setStateAprove(int stateAprove) {
        this.stateAprove = stateAprove;
    }

    public String getStatemarry() {
        return statemarry;
    }

    public void setStatemarry(String statemarry) {
        this.statemarry = statemarry;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getBloodtype() {
        return bloodtype;
    }

    public void setBloodtype(String bloodtype) {
        this.bloodtype = bloodtype;
    }

    public int getAnychilden() {
        return anychilden;
    }

    public void setAnychilden(int anychilden) {
        this.anychilden = anychilden;
    }

    public String getStarposition() {
        return starposition;
    }

    public void setStarposition(String starposition) {
        this.starposition = starposition;
    }

    public String getAddressfamily() {
        return addressfamily;
    }

    public void setAddressfamily(String addressfamily) {
        this.addressfamily = addressfamily;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getMicromessage() {
        return micromessage;
    }

    public void setMicromessage(String micromessage) {
        this.micromessage = micromessage;
    }

    public String getBooker() {
        return booker;
    }

    public void setBooker(String booker) {
        this.booker = booker;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getKnowhow() {
        return knowhow;
    }

    public void setKnowhow(String knowhow) {
        this.knowhow = knowhow;
    }

    public String getRequirementfuture() {
        return requirementfuture;
    }

    public void setRequirementfuture(String requirementfuture) {
        this.requirementfuture = requirementfuture;
    }

    public String getTypebankcard() {
        return typebankcard;
    }

    public void setTypebankcard(String typebankcard) {
        this.typebankcard = typebankcard;
    }

    public String getTradepassword() {
        return tradepassword;
    }

    public void setTradepassword(String tradepassword) {
        this.tradepassword = tradepassword;
    }

    public int getWxBind() {
        return wxBind;
    }

    public void setWxBind(int wxBind) {
        this.wxBind = wxBind;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes the value
     * this model holds.
     */
    public Date getWxBindtime() {
        return wxBindtime;
    }

    /**
     * Stores the caller's Date by reference; later changes the caller makes to that object show up
     * through getWxBindtime.
     */
    public void setWxBindtime(Date wxBindtime) {
        this.wxBindtime = wxBindtime;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getZhifubaoid() {
        return zhifubaoid;
    }

    public void setZhifubaoid(String zhifubaoid) {
        this.zhifubaoid = zhifubaoid;
    }

    public Date getWb_bindtime() {
        return wb_bindtime;
    }

    /**
     * Follows the same reference rule as wxBindtime: the Date is kept as given, not copied.
     */
    public void setWb_bindtime(Date wb_bindtime) {
        this.wb_bindtime = wb_bindtime;
    }

    public String getWbId() {
        return wbId;
    }

    public void setWbId(String wbId) {
        this.wbId = wbId;
    }

    public String getWbUrl() {
        return wbUrl;
    }

    public void setWbUrl(String wbUrl) {
        this.wbUrl = wbUrl;
    }

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public String getWxUrl() {
        return wxUrl;
    }

    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }

    public String getWbNickname() {
        return wbNickname;
    }

    public void setWbNickname(String wbNickname) {
        this.wbNickname = wbNickname;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    /**
     * createTime is returned as the same Date instance that was set, and stays null until
     * setCreateTime runs.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * Pairs with setDriverAuthRejectRemark further down; only placement separates them, not
     * behaviour.
     */
    public String getDriverAuthRejectRemark() {
        return driverAuthRejectRemark;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public void setDriverAuthRejectRemark(String driverAuthRejectRemark) {
        this.driverAuthRejectRemark = driverAuthRejectRemark;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    /**
     * A plain String; the class does not compare or interpret it.
     */
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    private String ssid;
    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }


    /**
     * A second, snake_case set of Weibo and WeChat fields held separately from wbId, wbUrl, wxId,
     * wxUrl, wbNickname and wxNickname, so each pair must be set on its own.
     */
    private String wb_nickname;
    private String wb_id;
    private String wb_url;
    private String wx_id;
    private String wx_url;
    private String wx_nickname;

    public String getWb_nickname() {
        return wb_nickname;
    }

    public void setWb_nickname(String wb_nickname) {
        this.wb_nickname = wb_nickname;
    }

    public String getWb_id() {
        return wb_id;
    }

    public void setWb_id(String wb_id) {
        this.wb_id = wb_id;
    }

    public String getWb_url() {
        return wb_url;
    }

    public void setWb_url(String wb_url) {
        this.wb_url = wb_url;
    }
    public String getWx_id() {
        return wx_id;
    }

    public void setWx_id(String wx_id) {
        this.wx_id = wx_id;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }

    public String getWx_nickname() {
        return wx_nickname;
    }

    public void setWx_nickname(String wx_nickname) {
        this.wx_nickname = wx_nickname;
    }
    
    /**
     * An int flag with no range check, independent of wxBind.
     */
    private int padBind;

    public int getPadBind() {
        return padBind;
    }

    public void setPadBind(int padBind) {
        this.padBind = padBind;
    }

    /**
     * An int with no validation; any value, including 0 when unset, is returned as stored.
     */
    private int roleType;

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    private String udId;

    public String getUdId() {
        return udId;
    }

    public void setUdId(String udId) {
        this.udId = udId;
    }
    
    /**
     * A String unrelated in code to id and user_id: nothing here derives it from either of them.
     */
    private String userIdDes;

    public String getUserIdDes() {
        return userIdDes;
    }

    public void setUserIdDes(String userIdDes) {
        this.userIdDes = userIdDes;
    }

    /**
     * An int with no range check; the underscores in the field carry through to getIs_past_due and
     * setIs_past_due.
     */
    private int is_past_due;


    public int getIs_past_due() {
        return is_past_due;
    }

    public void setIs_past_due(int is_past_due) {
        this.is_past_due = is_past_due;
    }
}
