/*
 * A tree of Serializable data holders that mirrors one JSON response: a root with an error code,
 * an error message and a token string, and a data part. The data part holds an investment record,
 * which holds a detailed deal record with a small label object, and it holds a list of share
 * items. No member contains logic. Every method is a getter or setter that reads or writes one
 * field directly, with no validation, conversion or copying. A reflective binder such as Gson
 * fills the fields by name, using @SerializedName where a JSON key cannot be a Java identifier. No
 * call order is needed, and any field may be null, zero or 0.0 until the payload or a setter
 * supplies it.
 */
package com.dorderex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the response tree. Java serialization walks the whole object graph, so each nested class
 * also implements Serializable. No serialVersionUID is declared, so the JVM derives one from the
 * class shape. Adding, removing or retyping a field changes that id, and reading back an instance
 * written before the change then fails with InvalidClassException.
 */
public class FreeInvestInfo implements Serializable {


    /**
     * errCode : 0
     * errMsg :
     */

    private int errCode;
    /**
     * errCode, the field just above, is a primitive int, so a payload without that key leaves it
     * at 0, which cannot be told apart from an explicit 0. errMsg is a reference and stays null
     * when its key is absent or JSON null.
     */
    private String errMsg;
    /**
     * Holds the whole payload. It is null when the key is missing or JSON null, so callers must
     * check it before calling getInvest or getShareHongbao.
     */
    private DataBean data;
    private String APPTOKEN;

    /**
     * Returns the stored number as parsed. No mapping to error categories happens here, so any
     * interpretation of the code lives with the caller.
     */
    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Returns the same DataBean instance that this object holds, not a copy. Changes made through
     * it are seen by every holder of this FreeInvestInfo.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The getter name repeats the field's uppercase spelling. The token is returned exactly as
     * stored, without trimming or a null check.
     */
    public String getAPPTOKEN() {
        return APPTOKEN;
    }

    public void setAPPTOKEN(String APPTOKEN) {
        this.APPTOKEN = APPTOKEN;
    }

    /**
     * Groups the investment record and the share list. The two are independent, and either one can
     * be null on its own when the payload omits its key.
     */
    public static class DataBean implements Serializable {

        private InvestBean invest;
        /**
         * A List field gets an ArrayList from Gson by default, and the elements keep the JSON
         * array's order. A missing key gives null while [] gives an empty list, so callers must
         * handle both. When serialized, the runtime list object must itself be Serializable.
         */
        private List<ShareHongbaoBean> shareHongbao;

        public InvestBean getInvest() {
            return invest;
        }

        public void setInvest(InvestBean invest) {
            this.invest = invest;
        }

        /**
         * Hands out the live list reference. Adding, removing or sorting through it changes this
         * bean's contents.
         */
        public List<ShareHongbaoBean> getShareHongbao() {
            return shareHongbao;
        }

        /**
         * Stores the caller's list reference without copying it, so later changes to that list
         * show up here too.
         */
        public void setShareHongbao(List<ShareHongbaoBean> shareHongbao) {
            this.shareHongbao = shareHongbao;
        }

        /**
         * Investment record. Unlike most of the deal record, its two scalar fields are primitive
         * ints. Gson's int handling throws on a non-integral value or one above 2,147,483,647,
         * which fails the whole parse instead of skipping the field. The sample id 262401113 fits
         * with room to spare.
         */
        public static class InvestBean implements Serializable {
            /**
             * deal_invest_id : 262401113
             * shop_coupon_money : 15
             */

            private int deal_invest_id;
            /**
             * As an int, a decimal amount such as 15.5 would abort parsing. A missing key leaves
             * 0, the same as an explicit zero.
             */
            private int shop_coupon_money;
            /**
             * Nested deal record. It is null when the key is absent, so check it before reading
             * any deal detail.
             */
            private DealInfoBean dealInfo;

            /**
             * The ids in this tree are not all of one type: this one and ShareHongbaoBean.gid are
             * ints, while DealInfoBean.id and project_id are Strings. Code that puts them side by
             * side must convert one type to the other.
             */
            public int getDeal_invest_id() {
                return deal_invest_id;
            }

            public void setDeal_invest_id(int deal_invest_id) {
                this.deal_invest_id = deal_invest_id;
            }

            public int getShop_coupon_money() {
                return shop_coupon_money;
            }

            public void setShop_coupon_money(int shop_coupon_money) {
                this.shop_coupon_money = shop_coupon_money;
            }

            /**
             * Returns the held reference directly, so mutating the returned deal record changes
             * this investment record.
             */
            public DealInfoBean getDealInfo() {
                return dealInfo;
            }

            public void setDealInfo(DealInfoBean dealInfo) {
                this.dealInfo = dealInfo;
            }

            /**
             * Deal detail record. Nearly every field is a String even where the sample values are
             * numeric, because Gson's String adapter accepts JSON numbers and keeps the number's
             * text. A value of 700000 therefore arrives as "700000", and a rate written 13.000
             * keeps its trailing zeros. Arithmetic needs an explicit parse, and BigDecimal keeps
             * that scale where double would not.
             */
            public static class DealInfoBean implements Serializable {
                /**
                 * id : 127805263
                 * project_id : 35231
                 * title : 通卡乐贷 1511-2粗犷看
                 * borrower_type : 2
                 * agent_uid : 0
                 * money : 700000
                 * invest_money : 30000
                 * deadline : 90
                 * loan_type : 5
                 * guarantee_type : 3
                 * min_loan_money : 10000
                 * max_loan_money : 600000
                 * fee_rate : 13.000
                 * manage_fee_rate : 0.000
                 * consult_fee_rate : 0.000
                 * guarantee_fee_rate : 0.000
                 * prepay_rate : 0.000
                 * prepay_penalty_days : 30
                 * prepay_penalty_rate : 0.000
                 * deal_type_id : 1001
                 * contract_type_id : 101
                 * user_rule_id : 0
                 * platform : 264
                 * visible : 1
                 * status : 2
                 * start_time : 0
                 * full_time : 0
                 * fail_time : 0
                 * value_date : 1476403200
                 * onrepay_time : 1476403200
                 * payoff_time : 0
                 * contract_group_key : 0
                 * original_contract_no :
                 * original_contract_money : 0
                 * rank : 0
                 * performance_money : 0
                 * deal_h5 :
                 * deal_category : 1
                 * create_time : 1476423859
                 * update_time : 1476423859
                 * auto_deal_type : 0
                 * auto_deal_displayorder : 0
                 * last_invest_prize :
                 * prize_fee_rate : 0
                 * prize_max_money : 0
                 * prize_type : 0
                 * v : 9
                 * current_type : 1
                 * file_seq_no :
                 * file_upload_time : 0
                 * file_download_time : 0
                 * repay_date : 0
                 * linv_hb_send_time : 0
                 * description1 :
                 * tag :
                 * safeguard : null
                 * value_date_pre : 1476403200
                 * deal_category_readable : 普通标
                 * borrower_type_readable : 法人
                 * guarantee_type_readable : 委托担保
                 * loan_type_readable : 等本等息
                 * loan_type_front_readable : 等本等息固定还款
                 * deadline_readable : 90
                 * deadline_unit : 天
                 * platform_type_readable : {"1":"灵活","2":"普通","4":"好贷","8":"通卡","64":"暖投","65":"体验金"}
                 * visible_readable : 公开
                 * status_readable : 投资中
                 * money_readable : 70万
                 * min_loan_money_readable : 1.00万
                 * max_loan_money_readable : 60万
                 * invest_money_readable : 3万
                 * remain_money_readable : 67万
                 * fee_rate_readable : 13.000%
                 * periodic_rate : 3.250%
                 * manage_fee_rate_readable : 0.000%
                 * consult_fee_rate_readable : 0.000%
                 * guarantee_fee_rate_readable : 0.000%
                 * prepay_penalty_rate_readable : 0.000%
                 * invest_percent : 4.29
                 * invest_percent_readable : 4.29%
                 * surplus : 630000
                 * surplus_readable : 63万
                 * performance_money_readable : 0.0%
                 * deal_type_readable : 普通
                 * deal_type_color : 故事
                 * deal_type_color_readable : #ff7409
                 * agent_real_name :
                 * onrepay_time_readable : 2016-10-14 00:00:00
                 * create_time_readable : 2016-10-14 05:44:19
                 * value_date_readable : 2016-10-14 00:00:00
                 * full_time_readable : 0
                 * fail_time_readable : 0
                 * payoff_time_readable : 0
                 * deal_h5_readable :
                 * contract_id_before : null
                 * contract_key_before : null
                 * contract_name_before : null
                 * contract_id_after : null
                 * contract_key_after : null
                 * contract_name_after : null
                 */

                private String id;
                /**
                 * project_id and id, the field just above, are Strings. Compare them with equals,
                 * not ==, because parsed strings are separate instances.
                 */
                private String project_id;
                private String title;
                private String borrower_type;
                /**
                 * This field does not appear in the sample payload. When a response omits the key,
                 * it stays null rather than empty, so reads need a null check.
                 */
                private String uid;
                private String agent_uid;
                /**
                 * money and invest_money are raw amount strings, and money_readable and
                 * invest_money_readable carry already-formatted text for the same amounts. Nothing
                 * in this class keeps the pairs in step: each setter changes only its own field.
                 */
                private String money;
                private String invest_money;
                private String deadline;
                private String loan_type;
                /**
                 * Like uid, this field and consult_uid two lines below have no key in the sample.
                 * They stay null whenever the payload leaves them out.
                 */
                private String guarantee_uid;
                private String guarantee_type;
                private String consult_uid;
                /**
                 * The loan limits are strings, so ordering checks against them need a numeric
                 * parse first. Comparing the strings themselves sorts "600000" before "70000",
                 * because String.compareTo compares character by character.
                 */
                private String min_loan_money;
                private String max_loan_money;
                /**
                 * The fee and penalty rates are strings with three decimals in the sample. Parsing
                 * them with BigDecimal keeps values such as 13.000 exact, while the separate
                 * _readable fields already append the percent sign for display.
                 */
                private String fee_rate;
                private String manage_fee_rate;
                private String consult_fee_rate;
                private String guarantee_fee_rate;
                private String prepay_rate;
                private String prepay_penalty_days;
                private String prepay_penalty_rate;
                private String deal_type_id;
                private String contract_type_id;
                private String user_rule_id;
                private String platform;
                private String visible;
                private String status;
                /**
                 * The time fields are strings. In the sample, start, full, fail and payoff times
                 * are all "0", and so are their _readable counterparts, instead of formatted text,
                 * so showing a _readable value directly can display a bare 0.
                 */
                private String start_time;
                private String full_time;
                private String fail_time;
                private String value_date;
                private String onrepay_time;
                private String payoff_time;
                private String contract_group_key;
                /**
                 * In the sample, original_contract_no carries an empty value, so a non-null check
                 * alone does not show whether the field has content.
                 */
                private String original_contract_no;
                private String original_contract_money;
                private String rank;
                private String performance_money;
                private String deal_h5;
                private String deal_category;
                private String create_time;
                private String update_time;
                private String auto_deal_type;
                private String auto_deal_displayorder;
                /**
                 * Listed in the sample with no value. Gson stores an empty string for "", and null
                 * only when the key is absent or JSON null.
                 */
                private String last_invest_prize;
                private String prize_fee_rate;
                private String prize_max_money;
                private String prize_type;
                private String v;
                private String current_type;
                private String file_seq_no;
                private String file_upload_time;
                private String file_download_time;
                private String repay_date;
                private String linv_hb_send_time;
                private String description1;
                private String tag;
                /**
                 * Typed as Object, so Gson fills it with its generic form: a String for text, a
                 * Double for numbers by default, a map for an object and a list for an array.
                 * Callers have to check the runtime type before casting, and serialization needs
                 * whatever is stored to be Serializable.
                 */
                private Object safeguard;
                private String value_date_pre;
                private String deal_category_readable;
                private String borrower_type_readable;
                private String guarantee_type_readable;
                private String loan_type_readable;
                private String loan_type_front_readable;
                private String deadline_readable;
                private String deadline_unit;
                /**
                 * Bound to a nested JSON object. If a response sent an array or a plain string
                 * under this key, Gson would throw, and the parse of the whole FreeInvestInfo
                 * would fail rather than just this field.
                 */
                private PlatformTypeReadableBean platform_type_readable;
                private String visible_readable;
                private String status_readable;
                private String money_readable;
                private String min_loan_money_readable;
                private String max_loan_money_readable;
                private String invest_money_readable;
                private String remain_money_readable;
                private String fee_rate_readable;
                /**
                 * periodic_rate already carries a percent sign in the sample, unlike the
                 * bare-number rate fields above, so parsing it as a number requires removing that
                 * sign first.
                 */
                private String periodic_rate;
                private String manage_fee_rate_readable;
                private String consult_fee_rate_readable;
                private String guarantee_fee_rate_readable;
                private String prepay_penalty_rate_readable;
                /**
                 * The only floating-point field in the deal record. It parses from a JSON number
                 * and is 0.0 when the key is absent. invest_percent_readable holds the formatted
                 * text separately, and setting one does not update the other.
                 */
                private double invest_percent;
                private String invest_percent_readable;
                /**
                 * surplus and surplus_readable follow the same raw/formatted pairing as the money
                 * fields, with no link enforced between them.
                 */
                private String surplus;
                private String surplus_readable;
                private String performance_money_readable;
                private String deal_type_readable;
                private String deal_type_color;
                private String deal_type_color_readable;
                /**
                 * real_name and the three guarantee and consult text fields after it are missing
                 * from the sample. They stay null unless the payload provides them, so reads need
                 * a null check.
                 */
                private String real_name;
                private String agent_real_name;
                private String guarantee_enterprise_name;
                private String guarantee_descp;
                private String consult_enterprise_name;
                private String onrepay_time_readable;
                private String create_time_readable;
                private String value_date_readable;
                private String full_time_readable;
                private String fail_time_readable;
                private String payoff_time_readable;
                private String deal_h5_readable;
                /**
                 * The six contract fields are Object-typed and JSON null in the sample. When
                 * present, they take the same generic runtime types as safeguard, and they must
                 * hold Serializable values for this tree to serialize.
                 */
                private Object contract_id_before;
                private Object contract_key_before;
                private Object contract_name_before;
                private Object contract_id_after;
                private Object contract_key_after;
                private Object contract_name_after;

                /**
                 * All accessors below read or write one field directly, with no conversion,
                 * trimming, defaulting or null handling, so parsing rules and null checks belong
                 * to callers.
                 */
                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getProject_id() {
                    return project_id;
                }

                public void setProject_id(String project_id) {
                    this.project_id = project_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getBorrower_type() {
                    return borrower_type;
                }

                public void setBorrower_type(String borrower_type) {
                    this.borrower_type = borrower_type;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getAgent_uid() {
                    return agent_uid;
                }

                public void setAgent_uid(String agent_uid) {
                    this.agent_uid = agent_uid;
                }

                /**
                 * Returns the raw amount text. A caller summing it needs new
                 * BigDecimal(getMoney()), and that call throws NumberFormatException on null or on
                 * an empty string.
                 */
                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public String getInvest_money() {
                    return invest_money;
                }

                public void setInvest_money(String invest_money) {
                    this.invest_money = invest_money;
                }

                /**
                 * deadline is a number held as text. Its unit comes separately through
                 * getDeadline_unit, so the number alone does not fix the length of the term.
                 */
                public String getDeadline() {
                    return deadline;
                }

                public void setDeadline(String deadline) {
                    this.deadline = deadline;
                }

                public String getLoan_type() {
                    return loan_type;
                }

                public void setLoan_type(String loan_type) {
                    this.loan_type = loan_type;
                }

                public String getGuarantee_uid() {
                    return guarantee_uid;
                }

                public void setGuarantee_uid(String guarantee_uid) {
                    this.guarantee_uid = guarantee_uid;
                }

                public String getGuarantee_type() {
                    return guarantee_type;
                }

                public void setGuarantee_type(String guarantee_type) {
                    this.guarantee_type = guarantee_type;
                }

                public String getConsult_uid() {
                    return consult_uid;
                }

                public void setConsult_uid(String consult_uid) {
                    this.consult_uid = consult_uid;
                }

                public String getMin_loan_money() {
                    return min_loan_money;
                }

                public void setMin_loan_money(String min_loan_money) {
                    this.min_loan_money = min_loan_money;
                }

                public String getMax_loan_money() {
                    return max_loan_money;
                }

                public void setMax_loan_money(String max_loan_money) {
                    this.max_loan_money = max_loan_money;
                }

                public String getFee_rate() {
                    return fee_rate;
                }

                public void setFee_rate(String fee_rate) {
                    this.fee_rate = fee_rate;
                }

                public String getManage_fee_rate() {
                    return manage_fee_rate;
                }

                public void setManage_fee_rate(String manage_fee_rate) {
                    this.manage_fee_rate = manage_fee_rate;
                }

                public String getConsult_fee_rate() {
                    return consult_fee_rate;
                }

                public void setConsult_fee_rate(String consult_fee_rate) {
                    this.consult_fee_rate = consult_fee_rate;
                }

                public String getGuarantee_fee_rate() {
                    return guarantee_fee_rate;
                }

                public void setGuarantee_fee_rate(String guarantee_fee_rate) {
                    this.guarantee_fee_rate = guarantee_fee_rate;
                }

                public String getPrepay_rate() {
                    return prepay_rate;
                }

                public void setPrepay_rate(String prepay_rate) {
                    this.prepay_rate = prepay_rate;
                }

                public String getPrepay_penalty_days() {
                    return prepay_penalty_days;
                }

                public void setPrepay_penalty_days(String prepay_penalty_days) {
                    this.prepay_penalty_days = prepay_penalty_days;
                }

                public String getPrepay_penalty_rate() {
                    return prepay_penalty_rate;
                }

                public void setPrepay_penalty_rate(String prepay_penalty_rate) {
                    this.prepay_penalty_rate = prepay_penalty_rate;
                }

                public String getDeal_type_id() {
                    return deal_type_id;
                }

                public void setDeal_type_id(String deal_type_id) {
                    this.deal_type_id = deal_type_id;
                }

                public String getContract_type_id() {
                    return contract_type_id;
                }

                public void setContract_type_id(String contract_type_id) {
                    this.contract_type_id = contract_type_id;
                }

                public String getUser_rule_id() {
                    return user_rule_id;
                }

                public void setUser_rule_id(String user_rule_id) {
                    this.user_rule_id = user_rule_id;
                }

                public String getPlatform() {
                    return platform;
                }

                public void setPlatform(String platform) {
                    this.platform = platform;
                }

                public String getVisible() {
                    return visible;
                }

                public void setVisible(String visible) {
                    this.visible = visible;
                }

                /**
                 * status and its readable form are independent strings. Code that branches on
                 * state compares the raw text with equals, because the readable text is display
                 * wording.
                 */
                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getStart_time() {
                    return start_time;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public String getFull_time() {
                    return full_time;
                }

                public void setFull_time(String full_time) {
                    this.full_time = full_time;
                }

                public String getFail_time() {
                    return fail_time;
                }

                public void setFail_time(String fail_time) {
                    this.fail_time = fail_time;
                }

                public String getValue_date() {
                    return value_date;
                }

                public void setValue_date(String value_date) {
                    this.value_date = value_date;
                }

                public String getOnrepay_time() {
                    return onrepay_time;
                }

                public void setOnrepay_time(String onrepay_time) {
                    this.onrepay_time = onrepay_time;
                }

                public String getPayoff_time() {
                    return payoff_time;
                }

                public void setPayoff_time(String payoff_time) {
                    this.payoff_time = payoff_time;
                }

                public String getContract_group_key() {
                    return contract_group_key;
                }

                public void setContract_group_key(String contract_group_key) {
                    this.contract_group_key = contract_group_key;
                }

                public String getOriginal_contract_no() {
                    return original_contract_no;
                }

                public void setOriginal_contract_no(String original_contract_no) {
                    this.original_contract_no = original_contract_no;
                }

                public String getOriginal_contract_money() {
                    return original_contract_money;
                }

                public void setOriginal_contract_money(String original_contract_money) {
                    this.original_contract_money = original_contract_money;
                }

                public String getRank() {
                    return rank;
                }

                public void setRank(String rank) {
                    this.rank = rank;
                }

                public String getPerformance_money() {
                    return performance_money;
                }

                public void setPerformance_money(String performance_money) {
                    this.performance_money = performance_money;
                }

                public String getDeal_h5() {
                    return deal_h5;
                }

                public void setDeal_h5(String deal_h5) {
                    this.deal_h5 = deal_h5;
                }

                public String getDeal_category() {
                    return deal_category;
                }

                public void setDeal_category(String deal_category) {
                    this.deal_category = deal_category;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public String getAuto_deal_type() {
                    return auto_deal_type;
                }

                public void setAuto_deal_type(String auto_deal_type) {
                    this.auto_deal_type = auto_deal_type;
                }

                public String getAuto_deal_displayorder() {
                    return auto_deal_displayorder;
                }

                public void setAuto_deal_displayorder(String auto_deal_displayorder) {
                    this.auto_deal_displayorder = auto_deal_displayorder;
                }

                public String getLast_invest_prize() {
                    return last_invest_prize;
                }

                public void setLast_invest_prize(String last_invest_prize) {
                    this.last_invest_prize = last_invest_prize;
                }

                public String getPrize_fee_rate() {
                    return prize_fee_rate;
                }

                public void setPrize_fee_rate(String prize_fee_rate) {
                    this.prize_fee_rate = prize_fee_rate;
                }

                public String getPrize_max_money() {
                    return prize_max_money;
                }

                public void setPrize_max_money(String prize_max_money) {
                    this.prize_max_money = prize_max_money;
                }

                public String getPrize_type() {
                    return prize_type;
                }

                public void setPrize_type(String prize_type) {
                    this.prize_type = prize_type;
                }

                public String getV() {
                    return v;
                }

                public void setV(String v) {
                    this.v = v;
                }

                public String getCurrent_type() {
                    return current_type;
                }

                public void setCurrent_type(String current_type) {
                    this.current_type = current_type;
                }

                public String getFile_seq_no() {
                    return file_seq_no;
                }

                public void setFile_seq_no(String file_seq_no) {
                    this.file_seq_no = file_seq_no;
                }

                public String getFile_upload_time() {
                    return file_upload_time;
                }

                public void setFile_upload_time(String file_upload_time) {
                    this.file_upload_time = file_upload_time;
                }

                public String getFile_download_time() {
                    return file_download_time;
                }

                public void setFile_download_time(String file_download_time) {
                    this.file_download_time = file_download_time;
                }

                public String getRepay_date() {
                    return repay_date;
                }

                public void setRepay_date(String repay_date) {
                    this.repay_date = repay_date;
                }

                public String getLinv_hb_send_time() {
                    return linv_hb_send_time;
                }

                public void setLinv_hb_send_time(String linv_hb_send_time) {
                    this.linv_hb_send_time = linv_hb_send_time;
                }

                public String getDescription1() {
                    return description1;
                }

                public void setDescription1(String description1) {
                    this.description1 = description1;
                }

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                /**
                 * Returns whatever generic value Gson built, or null. An instanceof check is
                 * needed before using it as a map, list, string or number.
                 */
                public Object getSafeguard() {
                    return safeguard;
                }

                public void setSafeguard(Object safeguard) {
                    this.safeguard = safeguard;
                }

                public String getValue_date_pre() {
                    return value_date_pre;
                }

                public void setValue_date_pre(String value_date_pre) {
                    this.value_date_pre = value_date_pre;
                }

                public String getBorrower_type_readable() {
                    return borrower_type_readable;
                }

                public void setBorrower_type_readable(String borrower_type_readable) {
                    this.borrower_type_readable = borrower_type_readable;
                }

                public String getGuarantee_type_readable() {
                    return guarantee_type_readable;
                }

                public void setGuarantee_type_readable(String guarantee_type_readable) {
                    this.guarantee_type_readable = guarantee_type_readable;
                }

                public String getLoan_type_readable() {
                    return loan_type_readable;
                }

                public void setLoan_type_readable(String loan_type_readable) {
                    this.loan_type_readable = loan_type_readable;
                }

                public String getLoan_type_front_readable() {
                    return loan_type_front_readable;
                }

                public void setLoan_type_front_readable(String loan_type_front_readable) {
                    this.loan_type_front_readable = loan_type_front_readable;
                }

                public String getDeadline_readable() {
                    return deadline_readable;
                }

                public void setDeadline_readable(String deadline_readable) {
                    this.deadline_readable = deadline_readable;
                }

                public String getDeadline_unit() {
                    return deadline_unit;
                }

                public void setDeadline_unit(String deadline_unit) {
                    this.deadline_unit = deadline_unit;
                }

                /**
                 * It can be null when the key was missing, so check it before reaching into the
                 * label fields.
                 */
                public PlatformTypeReadableBean getPlatform_type_readable() {
                    return platform_type_readable;
                }

                public void setPlatform_type_readable(PlatformTypeReadableBean platform_type_readable) {
                    this.platform_type_readable = platform_type_readable;
                }

                public String getVisible_readable() {
                    return visible_readable;
                }

                public void setVisible_readable(String visible_readable) {
                    this.visible_readable = visible_readable;
                }

                public String getStatus_readable() {
                    return status_readable;
                }

                public void setStatus_readable(String status_readable) {
                    this.status_readable = status_readable;
                }

                public String getMoney_readable() {
                    return money_readable;
                }

                public void setMoney_readable(String money_readable) {
                    this.money_readable = money_readable;
                }

                public String getMin_loan_money_readable() {
                    return min_loan_money_readable;
                }

                public void setMin_loan_money_readable(String min_loan_money_readable) {
                    this.min_loan_money_readable = min_loan_money_readable;
                }

                public String getMax_loan_money_readable() {
                    return max_loan_money_readable;
                }

                public void setMax_loan_money_readable(String max_loan_money_readable) {
                    this.max_loan_money_readable = max_loan_money_readable;
                }

                public String getInvest_money_readable() {
                    return invest_money_readable;
                }

                public void setInvest_money_readable(String invest_money_readable) {
                    this.invest_money_readable = invest_money_readable;
                }

                public String getRemain_money_readable() {
                    return remain_money_readable;
                }

                public void setRemain_money_readable(String remain_money_readable) {
                    this.remain_money_readable = remain_money_readable;
                }

                public String getFee_rate_readable() {
                    return fee_rate_readable;
                }

                public void setFee_rate_readable(String fee_rate_readable) {
                    this.fee_rate_readable = fee_rate_readable;
                }

                public String getPeriodic_rate() {
                    return periodic_rate;
                }

                public void setPeriodic_rate(String periodic_rate) {
                    this.periodic_rate = periodic_rate;
                }

                public String getManage_fee_rate_readable() {
                    return manage_fee_rate_readable;
                }

                public void setManage_fee_rate_readable(String manage_fee_rate_readable) {
                    this.manage_fee_rate_readable = manage_fee_rate_readable;
                }

                public String getConsult_fee_rate_readable() {
                    return consult_fee_rate_readable;
                }

                public void setConsult_fee_rate_readable(String consult_fee_rate_readable) {
                    this.consult_fee_rate_readable = consult_fee_rate_readable;
                }

                public String getGuarantee_fee_rate_readable() {
                    return guarantee_fee_rate_readable;
                }

                public void setGuarantee_fee_rate_readable(String guarantee_fee_rate_readable) {
                    this.guarantee_fee_rate_readable = guarantee_fee_rate_readable;
                }

                public String getPrepay_penalty_rate_readable() {
                    return prepay_penalty_rate_readable;
                }

                public void setPrepay_penalty_rate_readable(String prepay_penalty_rate_readable) {
                    this.prepay_penalty_rate_readable = prepay_penalty_rate_readable;
                }

                /**
                 * Returns 0.0 both for a missing key and for a genuine zero, since the primitive
                 * double has no null state.
                 */
                public double getInvest_percent() {
                    return invest_percent;
                }

                public void setInvest_percent(double invest_percent) {
                    this.invest_percent = invest_percent;
                }

                public String getInvest_percent_readable() {
                    return invest_percent_readable;
                }

                public void setInvest_percent_readable(String invest_percent_readable) {
                    this.invest_percent_readable = invest_percent_readable;
                }

                /**
                 * The remaining amount as raw text. Its formatted twin, getSurplus_readable, is
                 * kept separately and is not derived from this value here.
                 */
                public String getSurplus() {
                    return surplus;
                }

                public void setSurplus(String surplus) {
                    this.surplus = surplus;
                }

                public String getSurplus_readable() {
                    return surplus_readable;
                }

                public void setSurplus_readable(String surplus_readable) {
                    this.surplus_readable = surplus_readable;
                }

                public String getPerformance_money_readable() {
                    return performance_money_readable;
                }

                public void setPerformance_money_readable(String performance_money_readable) {
                    this.performance_money_readable = performance_money_readable;
                }

                public String getDeal_type_readable() {
                    return deal_type_readable;
                }

                public void setDeal_type_readable(String deal_type_readable) {
                    this.deal_type_readable = deal_type_readable;
                }

                /**
                 * deal_type_color and deal_type_color_readable are two independent strings, so
                 * display code must read the one it needs by name. Neither accessor falls back to
                 * the other.
                 */
                public String getDeal_type_color() {
                    return deal_type_color;
                }

                public void setDeal_type_color(String deal_type_color) {
                    this.deal_type_color = deal_type_color;
                }

                public String getDeal_type_color_readable() {
                    return deal_type_color_readable;
                }

                public void setDeal_type_color_readable(String deal_type_color_readable) {
                    this.deal_type_color_readable = deal_type_color_readable;
                }

                public String getReal_name() {
                    return real_name;
                }

                public void setReal_name(String real_name) {
                    this.real_name = real_name;
                }

                public String getAgent_real_name() {
                    return agent_real_name;
                }

                public void setAgent_real_name(String agent_real_name) {
                    this.agent_real_name = agent_real_name;
                }

                public String getGuarantee_enterprise_name() {
                    return guarantee_enterprise_name;
                }

                public void setGuarantee_enterprise_name(String guarantee_enterprise_name) {
                    this.guarantee_enterprise_name = guarantee_enterprise_name;
                }

                public String getGuarantee_descp() {
                    return guarantee_descp;
                }

                public void setGuarantee_descp(String guarantee_descp) {
                    this.guarantee_descp = guarantee_descp;
                }

                public String getConsult_enterprise_name() {
                    return consult_enterprise_name;
                }

                public void setConsult_enterprise_name(String consult_enterprise_name) {
                    this.consult_enterprise_name = consult_enterprise_name;
                }

                public String getOnrepay_time_readable() {
                    return onrepay_time_readable;
                }

                public void setOnrepay_time_readable(String onrepay_time_readable) {
                    this.onrepay_time_readable = onrepay_time_readable;
                }

                public String getCreate_time_readable() {
                    return create_time_readable;
                }

                public void setCreate_time_readable(String create_time_readable) {
                    this.create_time_readable = create_time_readable;
                }

                public String getValue_date_readable() {
                    return value_date_readable;
                }

                public void setValue_date_readable(String value_date_readable) {
                    this.value_date_readable = value_date_readable;
                }

                public String getFull_time_readable() {
                    return full_time_readable;
                }

                public void setFull_time_readable(String full_time_readable) {
                    this.full_time_readable = full_time_readable;
                }

                public String getFail_time_readable() {
                    return fail_time_readable;
                }

                public void setFail_time_readable(String fail_time_readable) {
                    this.fail_time_readable = fail_time_readable;
                }

                public String getPayoff_time_readable() {
                    return payoff_time_readable;
                }

                public void setPayoff_time_readable(String payoff_time_readable) {
                    this.payoff_time_readable = payoff_time_readable;
                }

                public String getDeal_h5_readable() {
                    return deal_h5_readable;
                }

                public void setDeal_h5_readable(String deal_h5_readable) {
                    this.deal_h5_readable = deal_h5_readable;
                }

                /**
                 * Like getSafeguard, the contract getters return Object: null in the sample,
                 * otherwise Gson's generic type for whatever JSON arrived.
                 */
                public Object getContract_id_before() {
                    return contract_id_before;
                }

                public void setContract_id_before(Object contract_id_before) {
                    this.contract_id_before = contract_id_before;
                }

                public Object getContract_key_before() {
                    return contract_key_before;
                }

                public void setContract_key_before(Object contract_key_before) {
                    this.contract_key_before = contract_key_before;
                }

                public Object getContract_name_before() {
                    return contract_name_before;
                }

                public void setContract_name_before(Object contract_name_before) {
                    this.contract_name_before = contract_name_before;
                }

                public Object getContract_id_after() {
                    return contract_id_after;
                }

                public void setContract_id_after(Object contract_id_after) {
                    this.contract_id_after = contract_id_after;
                }

                public Object getContract_key_after() {
                    return contract_key_after;
                }

                public void setContract_key_after(Object contract_key_after) {
                    this.contract_key_after = contract_key_after;
                }

                public Object getContract_name_after() {
                    return contract_name_after;
                }

                public void setContract_name_after(Object contract_name_after) {
                    this.contract_name_after = contract_name_after;
                }

                /**
                 * This accessor comes after the others, but member order has no effect on binding:
                 * Gson matches by field name, not by position.
                 */
                public String getDeal_category_readable() {
                    return deal_category_readable;
                }

                public void setDeal_category_readable(String deal_category_readable) {
                    this.deal_category_readable = deal_category_readable;
                }

                public static class PlatformTypeReadableBean implements Serializable {
                    /**
                     * 1 : 灵活
                     * 2 : 普通
                     * 4 : 好贷
                     * 8 : 通卡
                     * 64 : 暖投
                     * 65 : 体验金
                     */

                    @SerializedName("1")
                    private String value1;
                    /**
                     * The annotation string, not the Java field name, decides which JSON key fills
                     * the field. Renaming value2 is therefore harmless, but editing the quoted key
                     * breaks the binding without any error.
                     */
                    @SerializedName("2")
                    private String value2;
                    @SerializedName("4")
                    private String value4;
                    @SerializedName("8")
                    private String value8;
                    @SerializedName("64")
                    private String value64;
                    @SerializedName("65")
                    private String value65;

                    /**
                     * Returns the label stored under key "1". The getters are named by key number,
                     * so callers pick a label by the number they hold.
                     */
                    public String getValue1() {
                        return value1;
                    }

                    public void setValue1(String value1) {
                        this.value1 = value1;
                    }

                    public String getValue2() {
                        return value2;
                    }

                    public void setValue2(String value2) {
                        this.value2 = value2;
                    }

                    public String getValue4() {
                        return value4;
                    }

                    public void setValue4(String value4) {
                        this.value4 = value4;
                    }

                    public String getValue8() {
                        return value8;
                    }

                    public void setValue8(String value8) {
                        this.value8 = value8;
                    }

                    public String getValue64() {
                        return value64;
                    }

                    public void setValue64(String value64) {
                        this.value64 = value64;
                    }

                    public String getValue65() {
                        return value65;
                    }

                    public void setValue65(String value65) {
                        this.value65 = value65;
                    }
                }
            }
        }

        /**
         * One element of DataBean's shareHongbao list. Its scalar fields mix types: gid is an int,
         * maxHongbao a double, and the amount and count fields Strings, so each needs handling
         * that fits its type.
         */
        public static class ShareHongbaoBean implements Serializable {
            /**
             * gid : 30000709
             * total_money : 2
             * total_num : 1
             * maxHongbao : 6
             * share_title : 投资成功啦！我投了两块钱~
             * share_content : 每人仅有一部手机 假如你也理财#入@金账户 只要动动手指就能享受本金保障+年化6.5%起稳稳的收益
             * share_url :
             */

            private int gid;
            /**
             * total_money and total_num hold numbers as text, "2" and "1" in the sample. Compare
             * or add them only after parsing, since string comparison puts "10" before "2".
             */
            private String total_money;
            private String total_num;
            /**
             * sign has no key in the sample, so it is null unless a response includes one.
             */
            private String sign;
            /**
             * A double, so an integer JSON value of 6 is stored as 6.0. Its key is camelCase,
             * unlike its snake_case siblings, so under identity naming the JSON must spell it
             * exactly maxHongbao.
             */
            private double maxHongbao;
            private String share_title;
            private String share_content;
            /**
             * share_url is kept as plain text with no URL checks. The sample value is empty, so
             * callers building a link have to handle both empty and null.
             */
            private String share_url;

            /**
             * Returns the int group id. The sample's 30000709 is well under int's 2,147,483,647
             * limit, but a larger id would fail the parse.
             */
            public int getGid() {
                return gid;
            }

            public void setGid(int gid) {
                this.gid = gid;
            }

            public String getTotal_money() {
                return total_money;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public String getTotal_num() {
                return total_num;
            }

            public void setTotal_num(String total_num) {
                this.total_num = total_num;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            /**
             * Returns 6.0 for the sample's 6. String.valueOf or concatenation prints "6.0", so
             * show whole numbers with explicit formatting if the trailing .0 is unwanted.
             */
            public double getMaxHongbao() {
                return maxHongbao;
            }

            public void setMaxHongbao(double maxHongbao) {
                this.maxHongbao = maxHongbao;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            /**
             * Returns the share text exactly as received. It can include symbols such as # and @,
             * so where it is used must do any escaping.
             */
            public String getShare_content() {
                return share_content;
            }

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }
        }
    }
}
