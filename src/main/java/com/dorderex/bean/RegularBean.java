/*
 * Holds one response as a tree of plain serializable objects. The outer RegularBean keeps
 * APPTOKEN, errMsg, an int errCode and one DataEntity. DataEntity in turn holds page values such
 * as pagination and offset, two lists of coupon-style records, and single UserInfoEntity,
 * DealInfoEntity, CouponInfoEntity, ConvertInfoEntity and AvailableHongbaoListEntity objects.
 * Every type only stores and returns what its setters are given: no field is computed, checked,
 * defaulted or converted, so filling the tree and keeping related values consistent is entirely
 * the caller's job. All nested classes are non-static inner classes, so each nested instance
 * belongs to an instance of the class that encloses it and is serialized together with it.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The only constructor is the implicit no-argument one, so a fresh instance has null strings, a
 * null data reference and errCode 0 until the setters run. No serialVersionUID is declared, so
 * Java serialization derives one from the class structure. Any added, removed or retyped field or
 * non-private member changes that value. Bytes written under the older shape then fail to
 * deserialize with InvalidClassException, so changes here must be coordinated with anything that
 * stores serialized instances.
 */
public class RegularBean implements Serializable {
    /**
     * This field is independent of the DataEntity field with the same name. Setting one leaves the
     * other untouched, so code that needs both to agree must call both setters. Under JavaBeans
     * naming the accessors getAPPTOKEN and setAPPTOKEN map to the property APPTOKEN, not aPPTOKEN,
     * because a name whose first two letters are capitals is not decapitalized.
     */
    private String APPTOKEN;
    /**
     * This field is stored exactly as given. It stays null when never set, and nothing here ties
     * it to errCode, so a non-zero code may arrive with a null message and the reverse.
     */
    private String errMsg;
    /**
     * This field holds the single payload and is null until setData is called. Chained reads such
     * as getData().getDealInfo().getTitle() must therefore check each level for null first. The
     * setter stores the reference itself, not a copy, so changes made through any other holder of
     * the same DataEntity are seen here too.
     */
    private DataEntity data;
    /**
     * This is a primitive int, so an unset code reads as 0 and cannot be told apart from an
     * explicit 0. A caller that needs to know whether a code was supplied at all has to track that
     * outside this object.
     */
    private int errCode;

    public void setAPPTOKEN(String APPTOKEN) {
        this.APPTOKEN = APPTOKEN;
    }

    /**
     * Like every setter of this class, this is a plain assignment with no validation, trimming or
     * null check. Calls may come in any order; the last call for a field wins.
     */
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getAPPTOKEN() {
        return APPTOKEN;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * This returns the live DataEntity, so mutating the result through its setters changes what
     * this RegularBean holds.
     */
    public DataEntity getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    /**
     * DataEntity is a non-static inner class. Creating one outside RegularBean needs an enclosing
     * instance, written as bean.new DataEntity(), and each DataEntity keeps a hidden reference to
     * that RegularBean. Java serialization writes the hidden reference too, so serializing a
     * DataEntity on its own also writes its enclosing RegularBean and everything that object
     * holds. That enclosing object must itself be Serializable, which RegularBean is.
     */
    public class DataEntity implements Serializable {
        /**
         * This value is kept as one opaque String. Nothing splits or decodes it, so any structure
         * inside it has to be parsed by the reader.
         */
        private String apiParams;
        /**
         * This is held as a String rather than a number or structured object. Using it as a page
         * count or a set of links requires the caller to parse it, and parsing fails on null or
         * malformed text.
         */
        private String pagination;
        /**
         * This field is separate from WEBSITE_NAME below. The two have distinct accessors,
         * getWebsiteName and getWEBSITE_NAME, and nothing copies one into the other, so they can
         * hold different values at the same time.
         */
        private String websiteName;
        private String goback;

        /**
         * This field is a String, unlike availableHongbaoList further down, which holds a single
         * AvailableHongbaoListEntity object. The two are set independently, and neither is
         * computed from the other.
         */
        private String availableHongbao;
        /**
         * This field is a List of ConvertListEntity and is null until set, which is distinct from
         * an empty list, so callers iterating it must check for null first. The setter keeps the
         * caller's list object rather than a copy. Later additions to or removals from that list
         * therefore show up through getConvertList.
         */
        private List<ConvertListEntity> convertList;
        private String rebateCode;
        private String title;
        /**
         * This list follows the same storage rules as convertList. Its element type
         * CouponListEntity has the same fields as ConvertListEntity, but the two classes share no
         * supertype. An element of one list therefore cannot be placed in the other without
         * copying it field by field.
         */
        private List<CouponListEntity> couponList;

        /**
         * This field is independent of RegularBean's own APPTOKEN. If both must carry the same
         * value, the caller has to set each one explicitly.
         */
        private String APPTOKEN;
        /**
         * Like offset, dealId, platformId, pn and ps, this is a primitive int. Each of these reads
         * 0 before its setter runs, and none can hold null, so a missing value is
         * indistinguishable from zero.
         */
        private int ajax;
        /**
         * JavaBeans introspection keeps the property name CSS_VERSION as written, because its
         * first two letters are capitals. This field is independent of css below, and neither is
         * computed from the other.
         */
        private String CSS_VERSION;
        /**
         * This is a single String, not a collection, as is mlist below. Any list it carries must
         * be split by the reader, and the separator is not known here.
         */
        private String mids;
        /**
         * Because this is an int, an offset of 0 and an unset offset look the same. It is not
         * derived from pagination, pn or ps, so these values can disagree if set separately.
         */
        private int offset;
        /**
         * Each nested entity here is a single object reference that stays null until set. Building
         * one requires a DataEntity instance, as in data.new UserInfoEntity(), because these types
         * are inner classes of DataEntity rather than static nested classes.
         */
        private UserInfoEntity userInfo;
        private CouponInfoEntity couponInfo;
        private ConvertInfoEntity convertInfo;
        /**
         * This is kept as text and is not computed from any other field here. Arithmetic on it
         * needs parsing, and a value that disagrees with related fields is stored without
         * complaint.
         */
        private String hbtotal;
        private String WEBSITE_NAME;
        /**
         * This field is separate from rebateCode above. Neither setter touches the other, so
         * reading one never reflects a change made to the other.
         */
        private String code;
        /**
         * dealId is an int, while the id inside DealInfoEntity is a String. Nothing links or
         * converts them, so comparing the two requires converting one side, for example
         * Integer.parseInt(dealInfo.getId()). That call throws NumberFormatException for null or
         * non-numeric text; "42" would match a dealId of 42.
         */
        private int dealId;
        private int platformId;
        /**
         * This is text, unlike the int dealId and platformId declared just above it, so numeric
         * comparisons on it need parsing first.
         */
        private String spreadId;


        private int pn;
        private String mlist;

        /**
         * Despite its name, this holds one AvailableHongbaoListEntity, not a List. A reader
         * expecting several entries will find at most one object here, and it is null until set.
         */
        private AvailableHongbaoListEntity availableHongbaoList;
        /**
         * This holds a single DealInfoEntity, which is null until setDealInfo runs. It is the only
         * place in this class where deal details are grouped; dealId above is a separate int.
         */
        private DealInfoEntity dealInfo;
        /**
         * This is independent of CSS_VERSION; setting either leaves the other unchanged.
         */
        private String css;
        private int ps;

        /**
         * Every setter in DataEntity assigns its argument as-is, with no validation, trimming or
         * null check. None of them touches any other field, so the order of calls among them does
         * not matter and the last call for a field wins.
         */
        public void setAvailableHongbao(String availableHongbao) {
            this.availableHongbao = availableHongbao;
        }

        /**
         * This stores the given list reference, so passing null clears the list and passing a
         * shared list makes this object see that list's later changes.
         */
        public void setConvertList(List<ConvertListEntity> convertList) {
            this.convertList = convertList;
        }

        public void setRebateCode(String rebateCode) {
            this.rebateCode = rebateCode;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCouponList(List<CouponListEntity> couponList) {
            this.couponList = couponList;
        }

        public void setAPPTOKEN(String APPTOKEN) {
            this.APPTOKEN = APPTOKEN;
        }

        public void setAjax(int ajax) {
            this.ajax = ajax;
        }

        public void setCSS_VERSION(String CSS_VERSION) {
            this.CSS_VERSION = CSS_VERSION;
        }

        public void setMids(String mids) {
            this.mids = mids;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setUserInfo(UserInfoEntity userInfo) {
            this.userInfo = userInfo;
        }

        public void setCouponInfo(CouponInfoEntity couponInfo) {
            this.couponInfo = couponInfo;
        }

        public void setConvertInfo(ConvertInfoEntity convertInfo) {
            this.convertInfo = convertInfo;
        }

        public void setHbtotal(String hbtotal) {
            this.hbtotal = hbtotal;
        }

        public void setWEBSITE_NAME(String WEBSITE_NAME) {
            this.WEBSITE_NAME = WEBSITE_NAME;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDealId(int dealId) {
            this.dealId = dealId;
        }

        public void setPlatformId(int platformId) {
            this.platformId = platformId;
        }

        public void setSpreadId(String spreadId) {
            this.spreadId = spreadId;
        }

        public void setGoback(String goback) {
            this.goback = goback;
        }

        public void setApiParams(String apiParams) {
            this.apiParams = apiParams;
        }

        public void setWebsiteName(String websiteName) {
            this.websiteName = websiteName;
        }

        public void setPn(int pn) {
            this.pn = pn;
        }

        public void setPagination(String pagination) {
            this.pagination = pagination;
        }

        public void setMlist(String mlist) {
            this.mlist = mlist;
        }

        /**
         * This stores one entity object even though the name ends in List. Passing null clears it.
         */
        public void setAvailableHongbaoList(AvailableHongbaoListEntity availableHongbaoList) {
            this.availableHongbaoList = availableHongbaoList;
        }

        public void setDealInfo(DealInfoEntity dealInfo) {
            this.dealInfo = dealInfo;
        }

        public void setCss(String css) {
            this.css = css;
        }

        public void setPs(int ps) {
            this.ps = ps;
        }

        /**
         * Getters return the stored value or reference directly. List and entity results are the
         * live objects held here, so mutating them changes this DataEntity as well.
         */
        public String getAvailableHongbao() {
            return availableHongbao;
        }

        /**
         * This may return null when setConvertList was never called, so check for null before
         * iterating.
         */
        public List<ConvertListEntity> getConvertList() {
            return convertList;
        }

        public String getRebateCode() {
            return rebateCode;
        }

        public String getTitle() {
            return title;
        }

        public List<CouponListEntity> getCouponList() {
            return couponList;
        }

        public String getAPPTOKEN() {
            return APPTOKEN;
        }

        public int getAjax() {
            return ajax;
        }

        public String getCSS_VERSION() {
            return CSS_VERSION;
        }

        public String getMids() {
            return mids;
        }

        public int getOffset() {
            return offset;
        }

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public CouponInfoEntity getCouponInfo() {
            return couponInfo;
        }

        public ConvertInfoEntity getConvertInfo() {
            return convertInfo;
        }

        public String getHbtotal() {
            return hbtotal;
        }

        public String getWEBSITE_NAME() {
            return WEBSITE_NAME;
        }

        public String getCode() {
            return code;
        }

        public int getDealId() {
            return dealId;
        }

        public int getPlatformId() {
            return platformId;
        }

        public String getSpreadId() {
            return spreadId;
        }

        public String getGoback() {
            return goback;
        }

        public String getApiParams() {
            return apiParams;
        }

        public String getWebsiteName() {
            return websiteName;
        }

        public int getPn() {
            return pn;
        }

        public String getPagination() {
            return pagination;
        }

        public String getMlist() {
            return mlist;
        }

        public AvailableHongbaoListEntity getAvailableHongbaoList() {
            return availableHongbaoList;
        }

        public DealInfoEntity getDealInfo() {
            return dealInfo;
        }

        public String getCss() {
            return css;
        }

        public int getPs() {
            return ps;
        }

        /**
         * UserInfoEntity is a flat record of account fields and an inner class of DataEntity. Its
         * instances carry a hidden reference to a DataEntity and, through that, to a RegularBean,
         * and serializing one writes that whole chain. Every field is a String even where the name
         * suggests a number, flag or timestamp, with is_agent as the sole exception as a primitive
         * boolean.
         */
        public class UserInfoEntity implements Serializable {
            private String active_ab_status;
            private String agree_no;
            /**
             * balance and frozen_balance are separate texts, and no total or available amount is
             * computed from them. Arithmetic needs parsing, for example new BigDecimal(balance),
             * which throws on null or malformed text. With "100.50" and "20.00" the caller would
             * get 80.50 as the difference.
             */
            private String balance;
            private String bank_city_code;
            private String bank_full_name;
            private String bank_id;
            private String bank_name;
            private String bankcard_id;
            private String bankcard_type;
            /**
             * Timestamps such as create_time, update_time, last_login_time, last_invest_time and
             * sell_time are plain Strings. No parsing or format check happens here, so whatever
             * format is supplied is kept verbatim, and ordering them as text is only correct if
             * all use the same fixed-width format.
             */
            private String create_time;
            private String current_lixi;
            private String current_money;
            private String current_plan;
            private String current_re_invest_money;
            private String display_name;
            private String email;
            private String exp;
            private String frozen_balance;
            private String group_id;
            private String group_name;
            /**
             * Counts such as hongbao_use_count, invest_count, loan_count and login_count are
             * Strings. Comparing them as text orders "10" before "9", so numeric comparison needs
             * Integer.parseInt first, which throws NumberFormatException on null or non-digits.
             */
            private String hongbao_use_count;
            private String id;
            private String idcard_number;
            private String idcard_review_admin_uid;
            private String idcard_review_img_path;
            private String idcard_review_reason;
            private String idcard_review_status;
            private String idcard_type;
            private String invest_count;
            private String invite_uid;
            private String inviter_real_name;
            private String inviter_rebate_code;
            /**
             * This is the only primitive field in the class, so it reads false until set and can
             * never hold null. The other is_ fields, such as is_bank_binded, is_bank_verified,
             * is_delegation_account_opened and is_idcard_verified, are Strings and may carry any
             * text. Its getter is named isIs_agent, which JavaBeans introspection maps back to the
             * property is_agent.
             */
            private boolean is_agent;
            /**
             * This is a String, so code testing it must compare against whatever text the source
             * uses. A plain truthiness check is not possible in Java, and a null here is neither
             * true nor false.
             */
            private String is_bank_binded;
            private String is_bank_verified;
            private String is_delegation_account_opened;
            private String is_idcard_verified;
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
            private String password;
            private String picture;
            private String real_name;
            private String rebate_code;
            private String reg_ip;
            private String reg_platform;
            private String reg_src;
            private String remark;
            private String self_invest_rebate_uid;
            private String sell_time;
            private String selling;
            private String sex;
            /**
             * Each of these totals has an unsuffixed field and two suffixed variants, and none is
             * computed from the others. The unsuffixed total need not equal the sum of the
             * suffixed ones unless the caller sets it that way, and summing them needs parsing.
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
            /**
             * uid and id are separate fields with separate accessors. Nothing here enforces any
             * relation between them, and the same holds for invite_uid, last_invest_rebate_uid and
             * self_invest_rebate_uid.
             */
            private String uid;
            private String update_time;
            private String user_name;
            private String user_type;
            private String v;

            /**
             * Setters here, like the getters below, are listed in an order unrelated to the field
             * declarations. Each one assigns exactly its own field, so the order in which a caller
             * invokes them has no effect on the resulting object.
             */
            public void setIs_delegation_account_opened(String is_delegation_account_opened) {
                this.is_delegation_account_opened = is_delegation_account_opened;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setCurrent_plan(String current_plan) {
                this.current_plan = current_plan;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setTotal_invest_money_2016(String total_invest_money_2016) {
                this.total_invest_money_2016 = total_invest_money_2016;
            }

            public void setTotal_invest_money_2015(String total_invest_money_2015) {
                this.total_invest_money_2015 = total_invest_money_2015;
            }

            public void setTotal_annual_invest_money_2016(String total_annual_invest_money_2016) {
                this.total_annual_invest_money_2016 = total_annual_invest_money_2016;
            }

            public void setTotal_annual_invest_money_2015(String total_annual_invest_money_2015) {
                this.total_annual_invest_money_2015 = total_annual_invest_money_2015;
            }

            public void setIs_bank_binded(String is_bank_binded) {
                this.is_bank_binded = is_bank_binded;
            }

            public void setReg_platform(String reg_platform) {
                this.reg_platform = reg_platform;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setInviter_rebate_code(String inviter_rebate_code) {
                this.inviter_rebate_code = inviter_rebate_code;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public void setIdcard_type(String idcard_type) {
                this.idcard_type = idcard_type;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setLock_status(String lock_status) {
                this.lock_status = lock_status;
            }

            public void setLast_invest_rebate_uid(String last_invest_rebate_uid) {
                this.last_invest_rebate_uid = last_invest_rebate_uid;
            }

            public void setReg_src(String reg_src) {
                this.reg_src = reg_src;
            }

            public void setTotal_annual_loan_money_2015(String total_annual_loan_money_2015) {
                this.total_annual_loan_money_2015 = total_annual_loan_money_2015;
            }

            public void setTotal_annual_loan_money_2016(String total_annual_loan_money_2016) {
                this.total_annual_loan_money_2016 = total_annual_loan_money_2016;
            }

            public void setIdcard_review_img_path(String idcard_review_img_path) {
                this.idcard_review_img_path = idcard_review_img_path;
            }

            public void setInvest_count(String invest_count) {
                this.invest_count = invest_count;
            }

            /**
             * This takes a primitive boolean, so this field is the one member of the class that
             * can never be set to null.
             */
            public void setIs_agent(boolean is_agent) {
                this.is_agent = is_agent;
            }

            public void setLast_login_platform(String last_login_platform) {
                this.last_login_platform = last_login_platform;
            }

            public void setSelling(String selling) {
                this.selling = selling;
            }

            public void setTotal_annual_invest_money(String total_annual_invest_money) {
                this.total_annual_invest_money = total_annual_invest_money;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }

            public void setTotal_loan_money(String total_loan_money) {
                this.total_loan_money = total_loan_money;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public void setTotal_annual_loan_money(String total_annual_loan_money) {
                this.total_annual_loan_money = total_annual_loan_money;
            }

            public void setCurrent_lixi(String current_lixi) {
                this.current_lixi = current_lixi;
            }

            public void setReg_ip(String reg_ip) {
                this.reg_ip = reg_ip;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setIdcard_review_reason(String idcard_review_reason) {
                this.idcard_review_reason = idcard_review_reason;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setExp(String exp) {
                this.exp = exp;
            }

            public void setIdcard_review_admin_uid(String idcard_review_admin_uid) {
                this.idcard_review_admin_uid = idcard_review_admin_uid;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setFrozen_balance(String frozen_balance) {
                this.frozen_balance = frozen_balance;
            }

            public void setLock_reason(String lock_reason) {
                this.lock_reason = lock_reason;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setIdcard_number(String idcard_number) {
                this.idcard_number = idcard_number;
            }

            public void setSell_time(String sell_time) {
                this.sell_time = sell_time;
            }

            public void setIdcard_review_status(String idcard_review_status) {
                this.idcard_review_status = idcard_review_status;
            }

            public void setLast_invest_time(String last_invest_time) {
                this.last_invest_time = last_invest_time;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setBank_full_name(String bank_full_name) {
                this.bank_full_name = bank_full_name;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setBank_city_code(String bank_city_code) {
                this.bank_city_code = bank_city_code;
            }

            public void setRebate_code(String rebate_code) {
                this.rebate_code = rebate_code;
            }

            public void setInvite_uid(String invite_uid) {
                this.invite_uid = invite_uid;
            }

            public void setLast_login_ip(String last_login_ip) {
                this.last_login_ip = last_login_ip;
            }

            public void setTotal_loan_money_2015(String total_loan_money_2015) {
                this.total_loan_money_2015 = total_loan_money_2015;
            }

            public void setCurrent_re_invest_money(String current_re_invest_money) {
                this.current_re_invest_money = current_re_invest_money;
            }

            public void setTotal_loan_money_2016(String total_loan_money_2016) {
                this.total_loan_money_2016 = total_loan_money_2016;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setBank_id(String bank_id) {
                this.bank_id = bank_id;
            }

            public void setTotal_invest_money(String total_invest_money) {
                this.total_invest_money = total_invest_money;
            }

            public void setAgree_no(String agree_no) {
                this.agree_no = agree_no;
            }

            public void setIs_bank_verified(String is_bank_verified) {
                this.is_bank_verified = is_bank_verified;
            }

            public void setLoan_count(String loan_count) {
                this.loan_count = loan_count;
            }

            public void setSelf_invest_rebate_uid(String self_invest_rebate_uid) {
                this.self_invest_rebate_uid = self_invest_rebate_uid;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public void setInviter_real_name(String inviter_real_name) {
                this.inviter_real_name = inviter_real_name;
            }

            public void setLast_login_time(String last_login_time) {
                this.last_login_time = last_login_time;
            }

            public void setBankcard_id(String bankcard_id) {
                this.bankcard_id = bankcard_id;
            }

            public void setIs_idcard_verified(String is_idcard_verified) {
                this.is_idcard_verified = is_idcard_verified;
            }

            public void setV(String v) {
                this.v = v;
            }

            public void setCurrent_money(String current_money) {
                this.current_money = current_money;
            }

            public void setActive_ab_status(String active_ab_status) {
                this.active_ab_status = active_ab_status;
            }

            public void setHongbao_use_count(String hongbao_use_count) {
                this.hongbao_use_count = hongbao_use_count;
            }

            public void setBankcard_type(String bankcard_type) {
                this.bankcard_type = bankcard_type;
            }

            public void setLogin_count(String login_count) {
                this.login_count = login_count;
            }

            /**
             * Getters return fields unchanged. A field that was never set comes back as null,
             * except is_agent, which comes back false.
             */
            public String getIs_delegation_account_opened() {
                return is_delegation_account_opened;
            }

            public String getUid() {
                return uid;
            }

            public String getCurrent_plan() {
                return current_plan;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getRemark() {
                return remark;
            }

            public String getTotal_invest_money_2016() {
                return total_invest_money_2016;
            }

            public String getTotal_invest_money_2015() {
                return total_invest_money_2015;
            }

            public String getTotal_annual_invest_money_2016() {
                return total_annual_invest_money_2016;
            }

            public String getTotal_annual_invest_money_2015() {
                return total_annual_invest_money_2015;
            }

            public String getIs_bank_binded() {
                return is_bank_binded;
            }

            public String getReg_platform() {
                return reg_platform;
            }

            public String getPassword() {
                return password;
            }

            public String getInviter_rebate_code() {
                return inviter_rebate_code;
            }

            public String getBalance() {
                return balance;
            }

            public String getIdcard_type() {
                return idcard_type;
            }

            public String getLevel() {
                return level;
            }

            public String getLock_status() {
                return lock_status;
            }

            public String getLast_invest_rebate_uid() {
                return last_invest_rebate_uid;
            }

            public String getReg_src() {
                return reg_src;
            }

            public String getTotal_annual_loan_money_2015() {
                return total_annual_loan_money_2015;
            }

            public String getTotal_annual_loan_money_2016() {
                return total_annual_loan_money_2016;
            }

            public String getIdcard_review_img_path() {
                return idcard_review_img_path;
            }

            public String getInvest_count() {
                return invest_count;
            }

            /**
             * The is-prefix here comes from the boolean getter convention applied to a field
             * already named is_agent. Renaming the field without renaming this method would break
             * property-based access to is_agent.
             */
            public boolean isIs_agent() {
                return is_agent;
            }

            public String getLast_login_platform() {
                return last_login_platform;
            }

            public String getSelling() {
                return selling;
            }

            public String getTotal_annual_invest_money() {
                return total_annual_invest_money;
            }

            public String getUser_type() {
                return user_type;
            }

            public String getTotal_loan_money() {
                return total_loan_money;
            }

            public String getGroup_id() {
                return group_id;
            }

            public String getTotal_annual_loan_money() {
                return total_annual_loan_money;
            }

            public String getCurrent_lixi() {
                return current_lixi;
            }

            public String getReg_ip() {
                return reg_ip;
            }

            public String getPicture() {
                return picture;
            }

            public String getIdcard_review_reason() {
                return idcard_review_reason;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getExp() {
                return exp;
            }

            public String getIdcard_review_admin_uid() {
                return idcard_review_admin_uid;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getFrozen_balance() {
                return frozen_balance;
            }

            public String getLock_reason() {
                return lock_reason;
            }

            public String getEmail() {
                return email;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getIdcard_number() {
                return idcard_number;
            }

            public String getSell_time() {
                return sell_time;
            }

            public String getIdcard_review_status() {
                return idcard_review_status;
            }

            public String getLast_invest_time() {
                return last_invest_time;
            }

            public String getMobile() {
                return mobile;
            }

            public String getBank_full_name() {
                return bank_full_name;
            }

            public String getSex() {
                return sex;
            }

            public String getBank_city_code() {
                return bank_city_code;
            }

            public String getRebate_code() {
                return rebate_code;
            }

            public String getInvite_uid() {
                return invite_uid;
            }

            public String getLast_login_ip() {
                return last_login_ip;
            }

            public String getTotal_loan_money_2015() {
                return total_loan_money_2015;
            }

            public String getCurrent_re_invest_money() {
                return current_re_invest_money;
            }

            public String getTotal_loan_money_2016() {
                return total_loan_money_2016;
            }

            public String getId() {
                return id;
            }

            public String getBank_id() {
                return bank_id;
            }

            public String getTotal_invest_money() {
                return total_invest_money;
            }

            public String getAgree_no() {
                return agree_no;
            }

            public String getIs_bank_verified() {
                return is_bank_verified;
            }

            public String getLoan_count() {
                return loan_count;
            }

            public String getSelf_invest_rebate_uid() {
                return self_invest_rebate_uid;
            }

            public String getGroup_name() {
                return group_name;
            }

            public String getInviter_real_name() {
                return inviter_real_name;
            }

            public String getLast_login_time() {
                return last_login_time;
            }

            public String getBankcard_id() {
                return bankcard_id;
            }

            public String getIs_idcard_verified() {
                return is_idcard_verified;
            }

            public String getV() {
                return v;
            }

            public String getCurrent_money() {
                return current_money;
            }

            public String getActive_ab_status() {
                return active_ab_status;
            }

            public String getHongbao_use_count() {
                return hongbao_use_count;
            }

            public String getBankcard_type() {
                return bankcard_type;
            }

            public String getLogin_count() {
                return login_count;
            }
        }


        /**
         * ConvertInfoEntity is a summary record with idStr and dealMoney as Strings and count as
         * an int. count is not derived from idStr or dealMoney, so keeping the three consistent is
         * the caller's job; a count of 0 may sit beside a non-empty idStr.
         */
        public class ConvertInfoEntity implements Serializable {
            /**
             * idStr :
             * dealMoney :
             * count : 0
             */
            private String idStr;
            private String dealMoney;
            /**
             * This is a primitive int, so it is 0 both when unset and when explicitly set to 0.
             */
            private int count;

            /**
             * Like every setter in the nested entities, this is a bare assignment with no null
             * check or format check.
             */
            public void setIdStr(String idStr) {
                this.idStr = idStr;
            }

            public void setDealMoney(String dealMoney) {
                this.dealMoney = dealMoney;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getIdStr() {
                return idStr;
            }

            public String getDealMoney() {
                return dealMoney;
            }

            public int getCount() {
                return count;
            }
        }

        /**
         * ConvertListEntity is one element of DataEntity's convertList. Its fields match
         * CouponListEntity one for one, but the classes share no supertype, so code that handles
         * both must be written twice or copy values across field by field. expire_status is the
         * only int; every other field is a String, including the money and time fields.
         */
        public class ConvertListEntity implements Serializable {
            private String coupon_name;
            private String use_str;
            private String real_name;
            private String description;
            private String reason;
            private String update_time;
            private String deal_time;
            /**
             * expire_time, expire_time_readable, expire_time_app and expire_status_readable are
             * independent values. None is formatted from another here, so updating one does not
             * refresh the others.
             */
            private String expire_time;
            private String sendby_admin_username;
            private String type_str;
            private String uid;
            /**
             * id, uid and coupon_sn are three separate Strings with no enforced uniqueness. Two
             * elements in the same list may share any of them.
             */
            private String id;
            private String coupon_sn;
            private String noticetime;
            /**
             * money and deal_money are separate Strings, and neither is computed from the other.
             * Totalling money across a list requires parsing each element and skipping or
             * rejecting nulls.
             */
            private String money;
            private String status;
            private String expire_status_readable;
            /**
             * used_deal_invest_id and deal_invest_id are distinct fields, and nothing ties one to
             * the other or requires either to be set.
             */
            private String used_deal_invest_id;
            private String use_type;
            private String type;
            private String expire_time_readable;
            private String expire_time_app;
            private String deal_invest_id;
            private String lx_day;
            private String used_time;
            private String create_time;
            /**
             * This is the int form of the expiry status and defaults to 0. Its readable
             * counterpart expire_status_readable is a separate String that the class never fills
             * from this value.
             */
            private int expire_status;
            private String v;
            private String deal_money;
            private String deal_type;

            /**
             * Each setter assigns only its own field, without checks. An element built by hand
             * must have every needed field set explicitly, since no constructor or default value
             * fills them.
             */
            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public void setUse_str(String use_str) {
                this.use_str = use_str;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setDeal_time(String deal_time) {
                this.deal_time = deal_time;
            }

            public void setExpire_time(String expire_time) {
                this.expire_time = expire_time;
            }

            public void setSendby_admin_username(String sendby_admin_username) {
                this.sendby_admin_username = sendby_admin_username;
            }

            public void setType_str(String type_str) {
                this.type_str = type_str;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCoupon_sn(String coupon_sn) {
                this.coupon_sn = coupon_sn;
            }

            public void setNoticetime(String noticetime) {
                this.noticetime = noticetime;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setExpire_status_readable(String expire_status_readable) {
                this.expire_status_readable = expire_status_readable;
            }

            public void setUsed_deal_invest_id(String used_deal_invest_id) {
                this.used_deal_invest_id = used_deal_invest_id;
            }

            public void setUse_type(String use_type) {
                this.use_type = use_type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setExpire_time_readable(String expire_time_readable) {
                this.expire_time_readable = expire_time_readable;
            }

            public void setExpire_time_app(String expire_time_app) {
                this.expire_time_app = expire_time_app;
            }

            public void setDeal_invest_id(String deal_invest_id) {
                this.deal_invest_id = deal_invest_id;
            }

            public void setLx_day(String lx_day) {
                this.lx_day = lx_day;
            }

            public void setUsed_time(String used_time) {
                this.used_time = used_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setExpire_status(int expire_status) {
                this.expire_status = expire_status;
            }

            public void setV(String v) {
                this.v = v;
            }

            public void setDeal_money(String deal_money) {
                this.deal_money = deal_money;
            }

            public void setDeal_type(String deal_type) {
                this.deal_type = deal_type;
            }

            /**
             * Getters hand back stored values directly; unset String fields return null and
             * expire_status returns 0.
             */
            public String getCoupon_name() {
                return coupon_name;
            }

            public String getUse_str() {
                return use_str;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getDescription() {
                return description;
            }

            public String getReason() {
                return reason;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getDeal_time() {
                return deal_time;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public String getSendby_admin_username() {
                return sendby_admin_username;
            }

            public String getType_str() {
                return type_str;
            }

            public String getUid() {
                return uid;
            }

            public String getId() {
                return id;
            }

            public String getCoupon_sn() {
                return coupon_sn;
            }

            public String getNoticetime() {
                return noticetime;
            }

            public String getMoney() {
                return money;
            }

            public String getStatus() {
                return status;
            }

            public String getExpire_status_readable() {
                return expire_status_readable;
            }

            public String getUsed_deal_invest_id() {
                return used_deal_invest_id;
            }

            public String getUse_type() {
                return use_type;
            }

            public String getType() {
                return type;
            }

            public String getExpire_time_readable() {
                return expire_time_readable;
            }

            public String getExpire_time_app() {
                return expire_time_app;
            }

            public String getDeal_invest_id() {
                return deal_invest_id;
            }

            public String getLx_day() {
                return lx_day;
            }

            public String getUsed_time() {
                return used_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getExpire_status() {
                return expire_status;
            }

            public String getV() {
                return v;
            }

            public String getDeal_money() {
                return deal_money;
            }

            public String getDeal_type() {
                return deal_type;
            }
        }

        /**
         * CouponInfoEntity has the same shape as ConvertInfoEntity plus couponMoney. It is still a
         * separate class with no shared supertype, so the two cannot be passed where the other is
         * expected even though idStr, dealMoney and count appear in both.
         */
        public class CouponInfoEntity implements Serializable {
            /**
             * idStr :
             * dealMoney :
             * couponMoney :
             * count : 0
             */
            private String idStr;
            private String dealMoney;
            /**
             * This is stored apart from dealMoney, and no relation such as a sum or ratio is
             * enforced between them. Parsing "50" and "1000" would be left to the caller.
             */
            private String couponMoney;
            /**
             * This primitive count defaults to 0 and is not derived from idStr, so a caller
             * building idStr from several entries must set count to match.
             */
            private int count;

            public void setIdStr(String idStr) {
                this.idStr = idStr;
            }

            public void setDealMoney(String dealMoney) {
                this.dealMoney = dealMoney;
            }

            public void setCouponMoney(String couponMoney) {
                this.couponMoney = couponMoney;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getIdStr() {
                return idStr;
            }

            public String getDealMoney() {
                return dealMoney;
            }

            public String getCouponMoney() {
                return couponMoney;
            }

            public int getCount() {
                return count;
            }
        }

        /**
         * CouponListEntity is the element type of DataEntity's couponList and a field-for-field
         * copy of ConvertListEntity. A field added to one class has to be added to the other by
         * hand if both lists are to carry it.
         */
        public class CouponListEntity implements Serializable {
            private String coupon_name;
            private String use_str;
            private String real_name;
            private String description;
            private String reason;
            private String update_time;
            private String deal_time;
            private String expire_time;
            private String sendby_admin_username;
            private String type_str;
            private String uid;
            private String id;
            private String coupon_sn;
            private String noticetime;
            private String money;
            private String status;
            private String expire_status_readable;
            private String used_deal_invest_id;
            private String use_type;
            private String type;
            private String expire_time_readable;
            private String expire_time_app;
            private String deal_invest_id;
            private String lx_day;
            private String used_time;
            private String create_time;
            /**
             * As in ConvertListEntity, this is the only int field, so it defaults to 0 while every
             * other field defaults to null.
             */
            private int expire_status;
            private String v;
            private String deal_money;
            private String deal_type;

            /**
             * This setter assigns its field alone; elements of couponList are never checked
             * against each other for duplicate ids or coupon_sn values.
             */
            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public void setUse_str(String use_str) {
                this.use_str = use_str;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setDeal_time(String deal_time) {
                this.deal_time = deal_time;
            }

            public void setExpire_time(String expire_time) {
                this.expire_time = expire_time;
            }

            public void setSendby_admin_username(String sendby_admin_username) {
                this.sendby_admin_username = sendby_admin_username;
            }

            public void setType_str(String type_str) {
                this.type_str = type_str;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCoupon_sn(String coupon_sn) {
                this.coupon_sn = coupon_sn;
            }

            public void setNoticetime(String noticetime) {
                this.noticetime = noticetime;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setExpire_status_readable(String expire_status_readable) {
                this.expire_status_readable = expire_status_readable;
            }

            public void setUsed_deal_invest_id(String used_deal_invest_id) {
                this.used_deal_invest_id = used_deal_invest_id;
            }

            public void setUse_type(String use_type) {
                this.use_type = use_type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setExpire_time_readable(String expire_time_readable) {
                this.expire_time_readable = expire_time_readable;
            }

            public void setExpire_time_app(String expire_time_app) {
                this.expire_time_app = expire_time_app;
            }

            public void setDeal_invest_id(String deal_invest_id) {
                this.deal_invest_id = deal_invest_id;
            }

            public void setLx_day(String lx_day) {
                this.lx_day = lx_day;
            }

            public void setUsed_time(String used_time) {
                this.used_time = used_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setExpire_status(int expire_status) {
                this.expire_status = expire_status;
            }

            public void setV(String v) {
                this.v = v;
            }

            public void setDeal_money(String deal_money) {
                this.deal_money = deal_money;
            }

            public void setDeal_type(String deal_type) {
                this.deal_type = deal_type;
            }

            /**
             * Getters return the stored values unchanged, with no formatting applied.
             */
            public String getCoupon_name() {
                return coupon_name;
            }

            public String getUse_str() {
                return use_str;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getDescription() {
                return description;
            }

            public String getReason() {
                return reason;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getDeal_time() {
                return deal_time;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public String getSendby_admin_username() {
                return sendby_admin_username;
            }

            public String getType_str() {
                return type_str;
            }

            public String getUid() {
                return uid;
            }

            public String getId() {
                return id;
            }

            public String getCoupon_sn() {
                return coupon_sn;
            }

            public String getNoticetime() {
                return noticetime;
            }

            public String getMoney() {
                return money;
            }

            public String getStatus() {
                return status;
            }

            public String getExpire_status_readable() {
                return expire_status_readable;
            }

            public String getUsed_deal_invest_id() {
                return used_deal_invest_id;
            }

            public String getUse_type() {
                return use_type;
            }

            public String getType() {
                return type;
            }

            public String getExpire_time_readable() {
                return expire_time_readable;
            }

            public String getExpire_time_app() {
                return expire_time_app;
            }

            public String getDeal_invest_id() {
                return deal_invest_id;
            }

            public String getLx_day() {
                return lx_day;
            }

            public String getUsed_time() {
                return used_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getExpire_status() {
                return expire_status;
            }

            public String getV() {
                return v;
            }

            public String getDeal_money() {
                return deal_money;
            }

            public String getDeal_type() {
                return deal_type;
            }
        }

        /**
         * AvailableHongbaoListEntity is a two-String record held directly by
         * DataEntity.availableHongbaoList. Its data field is text and unrelated to
         * RegularBean.data, which is a DataEntity.
         */
        public class AvailableHongbaoListEntity implements Serializable {
            /**
             * rate is text, so any calculation needs parsing, for example
             * Double.parseDouble(rate). That call throws NumberFormatException on malformed text
             * and NullPointerException on null.
             */
            private String rate;
            /**
             * This field is a String, so any list-like content in it must be split or parsed by
             * the reader.
             */
            private String data;

            public void setRate(String rate) {
                this.rate = rate;
            }

            public void setData(String data) {
                this.data = data;
            }

            public String getRate() {
                return rate;
            }

            public String getData() {
                return data;
            }
        }

        /**
         * DealInfoEntity is a flat record for one deal, held as DataEntity.dealInfo. Many values
         * come in pairs: a raw field and a _readable String, for example fee_rate and
         * fee_rate_readable. The class never derives either from the other, so changing the raw
         * value leaves the readable one stale unless the caller sets both. Apart from
         * invest_percent, a boxed Double, and last_invest_prize_isshow, an int, every field is a
         * String.
         */
        public class DealInfoEntity implements Serializable {
            private String agent_real_name;
            private String agent_uid;
            private String auto_deal_displayorder;
            private String auto_deal_type;
            private String borrower_type;
            private String borrower_type_readable;
            private String consult_enterprise_name;
            /**
             * Each rate field here, such as consult_fee_rate, fee_rate, guarantee_fee_rate,
             * manage_fee_rate and prize_fee_rate, is text with no unit or scale fixed by the
             * class. A caller computing a fee must parse it and know whether "5" means 5 or 0.05.
             */
            private String consult_fee_rate;
            private String consult_fee_rate_readable;
            private String consult_uid;
            private String contract_group_key;
            /**
             * contract_id, contract_key and contract_name each exist in a _before and an _after
             * form, giving six independent Strings. Nothing here selects between them, copies one
             * to the other, or checks that a matching key and name are both present.
             */
            private String contract_id_after;
            private String contract_id_before;
            private String contract_key_after;
            private String contract_key_before;
            private String contract_name_after;
            private String contract_name_before;
            private String contract_type_id;
            private String create_time;
            private String create_time_readable;
            private String current_type;
            /**
             * deadline and deadline_unit are stored separately, and deadline_readable is a third
             * independent String. A caller computing a duration must combine deadline with
             * deadline_unit itself, since no combined value is kept.
             */
            private String deadline;
            private String deadline_readable;
            private String deadline_unit;
            private String deal_category;
            private String deal_category_readable;
            private String deal_h5;
            private String deal_h5_readable;
            private String deal_type_color;
            private String deal_type_color_readable;
            private String deal_type_id;
            private String deal_type_readable;
            private String description1;
            private String fail_time;
            private String fail_time_readable;
            private String fee_rate;
            private String fee_rate_readable;
            private String full_time;
            private String full_time_readable;
            private String guarantee_descp;
            private String guarantee_enterprise_name;
            private String guarantee_fee_rate;
            private String guarantee_fee_rate_readable;
            private String guarantee_type;
            private String guarantee_type_readable;
            private String guarantee_uid;
            private String id;
            /**
             * invest_money, money, surplus and remain_money_readable are separate Strings, and no
             * remaining amount is computed here. A caller needing money minus invest_money must
             * parse both; 1000 and 400 give 600. That result matches surplus or
             * remain_money_readable only if consistent values were supplied.
             */
            private String invest_money;
            private String invest_money_readable;
            /**
             * This is a boxed Double, so it can be null. Assigning getInvest_percent() to a
             * primitive double auto-unboxes and throws NullPointerException when the value was
             * never set. invest_percent_readable beside it is a separate String, not formatted
             * from this number.
             */
            private Double invest_percent;
            private String invest_percent_readable;
            private String last_invest_prize;
            /**
             * This is a primitive int and reads 0 until set. last_invest_prize and
             * last_invest_prize_profit are separate Strings whose values this field does not
             * control.
             */
            private int last_invest_prize_isshow;
            private String last_invest_prize_profit;
            private String loan_type;
            private String loan_type_front_readable;
            private String loan_type_readable;
            private String manage_fee_rate;
            private String manage_fee_rate_readable;
            /**
             * max_loan_money and min_loan_money are Strings, each with its own _readable partner.
             * The class does not check that the minimum is below the maximum. A caller validating
             * an amount must parse both and compare numerically; for example, 100 <= amount <=
             * 5000 accepts 300 and rejects 6000.
             */
            private String max_loan_money;
            private String max_loan_money_readable;
            private String min_loan_money;
            private String min_loan_money_readable;
            private String money;
            private String money_readable;
            private String onrepay_time;
            private String onrepay_time_readable;
            private String original_contract_money;
            private String original_contract_no;
            private String payoff_time;
            private String payoff_time_readable;
            private String performance_money;
            private String performance_money_readable;
            private String periodic_rate;
            private String platform;
            /**
             * prepay_penalty_days, prepay_penalty_rate and prepay_rate are held as text, and no
             * penalty amount is computed from them here. Combining days and rate is left to the
             * caller after parsing.
             */
            private String prepay_penalty_days;
            private String prepay_penalty_rate;
            private String prepay_penalty_rate_readable;
            private String prepay_rate;
            private String prize_fee_rate;
            private String prize_max_money;
            private String prize_type;
            private String project_id;
            private String rank;
            private String real_name;
            private String remain_money_readable;
            private String safeguard;
            /**
             * start_time and the other time fields, full_time, fail_time, payoff_time and
             * onrepay_time, are raw Strings. Each has an independent _readable partner where one
             * exists, and the class keeps whatever format it is given.
             */
            private String start_time;
            private String status;
            private String status_readable;
            private String surplus;
            private String surplus_readable;
            private String tag;
            private String title;
            private String uid;
            private String update_time;
            private String user_rule_id;
            private String v;
            /**
             * value_date, value_date_pre and value_date_readable are three independent Strings;
             * setting any one leaves the other two as they were.
             */
            private String value_date;
            private String value_date_pre;
            private String value_date_readable;
            private String venture_contract_name;
            private String visible;
            private String visible_readable;

            /**
             * This getter and setter come first. After them the setters follow in an order
             * unrelated to the field list, and then all remaining getters. Accessor order has no
             * effect on behaviour, so new accessors can go anywhere in the class.
             */
            public String getVenture_contract_name() {
                return venture_contract_name;
            }

            public void setVenture_contract_name(String venture_contract_name) {
                this.venture_contract_name = venture_contract_name;
            }

            /**
             * Each setter assigns only its own field. Grouped fields such as loan_type,
             * loan_type_readable and loan_type_front_readable therefore need three separate setter
             * calls to stay consistent.
             */
            public void setLoan_type(String loan_type) {
                this.loan_type = loan_type;
            }

            public void setCurrent_type(String current_type) {
                this.current_type = current_type;
            }

            public void setContract_group_key(String contract_group_key) {
                this.contract_group_key = contract_group_key;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setPrize_max_money(String prize_max_money) {
                this.prize_max_money = prize_max_money;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public void setFull_time_readable(String full_time_readable) {
                this.full_time_readable = full_time_readable;
            }

            public void setManage_fee_rate_readable(String manage_fee_rate_readable) {
                this.manage_fee_rate_readable = manage_fee_rate_readable;
            }

            public void setConsult_enterprise_name(String consult_enterprise_name) {
                this.consult_enterprise_name = consult_enterprise_name;
            }

            public void setGuarantee_type(String guarantee_type) {
                this.guarantee_type = guarantee_type;
            }

            public void setPrize_type(String prize_type) {
                this.prize_type = prize_type;
            }

            public void setAuto_deal_type(String auto_deal_type) {
                this.auto_deal_type = auto_deal_type;
            }

            public void setValue_date_pre(String value_date_pre) {
                this.value_date_pre = value_date_pre;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public void setDeal_h5(String deal_h5) {
                this.deal_h5 = deal_h5;
            }

            public void setContract_key_after(String contract_key_after) {
                this.contract_key_after = contract_key_after;
            }

            public void setVisible_readable(String visible_readable) {
                this.visible_readable = visible_readable;
            }

            public void setCreate_time_readable(String create_time_readable) {
                this.create_time_readable = create_time_readable;
            }

            public void setInvest_percent_readable(String invest_percent_readable) {
                this.invest_percent_readable = invest_percent_readable;
            }

            public void setConsult_fee_rate_readable(String consult_fee_rate_readable) {
                this.consult_fee_rate_readable = consult_fee_rate_readable;
            }

            public void setOriginal_contract_money(String original_contract_money) {
                this.original_contract_money = original_contract_money;
            }

            public void setGuarantee_type_readable(String guarantee_type_readable) {
                this.guarantee_type_readable = guarantee_type_readable;
            }

            public void setDeal_h5_readable(String deal_h5_readable) {
                this.deal_h5_readable = deal_h5_readable;
            }

            public void setPeriodic_rate(String periodic_rate) {
                this.periodic_rate = periodic_rate;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public void setDeadline(String deadline) {
                this.deadline = deadline;
            }

            public void setPerformance_money(String performance_money) {
                this.performance_money = performance_money;
            }

            public void setFee_rate(String fee_rate) {
                this.fee_rate = fee_rate;
            }

            public void setAgent_uid(String agent_uid) {
                this.agent_uid = agent_uid;
            }

            public void setContract_name_before(String contract_name_before) {
                this.contract_name_before = contract_name_before;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContract_id_after(String contract_id_after) {
                this.contract_id_after = contract_id_after;
            }

            public void setOnrepay_time(String onrepay_time) {
                this.onrepay_time = onrepay_time;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setSurplus(String surplus) {
                this.surplus = surplus;
            }

            public void setPrepay_penalty_rate_readable(String prepay_penalty_rate_readable) {
                this.prepay_penalty_rate_readable = prepay_penalty_rate_readable;
            }

            public void setValue_date(String value_date) {
                this.value_date = value_date;
            }

            public void setContract_key_before(String contract_key_before) {
                this.contract_key_before = contract_key_before;
            }

            public void setInvest_money(String invest_money) {
                this.invest_money = invest_money;
            }

            public void setV(String v) {
                this.v = v;
            }

            public void setMax_loan_money_readable(String max_loan_money_readable) {
                this.max_loan_money_readable = max_loan_money_readable;
            }

            public void setGuarantee_enterprise_name(String guarantee_enterprise_name) {
                this.guarantee_enterprise_name = guarantee_enterprise_name;
            }

            public void setConsult_fee_rate(String consult_fee_rate) {
                this.consult_fee_rate = consult_fee_rate;
            }

            public void setContract_name_after(String contract_name_after) {
                this.contract_name_after = contract_name_after;
            }

            public void setSafeguard(String safeguard) {
                this.safeguard = safeguard;
            }

            public void setManage_fee_rate(String manage_fee_rate) {
                this.manage_fee_rate = manage_fee_rate;
            }

            public void setFee_rate_readable(String fee_rate_readable) {
                this.fee_rate_readable = fee_rate_readable;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setPrepay_penalty_days(String prepay_penalty_days) {
                this.prepay_penalty_days = prepay_penalty_days;
            }

            public void setLoan_type_front_readable(String loan_type_front_readable) {
                this.loan_type_front_readable = loan_type_front_readable;
            }

            public void setVisible(String visible) {
                this.visible = visible;
            }

            public void setPerformance_money_readable(String performance_money_readable) {
                this.performance_money_readable = performance_money_readable;
            }

            public void setLast_invest_prize(String last_invest_prize) {
                this.last_invest_prize = last_invest_prize;
            }

            public void setGuarantee_fee_rate(String guarantee_fee_rate) {
                this.guarantee_fee_rate = guarantee_fee_rate;
            }

            public void setAgent_real_name(String agent_real_name) {
                this.agent_real_name = agent_real_name;
            }

            public void setMax_loan_money(String max_loan_money) {
                this.max_loan_money = max_loan_money;
            }

            public void setRemain_money_readable(String remain_money_readable) {
                this.remain_money_readable = remain_money_readable;
            }

            public void setOriginal_contract_no(String original_contract_no) {
                this.original_contract_no = original_contract_no;
            }

            public void setContract_id_before(String contract_id_before) {
                this.contract_id_before = contract_id_before;
            }

            public void setAuto_deal_displayorder(String auto_deal_displayorder) {
                this.auto_deal_displayorder = auto_deal_displayorder;
            }

            public void setDeadline_readable(String deadline_readable) {
                this.deadline_readable = deadline_readable;
            }

            public void setInvest_money_readable(String invest_money_readable) {
                this.invest_money_readable = invest_money_readable;
            }

            public void setOnrepay_time_readable(String onrepay_time_readable) {
                this.onrepay_time_readable = onrepay_time_readable;
            }

            public void setPrize_fee_rate(String prize_fee_rate) {
                this.prize_fee_rate = prize_fee_rate;
            }

            public void setLast_invest_prize_profit(String last_invest_prize_profit) {
                this.last_invest_prize_profit = last_invest_prize_profit;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setDeal_type_color(String deal_type_color) {
                this.deal_type_color = deal_type_color;
            }

            public void setUser_rule_id(String user_rule_id) {
                this.user_rule_id = user_rule_id;
            }

            public void setGuarantee_uid(String guarantee_uid) {
                this.guarantee_uid = guarantee_uid;
            }

            public void setDeal_type_id(String deal_type_id) {
                this.deal_type_id = deal_type_id;
            }

            public void setPrepay_rate(String prepay_rate) {
                this.prepay_rate = prepay_rate;
            }

            public void setMin_loan_money_readable(String min_loan_money_readable) {
                this.min_loan_money_readable = min_loan_money_readable;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setProject_id(String project_id) {
                this.project_id = project_id;
            }

            public void setPrepay_penalty_rate(String prepay_penalty_rate) {
                this.prepay_penalty_rate = prepay_penalty_rate;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setSurplus_readable(String surplus_readable) {
                this.surplus_readable = surplus_readable;
            }

            /**
             * This accepts null, unlike the primitive setter for last_invest_prize_isshow.
             * Clearing the percentage is possible, and the null then stays until the next call.
             */
            public void setInvest_percent(Double invest_percent) {
                this.invest_percent = invest_percent;
            }

            public void setMoney_readable(String money_readable) {
                this.money_readable = money_readable;
            }

            public void setDescription1(String description1) {
                this.description1 = description1;
            }

            public void setDeal_category(String deal_category) {
                this.deal_category = deal_category;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setValue_date_readable(String value_date_readable) {
                this.value_date_readable = value_date_readable;
            }

            public void setFail_time(String fail_time) {
                this.fail_time = fail_time;
            }

            /**
             * This takes a primitive int, so no null can be stored; passing 0 is the same as never
             * calling this method.
             */
            public void setLast_invest_prize_isshow(int last_invest_prize_isshow) {
                this.last_invest_prize_isshow = last_invest_prize_isshow;
            }

            public void setDeal_type_readable(String deal_type_readable) {
                this.deal_type_readable = deal_type_readable;
            }

            public void setFail_time_readable(String fail_time_readable) {
                this.fail_time_readable = fail_time_readable;
            }

            public void setConsult_uid(String consult_uid) {
                this.consult_uid = consult_uid;
            }

            public void setGuarantee_fee_rate_readable(String guarantee_fee_rate_readable) {
                this.guarantee_fee_rate_readable = guarantee_fee_rate_readable;
            }

            public void setStatus_readable(String status_readable) {
                this.status_readable = status_readable;
            }

            public void setMin_loan_money(String min_loan_money) {
                this.min_loan_money = min_loan_money;
            }

            public void setDeal_category_readable(String deal_category_readable) {
                this.deal_category_readable = deal_category_readable;
            }

            public void setPayoff_time(String payoff_time) {
                this.payoff_time = payoff_time;
            }

            public void setGuarantee_descp(String guarantee_descp) {
                this.guarantee_descp = guarantee_descp;
            }

            public void setDeadline_unit(String deadline_unit) {
                this.deadline_unit = deadline_unit;
            }

            public void setPayoff_time_readable(String payoff_time_readable) {
                this.payoff_time_readable = payoff_time_readable;
            }

            public void setDeal_type_color_readable(String deal_type_color_readable) {
                this.deal_type_color_readable = deal_type_color_readable;
            }

            public void setBorrower_type_readable(String borrower_type_readable) {
                this.borrower_type_readable = borrower_type_readable;
            }

            public void setFull_time(String full_time) {
                this.full_time = full_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setBorrower_type(String borrower_type) {
                this.borrower_type = borrower_type;
            }

            public void setLoan_type_readable(String loan_type_readable) {
                this.loan_type_readable = loan_type_readable;
            }

            public void setContract_type_id(String contract_type_id) {
                this.contract_type_id = contract_type_id;
            }

            /**
             * Getters return fields unchanged; unset Strings come back null, and nothing falls
             * back from a raw field to its _readable partner or the reverse.
             */
            public String getLoan_type() {
                return loan_type;
            }

            public String getCurrent_type() {
                return current_type;
            }

            public String getContract_group_key() {
                return contract_group_key;
            }

            public String getTag() {
                return tag;
            }

            public String getPrize_max_money() {
                return prize_max_money;
            }

            public String getRank() {
                return rank;
            }

            public String getFull_time_readable() {
                return full_time_readable;
            }

            public String getManage_fee_rate_readable() {
                return manage_fee_rate_readable;
            }

            public String getConsult_enterprise_name() {
                return consult_enterprise_name;
            }

            public String getGuarantee_type() {
                return guarantee_type;
            }

            public String getPrize_type() {
                return prize_type;
            }

            public String getAuto_deal_type() {
                return auto_deal_type;
            }

            public String getValue_date_pre() {
                return value_date_pre;
            }

            public String getPlatform() {
                return platform;
            }

            public String getDeal_h5() {
                return deal_h5;
            }

            public String getContract_key_after() {
                return contract_key_after;
            }

            public String getVisible_readable() {
                return visible_readable;
            }

            public String getCreate_time_readable() {
                return create_time_readable;
            }

            public String getInvest_percent_readable() {
                return invest_percent_readable;
            }

            public String getConsult_fee_rate_readable() {
                return consult_fee_rate_readable;
            }

            public String getOriginal_contract_money() {
                return original_contract_money;
            }

            public String getGuarantee_type_readable() {
                return guarantee_type_readable;
            }

            public String getDeal_h5_readable() {
                return deal_h5_readable;
            }

            public String getPeriodic_rate() {
                return periodic_rate;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getDeadline() {
                return deadline;
            }

            public String getPerformance_money() {
                return performance_money;
            }

            public String getFee_rate() {
                return fee_rate;
            }

            public String getAgent_uid() {
                return agent_uid;
            }

            public String getContract_name_before() {
                return contract_name_before;
            }

            public String getTitle() {
                return title;
            }

            public String getContract_id_after() {
                return contract_id_after;
            }

            public String getOnrepay_time() {
                return onrepay_time;
            }

            public String getMoney() {
                return money;
            }

            public String getSurplus() {
                return surplus;
            }

            public String getPrepay_penalty_rate_readable() {
                return prepay_penalty_rate_readable;
            }

            public String getValue_date() {
                return value_date;
            }

            public String getContract_key_before() {
                return contract_key_before;
            }

            public String getInvest_money() {
                return invest_money;
            }

            public String getV() {
                return v;
            }

            public String getMax_loan_money_readable() {
                return max_loan_money_readable;
            }

            public String getGuarantee_enterprise_name() {
                return guarantee_enterprise_name;
            }

            public String getConsult_fee_rate() {
                return consult_fee_rate;
            }

            public String getContract_name_after() {
                return contract_name_after;
            }

            public String getSafeguard() {
                return safeguard;
            }

            public String getManage_fee_rate() {
                return manage_fee_rate;
            }

            public String getFee_rate_readable() {
                return fee_rate_readable;
            }

            public String getUid() {
                return uid;
            }

            public String getPrepay_penalty_days() {
                return prepay_penalty_days;
            }

            public String getLoan_type_front_readable() {
                return loan_type_front_readable;
            }

            public String getVisible() {
                return visible;
            }

            public String getPerformance_money_readable() {
                return performance_money_readable;
            }

            public String getLast_invest_prize() {
                return last_invest_prize;
            }

            public String getGuarantee_fee_rate() {
                return guarantee_fee_rate;
            }

            public String getAgent_real_name() {
                return agent_real_name;
            }

            public String getMax_loan_money() {
                return max_loan_money;
            }

            public String getRemain_money_readable() {
                return remain_money_readable;
            }

            public String getOriginal_contract_no() {
                return original_contract_no;
            }

            public String getContract_id_before() {
                return contract_id_before;
            }

            public String getAuto_deal_displayorder() {
                return auto_deal_displayorder;
            }

            public String getDeadline_readable() {
                return deadline_readable;
            }

            public String getInvest_money_readable() {
                return invest_money_readable;
            }

            public String getOnrepay_time_readable() {
                return onrepay_time_readable;
            }

            public String getPrize_fee_rate() {
                return prize_fee_rate;
            }

            public String getLast_invest_prize_profit() {
                return last_invest_prize_profit;
            }

            public String getStatus() {
                return status;
            }

            public String getDeal_type_color() {
                return deal_type_color;
            }

            public String getUser_rule_id() {
                return user_rule_id;
            }

            public String getGuarantee_uid() {
                return guarantee_uid;
            }

            public String getDeal_type_id() {
                return deal_type_id;
            }

            public String getPrepay_rate() {
                return prepay_rate;
            }

            public String getMin_loan_money_readable() {
                return min_loan_money_readable;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getProject_id() {
                return project_id;
            }

            public String getPrepay_penalty_rate() {
                return prepay_penalty_rate;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getSurplus_readable() {
                return surplus_readable;
            }

            /**
             * This returns the boxed value, which is null if never set. Compare it with equals, or
             * unbox only after a null check, because == between two Double objects compares
             * references and can be false for equal values.
             */
            public Double getInvest_percent() {
                return invest_percent;
            }

            public String getMoney_readable() {
                return money_readable;
            }

            public String getDescription1() {
                return description1;
            }

            public String getDeal_category() {
                return deal_category;
            }

            public String getId() {
                return id;
            }

            public String getValue_date_readable() {
                return value_date_readable;
            }

            public String getFail_time() {
                return fail_time;
            }

            /**
             * This returns 0 both when never set and when set to 0, so callers cannot tell those
             * cases apart.
             */
            public int getLast_invest_prize_isshow() {
                return last_invest_prize_isshow;
            }

            public String getDeal_type_readable() {
                return deal_type_readable;
            }

            public String getFail_time_readable() {
                return fail_time_readable;
            }

            public String getConsult_uid() {
                return consult_uid;
            }

            public String getGuarantee_fee_rate_readable() {
                return guarantee_fee_rate_readable;
            }

            public String getStatus_readable() {
                return status_readable;
            }

            public String getMin_loan_money() {
                return min_loan_money;
            }

            public String getDeal_category_readable() {
                return deal_category_readable;
            }

            public String getPayoff_time() {
                return payoff_time;
            }

            public String getGuarantee_descp() {
                return guarantee_descp;
            }

            /**
             * The unit stays a bare String; interpreting getDeadline() correctly requires reading
             * this value alongside it every time.
             */
            public String getDeadline_unit() {
                return deadline_unit;
            }

            public String getPayoff_time_readable() {
                return payoff_time_readable;
            }

            public String getDeal_type_color_readable() {
                return deal_type_color_readable;
            }

            public String getBorrower_type_readable() {
                return borrower_type_readable;
            }

            public String getFull_time() {
                return full_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getBorrower_type() {
                return borrower_type;
            }

            public String getLoan_type_readable() {
                return loan_type_readable;
            }

            public String getContract_type_id() {
                return contract_type_id;
            }
        }
    }
}
