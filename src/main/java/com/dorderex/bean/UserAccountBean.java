/*
 * Holds one account result as a tree of plain value objects. The outer class carries a token, an
 * error code and message, an id-card string and a DataBean. DataBean groups bank, current, mall,
 * deal-money, user and vip sub-objects, and UserInfoBean nests three more. No type computes,
 * validates or converts anything: each method either returns a field or overwrites it, so the
 * state is exactly what the last setter calls left. Most amounts, flags and times are kept as
 * Strings, with only a few ints and booleans, so callers handle null, defaults and parsing. Nested
 * objects are stored by reference, so changing one after fetching it changes what the account
 * holds.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every class in the tree implements Serializable and is nested as static. A nested bean therefore
 * holds no hidden reference to an enclosing instance and can be built and serialized on its own.
 * No field is transient, so Java serialization writes every value, nested beans included. No
 * serialVersionUID is declared, so the runtime derives one from each class's shape. Adding,
 * removing or retyping a field makes earlier serialized copies fail to read with
 * InvalidClassException.
 */
public class UserAccountBean implements Serializable{

    /**
     * The JavaBeans naming rule leaves a property name as it is when its first two letters are
     * capitals. So getAPPTOKEN and setAPPTOKEN define the property APPTOKEN, the same spelling as
     * this field. Renaming either side to a mixed-case form such as appToken would split the field
     * name and the property name apart.
     */
    private String APPTOKEN;
    /**
     * Stays null until setData is called, and the same holds for every bean-typed field below. A
     * chain such as getData().getUserInfo().getJxInfo() needs a null check at each step or it
     * throws NullPointerException.
     */
    private DataBean data;
    /**
     * errCode and errMsg are independent of data. Nothing clears data when an error is set, or
     * clears the error when data is set, so both can be non-null at once and the caller decides
     * which to act on.
     */
    private String errCode;
    private String errMsg;
    /**
     * idcard lives on the outer object and is separate from idcard_number in UserInfoBean. Setting
     * one never changes the other, so code that needs them to agree must set both.
     */
    private String idcard;

    public String getAPPTOKEN() {
        return APPTOKEN;
    }

    /**
     * The parameter has exactly the field's name, so the this. prefix is what makes the assignment
     * reach the field. Without it the parameter would be assigned to itself and the field would
     * stay null. Most setters below follow this pattern; where the parameter name differs from the
     * field, as in setRETCODE or setHidden, the prefix is optional.
     */
    public void setAPPTOKEN(String APPTOKEN) {
        this.APPTOKEN = APPTOKEN;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * Each of the eight references starts null, and each setter replaces the whole sub-object
     * rather than merging into it. Passing a new BankInfoBean drops every value the previous one
     * held. To change one value, fetch the existing bean and call its setter instead.
     */
    public static class DataBean implements Serializable{

        private BankInfoBean bankInfo;
        private CurrentBean current;
        private MallCutInfoBean mallCutInfo;
        private MallInfoBean mallInfo;
        /**
         * current and userDealMoney both carry money totals under similar names, such as
         * totalMoney versus total_money and unpaidBase versus total_unpaid_base. They are separate
         * objects, and nothing copies or reconciles one into the other, so they can disagree.
         */
        private UserDealMoneyBean userDealMoney;
        private UserInfoBean userInfo;
        private VipBean vip;
        /**
         * The only String among DataBean's eight fields; the rest are nested beans. Like the
         * others it is null until set, and its text is stored without any check.
         */
        private String mobileApply;

        public String getMobileApply() {
            return mobileApply;
        }

        public void setMobileApply(String mobileApply) {
            this.mobileApply = mobileApply;
        }

        public BankInfoBean getBankInfo() {
            return bankInfo;
        }

        public void setBankInfo(BankInfoBean bankInfo) {
            this.bankInfo = bankInfo;
        }

        public CurrentBean getCurrent() {
            return current;
        }

        public void setCurrent(CurrentBean current) {
            this.current = current;
        }

        public MallCutInfoBean getMallCutInfo() {
            return mallCutInfo;
        }

        public void setMallCutInfo(MallCutInfoBean mallCutInfo) {
            this.mallCutInfo = mallCutInfo;
        }

        public MallInfoBean getMallInfo() {
            return mallInfo;
        }

        public void setMallInfo(MallInfoBean mallInfo) {
            this.mallInfo = mallInfo;
        }

        public UserDealMoneyBean getUserDealMoney() {
            return userDealMoney;
        }

        public void setUserDealMoney(UserDealMoneyBean userDealMoney) {
            this.userDealMoney = userDealMoney;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public VipBean getVip() {
            return vip;
        }

        public void setVip(VipBean vip) {
            this.vip = vip;
        }


        /**
         * Three Strings, each null until set. level is text rather than a number, so ordering
         * levels needs parsing first: compared as strings "10" sorts before "9", while as ints 9
         * is below 10.
         */
        public static class VipBean implements Serializable{

            private String img;
            private String level;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
        /**
         * All thirteen fields are Strings, limits and timestamps included, and nothing parses or
         * checks them. day_amt, month_amt and single_amt must be parsed before any comparison, and
         * a limit that was never set reads as null rather than zero. For amounts, parsing with
         * BigDecimal keeps decimals exact: "0.1" plus "0.2" gives 0.3, where double arithmetic
         * gives 0.30000000000000004.
         */
        public static class BankInfoBean implements Serializable{

            private String bank_code;
            private String bank_name;
            private String create_time;
            private String day_amt;
            private String id;
            private String img_url;
            /**
             * is_special is a String, so its getter is getIs_special rather than an is-prefixed
             * boolean getter, and the JavaBeans property it defines is is_special. Testing it
             * means comparing text, and null means it was never set.
             */
            private String is_special;
            private String month_amt;
            private String remark;
            private String single_amt;
            private String update_time;
            /**
             * v is stored and returned unchanged. A one-letter name is only lower-cased by the
             * JavaBeans rule, so getV defines the property v. UserInfoBean has its own separate v
             * field.
             */
            private String v;
            private String verify_branch;


            public String getIs_special() {
                return is_special;
            }

            public void setIs_special(String is_special) {
                this.is_special = is_special;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getBank_code() {
                return bank_code;
            }

            public void setBank_code(String bank_code) {
                this.bank_code = bank_code;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getDay_amt() {
                return day_amt;
            }

            public void setDay_amt(String day_amt) {
                this.day_amt = day_amt;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getMonth_amt() {
                return month_amt;
            }

            public void setMonth_amt(String month_amt) {
                this.month_amt = month_amt;
            }

            public String getSingle_amt() {
                return single_amt;
            }

            public void setSingle_amt(String single_amt) {
                this.single_amt = single_amt;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getV() {
                return v;
            }

            public void setV(String v) {
                this.v = v;
            }

            public String getVerify_branch() {
                return verify_branch;
            }

            public void setVerify_branch(String verify_branch) {
                this.verify_branch = verify_branch;
            }
        }

        /**
         * All nineteen fields are Strings and none is computed from the others; totalMoney,
         * totalInterest and unpaidMoney hold exactly what was set. Setting unpaidBase and
         * unpaidInterest leaves unpaidMoney unchanged, so any sum, or any check that parts add up,
         * must be done by the caller after parsing.
         */
        public static class CurrentBean implements Serializable {

            private String commonCouponUseMoney;
            private String currentMoney;
            private String frozenMoney;
            /**
             * hongBao has a capital B while hongbaoUseMoney does not, and the accessors keep that,
             * so the derived property names are hongBao and hongbaoUseMoney. Code that looks
             * properties up by name must match each spelling exactly; a lookup for getHongbao
             * finds nothing in this class.
             */
            private String hongBao;
            private String hongbaoUseMoney;
            private String interestCouponUseMoney;
            private String interestMoney;
            private String investMoney;
            private String money;
            private String myWalletMoney;
            private String profit;
            private String profitMoney;
            private String redempMoney;
            private String totalInterest;
            private String totalMoney;
            private String totalProfitMoney;
            private String unpaidBase;
            private String unpaidInterest;
            private String unpaidMoney;

            public String getCommonCouponUseMoney() {
                return commonCouponUseMoney;
            }

            public void setCommonCouponUseMoney(String commonCouponUseMoney) {
                this.commonCouponUseMoney = commonCouponUseMoney;
            }

            public String getCurrentMoney() {
                return currentMoney;
            }

            public void setCurrentMoney(String currentMoney) {
                this.currentMoney = currentMoney;
            }

            public String getFrozenMoney() {
                return frozenMoney;
            }

            public void setFrozenMoney(String frozenMoney) {
                this.frozenMoney = frozenMoney;
            }

            public String getHongBao() {
                return hongBao;
            }

            public void setHongBao(String hongBao) {
                this.hongBao = hongBao;
            }

            public String getHongbaoUseMoney() {
                return hongbaoUseMoney;
            }

            public void setHongbaoUseMoney(String hongbaoUseMoney) {
                this.hongbaoUseMoney = hongbaoUseMoney;
            }

            public String getInterestCouponUseMoney() {
                return interestCouponUseMoney;
            }

            public void setInterestCouponUseMoney(String interestCouponUseMoney) {
                this.interestCouponUseMoney = interestCouponUseMoney;
            }

            public String getInterestMoney() {
                return interestMoney;
            }

            public void setInterestMoney(String interestMoney) {
                this.interestMoney = interestMoney;
            }

            public String getInvestMoney() {
                return investMoney;
            }

            public void setInvestMoney(String investMoney) {
                this.investMoney = investMoney;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getMyWalletMoney() {
                return myWalletMoney;
            }

            public void setMyWalletMoney(String myWalletMoney) {
                this.myWalletMoney = myWalletMoney;
            }

            public String getProfit() {
                return profit;
            }

            public void setProfit(String profit) {
                this.profit = profit;
            }

            public String getProfitMoney() {
                return profitMoney;
            }

            public void setProfitMoney(String profitMoney) {
                this.profitMoney = profitMoney;
            }

            public String getRedempMoney() {
                return redempMoney;
            }

            public void setRedempMoney(String redempMoney) {
                this.redempMoney = redempMoney;
            }

            public String getTotalInterest() {
                return totalInterest;
            }

            public void setTotalInterest(String totalInterest) {
                this.totalInterest = totalInterest;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }

            public String getTotalProfitMoney() {
                return totalProfitMoney;
            }

            public void setTotalProfitMoney(String totalProfitMoney) {
                this.totalProfitMoney = totalProfitMoney;
            }

            public String getUnpaidBase() {
                return unpaidBase;
            }

            public void setUnpaidBase(String unpaidBase) {
                this.unpaidBase = unpaidBase;
            }

            public String getUnpaidInterest() {
                return unpaidInterest;
            }

            public void setUnpaidInterest(String unpaidInterest) {
                this.unpaidInterest = unpaidInterest;
            }

            public String getUnpaidMoney() {
                return unpaidMoney;
            }

            public void setUnpaidMoney(String unpaidMoney) {
                this.unpaidMoney = unpaidMoney;
            }
        }

        /**
         * cutCount is an int, so it starts at 0 and can never be null. A bean whose count was
         * never set and one set to 0 read the same. Nothing checks the range, so negative values
         * are stored as given. img and url are Strings with the usual null default.
         */
        public static class MallCutInfoBean implements Serializable {

            private int cutCount;
            private String img;
            private String url;

            public int getCutCount() {
                return cutCount;
            }

            public void setCutCount(int cutCount) {
                this.cutCount = cutCount;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Wraps one int, orderCount, which defaults to 0. A caller cannot tell an unset count from
         * a zero one, and the setter accepts any int, negatives included.
         */
        public static class MallInfoBean implements Serializable {

            private int orderCount;

            public int getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }
        }

        /**
         * All eleven fields are Strings, mixing camelCase names such as balanceWithHongbao with
         * underscore names such as total_money. The accessors keep each spelling, so
         * getTotal_money defines the property total_money. Values are stored independently:
         * changing hongbao leaves balanceWithHongbao and total_money_without_hongbao as they were.
         */
        public static class UserDealMoneyBean implements Serializable {

            /**
             * Separate from UserInfoBean.balance and JxInfoBean.balance. The three live in
             * different objects and none is filled from another, so they can hold different values
             * at once.
             */
            private String balance;
            private String balanceWithHongbao;
            private String coupon;
            private String hongbao;
            private String total_interest;
            private String total_money;
            private String total_money_without_hongbao;
            private String total_profit;
            private String total_unpaid_base;
            private String total_unpaid_interest;
            private String total_unpaid_money;

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getBalanceWithHongbao() {
                return balanceWithHongbao;
            }

            public void setBalanceWithHongbao(String balanceWithHongbao) {
                this.balanceWithHongbao = balanceWithHongbao;
            }

            public String getCoupon() {
                return coupon;
            }

            public void setCoupon(String coupon) {
                this.coupon = coupon;
            }

            public String getHongbao() {
                return hongbao;
            }

            public void setHongbao(String hongbao) {
                this.hongbao = hongbao;
            }

            public String getTotal_interest() {
                return total_interest;
            }

            public void setTotal_interest(String total_interest) {
                this.total_interest = total_interest;
            }

            public String getTotal_money() {
                return total_money;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public String getTotal_money_without_hongbao() {
                return total_money_without_hongbao;
            }

            public void setTotal_money_without_hongbao(String total_money_without_hongbao) {
                this.total_money_without_hongbao = total_money_without_hongbao;
            }

            public String getTotal_profit() {
                return total_profit;
            }

            public void setTotal_profit(String total_profit) {
                this.total_profit = total_profit;
            }

            public String getTotal_unpaid_base() {
                return total_unpaid_base;
            }

            public void setTotal_unpaid_base(String total_unpaid_base) {
                this.total_unpaid_base = total_unpaid_base;
            }

            public String getTotal_unpaid_interest() {
                return total_unpaid_interest;
            }

            public void setTotal_unpaid_interest(String total_unpaid_interest) {
                this.total_unpaid_interest = total_unpaid_interest;
            }

            public String getTotal_unpaid_money() {
                return total_unpaid_money;
            }

            public void setTotal_unpaid_money(String total_unpaid_money) {
                this.total_unpaid_money = total_unpaid_money;
            }
        }

        /**
         * Nearly all fields are Strings. The exceptions are the ints couponCount and hongbaoCount,
         * the boolean is_agent, the nested beans activity, inviteUser and jxInfo, and the List
         * amountlist. Strings default to null, ints to 0 and the boolean to false, so each kind
         * shows "never set" differently. No setter validates or trims its input.
         */
        public static class UserInfoBean implements Serializable {

            private String active_ab_status;
            /**
             * activity, inviteUser and jxInfo are held by reference and stay null until set, so
             * getActivity().getNum() throws NullPointerException on a bean that never received
             * one. A fetched nested bean is the same object, so changing it changes this user
             * record.
             */
            private ActivityBean activity;
            private String agree_no;
            private String balance;
            private String bankApply;
            /**
             * bankApply and bankCityName are camelCase while neighbours such as bank_city_code use
             * underscores. The accessors keep each spelling, so getBankCityName defines
             * bankCityName and getBank_city_code defines bank_city_code. They are separate fields,
             * and setting one leaves the other alone.
             */
            private String bankCityName;
            private String bank_binded_time;
            private String bank_city_code;
            private String bank_full_name;
            private String bank_id;
            private String bank_mobile;
            /**
             * This bank_name and the bank_name in BankInfoBean are different fields in different
             * objects. Setting one does not update the other, so code showing both must set each.
             */
            private String bank_name;
            private String bank_pbn;
            private String bankcard_id;
            private String bankcard_type;
            private String contract_seri_no;
            /**
             * couponCount and hongbaoCount are ints defaulting to 0, while invest_count,
             * loan_count, login_count and hongbao_use_count are Strings defaulting to null. Code
             * that treats them alike must parse the String ones and handle null:
             * Integer.parseInt(null) throws NumberFormatException, and so does parseInt("").
             */
            private int couponCount;
            private String create_time;
            private String current_lixi;
            /**
             * current_money, current_lixi and current_re_invest_money are separate from
             * CurrentBean's currentMoney and from JxInfoBean's currentReInvestMoney. None is
             * filled from the others, so each is only as current as the last call to its own
             * setter.
             */
            private String current_money;
            private String current_plan;
            private String current_re_invest_money;
            private String debt_open;
            private String debt_seri_no;
            private String display_name;
            private String email;
            private String exp;
            private String frozen_balance;
            private String group_id;
            private String group_name;
            private int hongbaoCount;
            private String hongbao_use_count;
            /**
             * id and uid are two separate Strings with no link between them. Setting one leaves
             * the other as it was, so code that matches users must use whichever one was actually
             * filled.
             */
            private String id;
            private String idcard_number;
            private String idcard_review_admin_uid;
            private String idcard_review_img_path;
            private String idcard_review_reason;
            private String idcard_review_status;
            private String idcard_type;
            private String idcard_verified_time;
            private String invest_count;
            private InviteUserBean inviteUser;
            private String invite_uid;
            private String inviter_real_name;
            private String inviter_rebate_code;
            /**
             * A primitive boolean, so its getter is isIs_agent, which the JavaBeans rule turns
             * into the property is_agent. The String flags below, such as is_bank_binded, use
             * get-prefixed getters instead. An unset value reads as false, so absent and false
             * look the same.
             */
            private boolean is_agent;
            /**
             * This and the following is_ fields are Strings, so a test must compare text. Nothing
             * here fixes which strings mean yes, and null means never set. Their getters, such as
             * getIs_bank_binded, define properties named exactly like the fields.
             */
            private String is_bank_binded;
            private String is_bank_verified;
            private String is_delegation_account_opened;
            private String is_idcard_verified;
            /**
             * jxInfo is separate from the flat jx_id, jx_pass, jx_verify and jxamount fields
             * beside it. JxInfoBean keeps its own balance figures, and none of them is copied from
             * or into these Strings.
             */
            private JxInfoBean jxInfo;
            private String jx_id;
            private String jx_pass;
            private String jx_verify;
            private String jxamount;
            private String last_invest_rebate_uid;
            private String last_invest_time;
            private String last_login_ip;
            private String last_login_platform;
            private String last_login_time;
            private String level;
            private String loan_count;
            private String lock_reason;
            private String lock_status;
            private String login_count;
            private String mobile;
            private String nopass_invest_open;
            private String password;
            private String picture;
            private String real_name;
            private String rebate_code;
            private String reg_ip;
            private String reg_platform;
            private String reg_src;
            private String remark;
            private String repayLogNum;
            private String self_invest_rebate_uid;
            private String sell_time;
            private String selling;
            private String sex;
            /**
             * The totals with a numeric suffix and those without are separate Strings. Nothing
             * adds the suffixed values into the plain one, so each is stored and read on its own,
             * and the invest and loan groups are likewise independent of each other.
             */
            private String total_annual_invest_money;
            private String total_annual_invest_money_2015;
            private String total_annual_invest_money_2016;
            private String total_annual_loan_money;
            private String total_annual_loan_money_2015;
            private String total_annual_loan_money_2016;
            private String total_invest_money;
            private String total_invest_money_2015;
            private String total_invest_money_2016;
            private String total_loan_money;
            private String total_loan_money_2015;
            private String total_loan_money_2016;
            private String uid;
            private String update_time;
            private String user_name;
            private String user_type;
            private String v;
            /**
             * Holds whatever List reference setAmountlist received, or null if it was never set.
             * getAmountlist returns that same object, so a caller who adds to it changes this
             * bean. Serializing the bean throws NotSerializableException if the list's
             * implementation is not Serializable; ArrayList, for instance, is Serializable.
             */
            private List<String> amountlist;

            public String getActive_ab_status() {
                return active_ab_status;
            }

            public void setActive_ab_status(String active_ab_status) {
                this.active_ab_status = active_ab_status;
            }

            public ActivityBean getActivity() {
                return activity;
            }

            public void setActivity(ActivityBean activity) {
                this.activity = activity;
            }

            public String getAgree_no() {
                return agree_no;
            }

            public void setAgree_no(String agree_no) {
                this.agree_no = agree_no;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getBankApply() {
                return bankApply;
            }

            public void setBankApply(String bankApply) {
                this.bankApply = bankApply;
            }

            public String getBankCityName() {
                return bankCityName;
            }

            public void setBankCityName(String bankCityName) {
                this.bankCityName = bankCityName;
            }

            public String getBank_binded_time() {
                return bank_binded_time;
            }

            public void setBank_binded_time(String bank_binded_time) {
                this.bank_binded_time = bank_binded_time;
            }

            public String getBank_city_code() {
                return bank_city_code;
            }

            public void setBank_city_code(String bank_city_code) {
                this.bank_city_code = bank_city_code;
            }

            public String getBank_full_name() {
                return bank_full_name;
            }

            public void setBank_full_name(String bank_full_name) {
                this.bank_full_name = bank_full_name;
            }

            public String getBank_id() {
                return bank_id;
            }

            public void setBank_id(String bank_id) {
                this.bank_id = bank_id;
            }

            public String getBank_mobile() {
                return bank_mobile;
            }

            public void setBank_mobile(String bank_mobile) {
                this.bank_mobile = bank_mobile;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getBank_pbn() {
                return bank_pbn;
            }

            public void setBank_pbn(String bank_pbn) {
                this.bank_pbn = bank_pbn;
            }

            public String getBankcard_id() {
                return bankcard_id;
            }

            public void setBankcard_id(String bankcard_id) {
                this.bankcard_id = bankcard_id;
            }

            public String getBankcard_type() {
                return bankcard_type;
            }

            public void setBankcard_type(String bankcard_type) {
                this.bankcard_type = bankcard_type;
            }

            public String getContract_seri_no() {
                return contract_seri_no;
            }

            public void setContract_seri_no(String contract_seri_no) {
                this.contract_seri_no = contract_seri_no;
            }

            public int getCouponCount() {
                return couponCount;
            }

            public void setCouponCount(int couponCount) {
                this.couponCount = couponCount;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCurrent_lixi() {
                return current_lixi;
            }

            public void setCurrent_lixi(String current_lixi) {
                this.current_lixi = current_lixi;
            }

            public String getCurrent_money() {
                return current_money;
            }

            public void setCurrent_money(String current_money) {
                this.current_money = current_money;
            }

            public String getCurrent_plan() {
                return current_plan;
            }

            public void setCurrent_plan(String current_plan) {
                this.current_plan = current_plan;
            }

            public String getCurrent_re_invest_money() {
                return current_re_invest_money;
            }

            public void setCurrent_re_invest_money(String current_re_invest_money) {
                this.current_re_invest_money = current_re_invest_money;
            }

            public String getDebt_open() {
                return debt_open;
            }

            public void setDebt_open(String debt_open) {
                this.debt_open = debt_open;
            }

            public String getDebt_seri_no() {
                return debt_seri_no;
            }

            public void setDebt_seri_no(String debt_seri_no) {
                this.debt_seri_no = debt_seri_no;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getExp() {
                return exp;
            }

            public void setExp(String exp) {
                this.exp = exp;
            }

            public String getFrozen_balance() {
                return frozen_balance;
            }

            public void setFrozen_balance(String frozen_balance) {
                this.frozen_balance = frozen_balance;
            }

            public String getGroup_id() {
                return group_id;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public int getHongbaoCount() {
                return hongbaoCount;
            }

            public void setHongbaoCount(int hongbaoCount) {
                this.hongbaoCount = hongbaoCount;
            }

            public String getHongbao_use_count() {
                return hongbao_use_count;
            }

            public void setHongbao_use_count(String hongbao_use_count) {
                this.hongbao_use_count = hongbao_use_count;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIdcard_number() {
                return idcard_number;
            }

            public void setIdcard_number(String idcard_number) {
                this.idcard_number = idcard_number;
            }

            public String getIdcard_review_admin_uid() {
                return idcard_review_admin_uid;
            }

            public void setIdcard_review_admin_uid(String idcard_review_admin_uid) {
                this.idcard_review_admin_uid = idcard_review_admin_uid;
            }

            public String getIdcard_review_img_path() {
                return idcard_review_img_path;
            }

            public void setIdcard_review_img_path(String idcard_review_img_path) {
                this.idcard_review_img_path = idcard_review_img_path;
            }

            public String getIdcard_review_reason() {
                return idcard_review_reason;
            }

            public void setIdcard_review_reason(String idcard_review_reason) {
                this.idcard_review_reason = idcard_review_reason;
            }

            public String getIdcard_review_status() {
                return idcard_review_status;
            }

            public void setIdcard_review_status(String idcard_review_status) {
                this.idcard_review_status = idcard_review_status;
            }

            public String getIdcard_type() {
                return idcard_type;
            }

            public void setIdcard_type(String idcard_type) {
                this.idcard_type = idcard_type;
            }

            public String getIdcard_verified_time() {
                return idcard_verified_time;
            }

            public void setIdcard_verified_time(String idcard_verified_time) {
                this.idcard_verified_time = idcard_verified_time;
            }

            public String getInvest_count() {
                return invest_count;
            }

            public void setInvest_count(String invest_count) {
                this.invest_count = invest_count;
            }

            public InviteUserBean getInviteUser() {
                return inviteUser;
            }

            public void setInviteUser(InviteUserBean inviteUser) {
                this.inviteUser = inviteUser;
            }

            public String getInvite_uid() {
                return invite_uid;
            }

            public void setInvite_uid(String invite_uid) {
                this.invite_uid = invite_uid;
            }

            public String getInviter_real_name() {
                return inviter_real_name;
            }

            public void setInviter_real_name(String inviter_real_name) {
                this.inviter_real_name = inviter_real_name;
            }

            public String getInviter_rebate_code() {
                return inviter_rebate_code;
            }

            public void setInviter_rebate_code(String inviter_rebate_code) {
                this.inviter_rebate_code = inviter_rebate_code;
            }

            public boolean isIs_agent() {
                return is_agent;
            }

            public void setIs_agent(boolean is_agent) {
                this.is_agent = is_agent;
            }

            public String getIs_bank_binded() {
                return is_bank_binded;
            }

            public void setIs_bank_binded(String is_bank_binded) {
                this.is_bank_binded = is_bank_binded;
            }

            public String getIs_bank_verified() {
                return is_bank_verified;
            }

            public void setIs_bank_verified(String is_bank_verified) {
                this.is_bank_verified = is_bank_verified;
            }

            public String getIs_delegation_account_opened() {
                return is_delegation_account_opened;
            }

            public void setIs_delegation_account_opened(String is_delegation_account_opened) {
                this.is_delegation_account_opened = is_delegation_account_opened;
            }

            public String getIs_idcard_verified() {
                return is_idcard_verified;
            }

            public void setIs_idcard_verified(String is_idcard_verified) {
                this.is_idcard_verified = is_idcard_verified;
            }

            public JxInfoBean getJxInfo() {
                return jxInfo;
            }

            public void setJxInfo(JxInfoBean jxInfo) {
                this.jxInfo = jxInfo;
            }

            public String getJx_id() {
                return jx_id;
            }

            public void setJx_id(String jx_id) {
                this.jx_id = jx_id;
            }

            public String getJx_pass() {
                return jx_pass;
            }

            public void setJx_pass(String jx_pass) {
                this.jx_pass = jx_pass;
            }

            public String getJx_verify() {
                return jx_verify;
            }

            public void setJx_verify(String jx_verify) {
                this.jx_verify = jx_verify;
            }

            public String getJxamount() {
                return jxamount;
            }

            public void setJxamount(String jxamount) {
                this.jxamount = jxamount;
            }

            public String getLast_invest_rebate_uid() {
                return last_invest_rebate_uid;
            }

            public void setLast_invest_rebate_uid(String last_invest_rebate_uid) {
                this.last_invest_rebate_uid = last_invest_rebate_uid;
            }

            public String getLast_invest_time() {
                return last_invest_time;
            }

            public void setLast_invest_time(String last_invest_time) {
                this.last_invest_time = last_invest_time;
            }

            public String getLast_login_ip() {
                return last_login_ip;
            }

            public void setLast_login_ip(String last_login_ip) {
                this.last_login_ip = last_login_ip;
            }

            public String getLast_login_platform() {
                return last_login_platform;
            }

            public void setLast_login_platform(String last_login_platform) {
                this.last_login_platform = last_login_platform;
            }

            public String getLast_login_time() {
                return last_login_time;
            }

            public void setLast_login_time(String last_login_time) {
                this.last_login_time = last_login_time;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getLoan_count() {
                return loan_count;
            }

            public void setLoan_count(String loan_count) {
                this.loan_count = loan_count;
            }

            public String getLock_reason() {
                return lock_reason;
            }

            public void setLock_reason(String lock_reason) {
                this.lock_reason = lock_reason;
            }

            public String getLock_status() {
                return lock_status;
            }

            public void setLock_status(String lock_status) {
                this.lock_status = lock_status;
            }

            public String getLogin_count() {
                return login_count;
            }

            public void setLogin_count(String login_count) {
                this.login_count = login_count;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNopass_invest_open() {
                return nopass_invest_open;
            }

            public void setNopass_invest_open(String nopass_invest_open) {
                this.nopass_invest_open = nopass_invest_open;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getRebate_code() {
                return rebate_code;
            }

            public void setRebate_code(String rebate_code) {
                this.rebate_code = rebate_code;
            }

            public String getReg_ip() {
                return reg_ip;
            }

            public void setReg_ip(String reg_ip) {
                this.reg_ip = reg_ip;
            }

            public String getReg_platform() {
                return reg_platform;
            }

            public void setReg_platform(String reg_platform) {
                this.reg_platform = reg_platform;
            }

            public String getReg_src() {
                return reg_src;
            }

            public void setReg_src(String reg_src) {
                this.reg_src = reg_src;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRepayLogNum() {
                return repayLogNum;
            }

            public void setRepayLogNum(String repayLogNum) {
                this.repayLogNum = repayLogNum;
            }

            public String getSelf_invest_rebate_uid() {
                return self_invest_rebate_uid;
            }

            public void setSelf_invest_rebate_uid(String self_invest_rebate_uid) {
                this.self_invest_rebate_uid = self_invest_rebate_uid;
            }

            public String getSell_time() {
                return sell_time;
            }

            public void setSell_time(String sell_time) {
                this.sell_time = sell_time;
            }

            public String getSelling() {
                return selling;
            }

            public void setSelling(String selling) {
                this.selling = selling;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getTotal_annual_invest_money() {
                return total_annual_invest_money;
            }

            public void setTotal_annual_invest_money(String total_annual_invest_money) {
                this.total_annual_invest_money = total_annual_invest_money;
            }

            public String getTotal_annual_invest_money_2015() {
                return total_annual_invest_money_2015;
            }

            public void setTotal_annual_invest_money_2015(String total_annual_invest_money_2015) {
                this.total_annual_invest_money_2015 = total_annual_invest_money_2015;
            }

            public String getTotal_annual_invest_money_2016() {
                return total_annual_invest_money_2016;
            }

            public void setTotal_annual_invest_money_2016(String total_annual_invest_money_2016) {
                this.total_annual_invest_money_2016 = total_annual_invest_money_2016;
            }

            public String getTotal_annual_loan_money() {
                return total_annual_loan_money;
            }

            public void setTotal_annual_loan_money(String total_annual_loan_money) {
                this.total_annual_loan_money = total_annual_loan_money;
            }

            public String getTotal_annual_loan_money_2015() {
                return total_annual_loan_money_2015;
            }

            public void setTotal_annual_loan_money_2015(String total_annual_loan_money_2015) {
                this.total_annual_loan_money_2015 = total_annual_loan_money_2015;
            }

            public String getTotal_annual_loan_money_2016() {
                return total_annual_loan_money_2016;
            }

            public void setTotal_annual_loan_money_2016(String total_annual_loan_money_2016) {
                this.total_annual_loan_money_2016 = total_annual_loan_money_2016;
            }

            public String getTotal_invest_money() {
                return total_invest_money;
            }

            public void setTotal_invest_money(String total_invest_money) {
                this.total_invest_money = total_invest_money;
            }

            public String getTotal_invest_money_2015() {
                return total_invest_money_2015;
            }

            public void setTotal_invest_money_2015(String total_invest_money_2015) {
                this.total_invest_money_2015 = total_invest_money_2015;
            }

            public String getTotal_invest_money_2016() {
                return total_invest_money_2016;
            }

            public void setTotal_invest_money_2016(String total_invest_money_2016) {
                this.total_invest_money_2016 = total_invest_money_2016;
            }

            public String getTotal_loan_money() {
                return total_loan_money;
            }

            public void setTotal_loan_money(String total_loan_money) {
                this.total_loan_money = total_loan_money;
            }

            public String getTotal_loan_money_2015() {
                return total_loan_money_2015;
            }

            public void setTotal_loan_money_2015(String total_loan_money_2015) {
                this.total_loan_money_2015 = total_loan_money_2015;
            }

            public String getTotal_loan_money_2016() {
                return total_loan_money_2016;
            }

            public void setTotal_loan_money_2016(String total_loan_money_2016) {
                this.total_loan_money_2016 = total_loan_money_2016;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_type() {
                return user_type;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }

            public String getV() {
                return v;
            }

            public void setV(String v) {
                this.v = v;
            }

            public List<String> getAmountlist() {
                return amountlist;
            }

            public void setAmountlist(List<String> amountlist) {
                this.amountlist = amountlist;
            }

            /**
             * One int, num, which starts at 0. As a standalone static Serializable class it can be
             * built or serialized on its own. If one instance is set on two UserInfoBean objects,
             * a change through either is seen by both.
             */
            public static class ActivityBean implements Serializable{

                private int num;

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }
            }

            /**
             * Two independent int counters, both 0 until set. Nothing relates
             * inviteUserInvestCount to inviteUserCount, so any ordering between them depends
             * entirely on the code that fills them.
             */
            public static class InviteUserBean implements Serializable{

                private int inviteUserCount;
                private int inviteUserInvestCount;


                public int getInviteUserCount() {
                    return inviteUserCount;
                }

                public void setInviteUserCount(int inviteUserCount) {
                    this.inviteUserCount = inviteUserCount;
                }

                public int getInviteUserInvestCount() {
                    return inviteUserInvestCount;
                }

                public void setInviteUserInvestCount(int inviteUserInvestCount) {
                    this.inviteUserInvestCount = inviteUserInvestCount;
                }
            }

            /**
             * Holds a result code and message, display texts, the isHidden flag and several money
             * Strings. Its accessor names do not all follow its field names. A tool that reads
             * fields and one that reads bean properties therefore see different names for the same
             * value, as the notes below trace.
             */
            public static class JxInfoBean implements Serializable{

                /**
                 * Reached only through getRETCODE/setRETCODE and getRETMSG/setRETMSG. Under the
                 * JavaBeans rule those names keep their capitals, giving the properties RETCODE
                 * and RETMSG, while the fields are retCode and retMsg. The same value has two
                 * spellings depending on whether fields or accessors are read.
                 */
                private String retCode;
                private String retMsg;
                /**
                 * hiddenText has two accessor pairs, getHiddenText/setHiddenText and
                 * getHiddenTex/setHiddenTex, and both read and write this one field.
                 * hiddenTextShort and timeHiddenText are separate fields with one pair each.
                 */
                private String hiddenText;
                private String hiddenTextShort;
                private String timeHiddenText;
                private String withDrawFrozenMoney;
                /**
                 * The field is isHidden, but the accessors isHidden() and setHidden define the
                 * boolean property hidden. The value defaults to false, so unset and false cannot
                 * be told apart.
                 */
                private boolean isHidden;
                private String borrowerFundFrozenMoney;
                /**
                 * currentfrozeMoney has a lower-case f, which its accessor getCurrentfrozeMoney
                 * keeps. It is a separate field from frozeMoney, dealFrozenMoney and
                 * withDrawFrozenMoney, and none of them is summed into another.
                 */
                private String currentfrozeMoney;
                private String currentReInvestMoney;
                private String dealFrozenMoney;
                private String frozeMoney;
                /**
                 * balance, jxBalance, jxAvailableBalance and userBalance are four separate
                 * Strings. Nothing derives one from another, so if they must agree, each has to be
                 * set to match.
                 */
                private String balance;
                private String jxAvailableBalance;
                private String jxBalance;
                private String userBalance;


                public String getRETCODE() {
                    return retCode;
                }

                /**
                 * The parameter is named RETCODE, but the assignment writes retCode. No RETCODE
                 * field exists, so the upper-case spelling lives only in the accessor and
                 * parameter names.
                 */
                public void setRETCODE(String RETCODE) {
                    this.retCode = RETCODE;
                }

                public String getRETMSG() {
                    return retMsg;
                }

                public void setRETMSG(String RETMSG) {
                    this.retMsg = RETMSG;
                }

                public String getHiddenText() {
                    return hiddenText;
                }

                public void setHiddenText(String hiddenText) {
                    this.hiddenText = hiddenText;
                }

                public String getHiddenTextShort() {
                    return hiddenTextShort;
                }

                public void setHiddenTextShort(String hiddenTextShort) {
                    this.hiddenTextShort = hiddenTextShort;
                }

                public String getTimeHiddenText() {
                    return timeHiddenText;
                }

                public void setTimeHiddenText(String timeHiddenText) {
                    this.timeHiddenText = timeHiddenText;
                }

                public boolean isHidden() {
                    return isHidden;
                }

                /**
                 * Assigns the isHidden field without a this. prefix. That works because the
                 * parameter is named hidden and so does not shadow the field.
                 */
                public void setHidden(boolean hidden) {
                    isHidden = hidden;
                }

                /**
                 * A second getter on hiddenText. After setHiddenText("a") and then
                 * setHiddenTex("b"), both getHiddenText() and getHiddenTex() return "b", because
                 * the last setter called wins. Bean introspection reports two properties,
                 * hiddenText and hiddenTex, backed by one field.
                 */
                public String getHiddenTex() {
                    return hiddenText;
                }

                public void setHiddenTex(String hiddenTex) {
                    this.hiddenText = hiddenTex;
                }

                public String getBalance() {
                    return balance;
                }

                public void setBalance(String balance) {
                    this.balance = balance;
                }

                public String getBorrowerFundFrozenMoney() {
                    return borrowerFundFrozenMoney;
                }

                public void setBorrowerFundFrozenMoney(String borrowerFundFrozenMoney) {
                    this.borrowerFundFrozenMoney = borrowerFundFrozenMoney;
                }

                public String getCurrentReInvestMoney() {
                    return currentReInvestMoney;
                }

                public void setCurrentReInvestMoney(String currentReInvestMoney) {
                    this.currentReInvestMoney = currentReInvestMoney;
                }

                public String getCurrentfrozeMoney() {
                    return currentfrozeMoney;
                }

                public void setCurrentfrozeMoney(String currentfrozeMoney) {
                    this.currentfrozeMoney = currentfrozeMoney;
                }

                public String getDealFrozenMoney() {
                    return dealFrozenMoney;
                }

                public void setDealFrozenMoney(String dealFrozenMoney) {
                    this.dealFrozenMoney = dealFrozenMoney;
                }

                public String getFrozeMoney() {
                    return frozeMoney;
                }

                public void setFrozeMoney(String frozeMoney) {
                    this.frozeMoney = frozeMoney;
                }

                public String getJxAvailableBalance() {
                    return jxAvailableBalance;
                }

                public void setJxAvailableBalance(String jxAvailableBalance) {
                    this.jxAvailableBalance = jxAvailableBalance;
                }

                public String getJxBalance() {
                    return jxBalance;
                }

                public void setJxBalance(String jxBalance) {
                    this.jxBalance = jxBalance;
                }

                public String getUserBalance() {
                    return userBalance;
                }

                public void setUserBalance(String userBalance) {
                    this.userBalance = userBalance;
                }

                public String getWithDrawFrozenMoney() {
                    return withDrawFrozenMoney;
                }

                public void setWithDrawFrozenMoney(String withDrawFrozenMoney) {
                    this.withDrawFrozenMoney = withDrawFrozenMoney;
                }
            }
        }
    }
}
