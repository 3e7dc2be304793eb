/*
 * Holds a nested, mutable data tree. At the top sit a token, an error message, an error code and a
 * DataEntity. DataEntity carries one InvestEntity and a list of ShareHongbaoEntity entries, and
 * InvestEntity in turn wraps a DealInfoEntity with a large set of deal attributes. Every class
 * here only stores values: each setter keeps the argument as given and each getter returns it
 * unchanged, with no validation, conversion or copying. The nested classes are non-static inner
 * classes, so each instance is bound to an instance of its enclosing class and must be created
 * through it, for example bean.new DataEntity(). All levels implement Serializable, so the whole
 * tree can go through Java serialization together.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the tree and the only class here that can be built directly with new InvestBean(),
 * because every nested class needs an enclosing instance. Its four fields start as null, null, 0
 * and null.
 */
public class InvestBean implements Serializable {

    /**
     * Stays null until setAPPTOKEN is called; nothing in this class derives it or checks its
     * format.
     */
    private String APPTOKEN;
    /**
     * Set independently of errCode, so nothing keeps the message and the code consistent with each
     * other.
     */
    private String errMsg;
    /**
     * A primitive int, so a code that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int errCode;
    /**
     * Null until setData runs; no empty DataEntity is created by default.
     */
    private DataEntity data;

    /**
     * Stores the token as given, with no trimming and no null check; getAPPTOKEN returns exactly
     * this value.
     */
    public void setAPPTOKEN(String APPTOKEN) {
        this.APPTOKEN = APPTOKEN;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Keeps the caller's object itself, so later changes made through that reference are seen
     * through getData as well.
     */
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
     * Returns null on a bean that was never filled, so a chained call such as
     * getData().getInvest() then throws NullPointerException.
     */
    public DataEntity getData() {
        return data;
    }

    /**
     * Reads back 0 when setErrCode was never called.
     */
    public int getErrCode() {
        return errCode;
    }

    /**
     * Payload section holding one invest record and zero or more share entries. Because it is an
     * inner class, serializing a DataEntity on its own also writes the InvestBean it was created
     * from: Java serializes the hidden outer reference along with the declared fields.
     */
    public class DataEntity implements Serializable {
        /**
         * Null until setInvest; replacing it drops the previous InvestEntity without any merge.
         */
        private InvestEntity invest;
        /**
         * The list is neither created nor copied here. It stays null until setShareHongbao, so a
         * null list and an empty list remain distinct states for callers to handle.
         */
        private List<ShareHongbaoEntity> shareHongbao;

        /**
         * Replaces any earlier invest object outright.
         */
        public void setInvest(InvestEntity invest) {
            this.invest = invest;
        }

        /**
         * Keeps the caller's list object, so adding to or removing from that list after this call
         * also changes what getShareHongbao returns.
         */
        public void setShareHongbao(List<ShareHongbaoEntity> shareHongbao) {
            this.shareHongbao = shareHongbao;
        }

        public InvestEntity getInvest() {
            return invest;
        }

        /**
         * Returns the stored list itself; a caller that sorts or clears it changes this object's
         * state too.
         */
        public List<ShareHongbaoEntity> getShareHongbao() {
            return shareHongbao;
        }

        /**
         * One share entry in the list. As an inner class of DataEntity it references its
         * DataEntity, which in turn references its InvestBean, so serializing a single entry
         * carries that whole enclosing chain. A new entry is made with data.new
         * ShareHongbaoEntity().
         */
        public class ShareHongbaoEntity implements Serializable {
            /**
             * Primitive int, so it reads 0 until setGid is called.
             */
            private int gid;
            /**
             * The amount and the count are kept as text, so a sum or comparison needs parsing
             * first. For example, a value of "12.50" must go through Double.parseDouble before any
             * arithmetic, while maxHongbao below is already a double.
             */
            private String total_money;
            private String total_num;
            /**
             * These three share texts are stored unchanged; no formatting, encoding or length
             * check is applied when they are set.
             */
            private String share_title;
            private String share_content;
            private String share_url;
            /**
             * Stored as given; no method here computes it or checks it against the other fields.
             */
            private String sign;
            /**
             * Unlike the text amounts above, this is a double, and it defaults to 0.0 when never
             * set.
             */
            private double maxHongbao;

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            /**
             * Accepts any double, including negatives and NaN, since no range check is made.
             */
            public void setMaxHongbao(double maxHongbao) {
                this.maxHongbao = maxHongbao;
            }

            public void setTotal_num(String total_num) {
                this.total_num = total_num;
            }

            /**
             * Takes the string as given, so an empty or malformed address is stored the same as
             * any other.
             */
            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public void setGid(int gid) {
                this.gid = gid;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            /**
             * Stores text only: a value such as "10.5" stays a string, and getTotal_money returns
             * that same string rather than a number.
             */
            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public String getShare_content() {
                return share_content;
            }

            public String getSign() {
                return sign;
            }

            /**
             * Returns 0.0 when never set, which looks the same as an explicit zero.
             */
            public double getMaxHongbao() {
                return maxHongbao;
            }

            public String getTotal_num() {
                return total_num;
            }

            public String getShare_url() {
                return share_url;
            }

            /**
             * Returns 0 when unset, so a gid of 0 cannot be told apart from a missing one.
             */
            public int getGid() {
                return gid;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getTotal_money() {
                return total_money;
            }
        }

        /**
         * Invest record nested in DataEntity. It pairs two integer fields with a DealInfoEntity,
         * which is its only reference-typed member and stays null until setDealInfo.
         */
        public class InvestEntity implements Serializable {
            /**
             * Primitive int, 0 until set.
             */
            private int deal_invest_id;
            /**
             * Held as an int, so only whole numbers fit. A fractional value has to be converted by
             * whoever calls the setter, and a cast such as (int) 9.99 truncates it to 9.
             */
            private int shop_coupon_money;
            private DealInfoEntity dealInfo;

            /**
             * A negative value is stored as is; nothing here checks the sign.
             */
            public void setShop_coupon_money(int shop_coupon_money) {
                this.shop_coupon_money = shop_coupon_money;
            }

            public void setDeal_invest_id(int deal_invest_id) {
                this.deal_invest_id = deal_invest_id;
            }

            /**
             * Stores the reference as given. A DealInfoEntity is created through some
             * InvestEntity, as in invest.new DealInfoEntity(), and it keeps that creator as its
             * outer reference. An instance built from a different InvestEntity can still be passed
             * here, and its outer reference then points elsewhere.
             */
            public void setDealInfo(DealInfoEntity dealInfo) {
                this.dealInfo = dealInfo;
            }

            public int getShop_coupon_money() {
                return shop_coupon_money;
            }

            public int getDeal_invest_id() {
                return deal_invest_id;
            }

            /**
             * Null until setDealInfo, so getDealInfo().getTitle() on a fresh InvestEntity throws
             * NullPointerException.
             */
            public DealInfoEntity getDealInfo() {
                return dealInfo;
            }

            /**
             * Flat property holder for one deal, three levels deep in the tree. Nearly all fields
             * are String; only periodic_rate and invest_percent are double. Many raw fields have a
             * *_readable twin, but each twin is a separate field with its own setter, so nothing
             * here keeps, for example, fee_rate and fee_rate_readable in step. Changing one leaves
             * the other holding whatever was set before.
             */
            public class DealInfoEntity implements Serializable {
                /**
                 * A day count held as text. Comparing it numerically needs Integer.parseInt or
                 * similar, which throws NumberFormatException on null or non-numeric input.
                 */
                private String prepay_penalty_days;
                /**
                 * loan_type, loan_type_front_readable and loan_type_readable are three separate
                 * strings, and none is computed from another.
                 */
                private String loan_type;
                private String loan_type_front_readable;
                private String current_type;
                /**
                 * The raw visible value and visible_readable are set independently, so they can
                 * disagree if only one setter is called.
                 */
                private String visible;
                /**
                 * Separate from performance_money; the two may differ because the code never
                 * converts one into the other.
                 */
                private String performance_money_readable;
                private String tag;
                private String contract_group_key;
                private String last_invest_prize;
                /**
                 * Raw rate beside guarantee_fee_rate_readable; the code derives neither from the
                 * other.
                 */
                private String guarantee_fee_rate;//*风险准备金费率
                /**
                 * Because this is text, comparing two limits with compareTo is lexicographic, so
                 * "900" sorts after "1000".
                 */
                private String prize_max_money;//*奖励币上限
                /**
                 * Nothing checks that this is at least min_loan_money; both are free text set
                 * separately.
                 */
                private String max_loan_money;//*最高融资额度
                private String remain_money_readable;
                private String original_contract_no;//*原借款合同编号
                /**
                 * Each *_before field (contract id, key and name) has an *_after counterpart with
                 * its own setter. Updating one side leaves the other side unchanged.
                 */
                private String contract_id_before;
                private String rank;
                private String auto_deal_displayorder;
                private String deadline_readable;//*借款期限
                private String full_time_readable;//*满标时间
                private String manage_fee_rate_readable;//*管理费费率
                private String invest_money_readable;//*累计投资
                private String onrepay_time_readable;//*最后还款日
                private String prize_fee_rate;
                private String prize_type;
                private String guarantee_type;
                private String auto_deal_type;
                private String value_date_pre;
                private String platform;
                /**
                 * Raw status as text beside status_readable. No set of allowed values is enforced,
                 * so any string, including null, is accepted.
                 */
                private String status;
                private String deal_type_color;
                private String deal_h5;
                private String contract_key_after;
                /**
                 * Several *_uid strings are held separately (guarantee, agent, consult and plain
                 * uid), and none is checked against another.
                 */
                private String guarantee_uid;
                private String user_rule_id;
                private String deal_type_id;
                private String prepay_rate;
                private String visible_readable;
                private String create_time_readable;
                private String invest_percent_readable;//*投标进度
                private String consult_fee_rate_readable;//*咨询费费率
                private String min_loan_money_readable;
                private String original_contract_money;//*原借款合同金额
                private String guarantee_type_readable;
                /**
                 * All time fields here, such as create_time, update_time, start_time and
                 * payoff_time, are plain strings with no parsing. Ordering them with compareTo is
                 * therefore lexicographic: "9".compareTo("10") is positive, so "9" sorts after
                 * "10" unless both values share a fixed-width format.
                 */
                private String update_time;
                private String deal_h5_readable;
                /**
                 * One of only two double fields in this class, and it defaults to 0.0. Like any
                 * double it cannot hold every decimal exactly; for example 0.1 + 0.2 gives
                 * 0.30000000000000004.
                 */
                private double periodic_rate;
                private String prepay_penalty_rate;
                private String project_id;
                private String create_time;
                private String deadline;
                private String surplus_readable;
                private String performance_money;
                /**
                 * A double, while invest_percent_readable is text. Setting one never updates the
                 * other.
                 */
                private double invest_percent;
                /**
                 * Because this is text, a value like "8.5" must be parsed before it is used in a
                 * calculation with periodic_rate, which is already a double.
                 */
                private String fee_rate;//*年利率
                private String money_readable;//*借款金额
                private String agent_uid;
                private String contract_name_before;
                private String deal_category;
                /**
                 * The identifier is kept as text, so ids should be compared with equals. Two equal
                 * strings obtained separately may be distinct objects, and == then returns false.
                 */
                private String id;
                private String title;
                private String contract_id_after;
                private String onrepay_time;
                /**
                 * Raw amount as text beside money_readable; setMoney does not touch the readable
                 * form.
                 */
                private String money;
                private String value_date_readable;//*起息日
                private String fail_time;
                private String surplus;
                private String fail_time_readable;
                private String deal_type_readable;
                private String prepay_penalty_rate_readable;//*提前赎回罚金率
                private String consult_uid;
                private String guarantee_fee_rate_readable;
                private String status_readable;
                private String value_date;
                private String min_loan_money;
                private String deal_category_readable;
                private String contract_key_before;
                private String payoff_time;
                private String invest_money;
                /**
                 * The code never combines deadline with deadline_unit; any caller that needs both
                 * must read each getter itself.
                 */
                private String deadline_unit;
                private String v;
                private String max_loan_money_readable;
                private String payoff_time_readable;
                private String consult_fee_rate;
                private String deal_type_color_readable;
                private String contract_name_after;
                private String borrower_type_readable;
                private String safeguard;
                private String loan_type_readable;//*借款类型
                private String borrower_type;
                private String start_time;
                private String full_time;
                private String manage_fee_rate;//*管理费费率
                private String fee_rate_readable;
                private String contract_type_id;//*格式类型
                private String uid;

                /**
                 * Setters, like the getters further down, are neither in field order nor
                 * alphabetical. Each stores its argument as given, including null or an empty
                 * string.
                 */
                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setPrepay_penalty_days(String prepay_penalty_days) {
                    this.prepay_penalty_days = prepay_penalty_days;
                }

                public void setLoan_type(String loan_type) {
                    this.loan_type = loan_type;
                }

                public void setLoan_type_front_readable(String loan_type_front_readable) {
                    this.loan_type_front_readable = loan_type_front_readable;
                }

                public void setCurrent_type(String current_type) {
                    this.current_type = current_type;
                }

                public void setVisible(String visible) {
                    this.visible = visible;
                }

                public void setPerformance_money_readable(String performance_money_readable) {
                    this.performance_money_readable = performance_money_readable;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public void setContract_group_key(String contract_group_key) {
                    this.contract_group_key = contract_group_key;
                }

                public void setLast_invest_prize(String last_invest_prize) {
                    this.last_invest_prize = last_invest_prize;
                }

                public void setGuarantee_fee_rate(String guarantee_fee_rate) {
                    this.guarantee_fee_rate = guarantee_fee_rate;
                }

                public void setPrize_max_money(String prize_max_money) {
                    this.prize_max_money = prize_max_money;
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

                public void setRank(String rank) {
                    this.rank = rank;
                }

                public void setAuto_deal_displayorder(String auto_deal_displayorder) {
                    this.auto_deal_displayorder = auto_deal_displayorder;
                }

                public void setDeadline_readable(String deadline_readable) {
                    this.deadline_readable = deadline_readable;
                }

                public void setFull_time_readable(String full_time_readable) {
                    this.full_time_readable = full_time_readable;
                }

                public void setManage_fee_rate_readable(String manage_fee_rate_readable) {
                    this.manage_fee_rate_readable = manage_fee_rate_readable;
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

                public void setPrize_type(String prize_type) {
                    this.prize_type = prize_type;
                }

                public void setGuarantee_type(String guarantee_type) {
                    this.guarantee_type = guarantee_type;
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

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setDeal_type_color(String deal_type_color) {
                    this.deal_type_color = deal_type_color;
                }

                public void setDeal_h5(String deal_h5) {
                    this.deal_h5 = deal_h5;
                }

                public void setContract_key_after(String contract_key_after) {
                    this.contract_key_after = contract_key_after;
                }

                public void setGuarantee_uid(String guarantee_uid) {
                    this.guarantee_uid = guarantee_uid;
                }

                public void setUser_rule_id(String user_rule_id) {
                    this.user_rule_id = user_rule_id;
                }

                public void setDeal_type_id(String deal_type_id) {
                    this.deal_type_id = deal_type_id;
                }

                public void setPrepay_rate(String prepay_rate) {
                    this.prepay_rate = prepay_rate;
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

                public void setMin_loan_money_readable(String min_loan_money_readable) {
                    this.min_loan_money_readable = min_loan_money_readable;
                }

                public void setOriginal_contract_money(String original_contract_money) {
                    this.original_contract_money = original_contract_money;
                }

                public void setGuarantee_type_readable(String guarantee_type_readable) {
                    this.guarantee_type_readable = guarantee_type_readable;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public void setDeal_h5_readable(String deal_h5_readable) {
                    this.deal_h5_readable = deal_h5_readable;
                }

                /**
                 * Accepts any double, including NaN, infinities and negative values, with no range
                 * check.
                 */
                public void setPeriodic_rate(double periodic_rate) {
                    this.periodic_rate = periodic_rate;
                }

                public void setPrepay_penalty_rate(String prepay_penalty_rate) {
                    this.prepay_penalty_rate = prepay_penalty_rate;
                }

                public void setProject_id(String project_id) {
                    this.project_id = project_id;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public void setDeadline(String deadline) {
                    this.deadline = deadline;
                }

                public void setSurplus_readable(String surplus_readable) {
                    this.surplus_readable = surplus_readable;
                }

                public void setPerformance_money(String performance_money) {
                    this.performance_money = performance_money;
                }

                /**
                 * A value such as 150.0 or -1.0 is kept as is, and invest_percent_readable is left
                 * untouched.
                 */
                public void setInvest_percent(double invest_percent) {
                    this.invest_percent = invest_percent;
                }

                /**
                 * Only the raw field changes: getFee_rate_readable keeps its previous value until
                 * setFee_rate_readable is also called.
                 */
                public void setFee_rate(String fee_rate) {
                    this.fee_rate = fee_rate;
                }

                public void setMoney_readable(String money_readable) {
                    this.money_readable = money_readable;
                }

                public void setAgent_uid(String agent_uid) {
                    this.agent_uid = agent_uid;
                }

                public void setContract_name_before(String contract_name_before) {
                    this.contract_name_before = contract_name_before;
                }

                public void setDeal_category(String deal_category) {
                    this.deal_category = deal_category;
                }

                /**
                 * Accepts any string; nothing checks that ids are unique across deals.
                 */
                public void setId(String id) {
                    this.id = id;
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

                /**
                 * Updates only money; money_readable keeps whatever was set before.
                 */
                public void setMoney(String money) {
                    this.money = money;
                }

                public void setValue_date_readable(String value_date_readable) {
                    this.value_date_readable = value_date_readable;
                }

                public void setFail_time(String fail_time) {
                    this.fail_time = fail_time;
                }

                public void setSurplus(String surplus) {
                    this.surplus = surplus;
                }

                public void setFail_time_readable(String fail_time_readable) {
                    this.fail_time_readable = fail_time_readable;
                }

                public void setDeal_type_readable(String deal_type_readable) {
                    this.deal_type_readable = deal_type_readable;
                }

                public void setPrepay_penalty_rate_readable(String prepay_penalty_rate_readable) {
                    this.prepay_penalty_rate_readable = prepay_penalty_rate_readable;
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

                public void setValue_date(String value_date) {
                    this.value_date = value_date;
                }

                public void setMin_loan_money(String min_loan_money) {
                    this.min_loan_money = min_loan_money;
                }

                public void setDeal_category_readable(String deal_category_readable) {
                    this.deal_category_readable = deal_category_readable;
                }

                public void setContract_key_before(String contract_key_before) {
                    this.contract_key_before = contract_key_before;
                }

                public void setPayoff_time(String payoff_time) {
                    this.payoff_time = payoff_time;
                }

                public void setInvest_money(String invest_money) {
                    this.invest_money = invest_money;
                }

                public void setDeadline_unit(String deadline_unit) {
                    this.deadline_unit = deadline_unit;
                }

                public void setV(String v) {
                    this.v = v;
                }

                public void setMax_loan_money_readable(String max_loan_money_readable) {
                    this.max_loan_money_readable = max_loan_money_readable;
                }

                public void setPayoff_time_readable(String payoff_time_readable) {
                    this.payoff_time_readable = payoff_time_readable;
                }

                public void setConsult_fee_rate(String consult_fee_rate) {
                    this.consult_fee_rate = consult_fee_rate;
                }

                public void setDeal_type_color_readable(String deal_type_color_readable) {
                    this.deal_type_color_readable = deal_type_color_readable;
                }

                public void setContract_name_after(String contract_name_after) {
                    this.contract_name_after = contract_name_after;
                }

                public void setBorrower_type_readable(String borrower_type_readable) {
                    this.borrower_type_readable = borrower_type_readable;
                }

                public void setSafeguard(String safeguard) {
                    this.safeguard = safeguard;
                }

                public void setLoan_type_readable(String loan_type_readable) {
                    this.loan_type_readable = loan_type_readable;
                }

                public void setBorrower_type(String borrower_type) {
                    this.borrower_type = borrower_type;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public void setFull_time(String full_time) {
                    this.full_time = full_time;
                }

                public void setManage_fee_rate(String manage_fee_rate) {
                    this.manage_fee_rate = manage_fee_rate;
                }

                public void setFee_rate_readable(String fee_rate_readable) {
                    this.fee_rate_readable = fee_rate_readable;
                }

                public void setContract_type_id(String contract_type_id) {
                    this.contract_type_id = contract_type_id;
                }

                /**
                 * Getters return the stored references. Because String is immutable, handing them
                 * out cannot let a caller change this object's state.
                 */
                public String getUid() {
                    return uid;
                }

                public String getPrepay_penalty_days() {
                    return prepay_penalty_days;
                }

                public String getLoan_type() {
                    return loan_type;
                }

                public String getLoan_type_front_readable() {
                    return loan_type_front_readable;
                }

                public String getCurrent_type() {
                    return current_type;
                }

                public String getVisible() {
                    return visible;
                }

                public String getPerformance_money_readable() {
                    return performance_money_readable;
                }

                public String getTag() {
                    return tag;
                }

                public String getContract_group_key() {
                    return contract_group_key;
                }

                public String getLast_invest_prize() {
                    return last_invest_prize;
                }

                public String getGuarantee_fee_rate() {
                    return guarantee_fee_rate;
                }

                public String getPrize_max_money() {
                    return prize_max_money;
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

                public String getRank() {
                    return rank;
                }

                public String getAuto_deal_displayorder() {
                    return auto_deal_displayorder;
                }

                public String getDeadline_readable() {
                    return deadline_readable;
                }

                public String getFull_time_readable() {
                    return full_time_readable;
                }

                public String getManage_fee_rate_readable() {
                    return manage_fee_rate_readable;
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

                public String getPrize_type() {
                    return prize_type;
                }

                public String getGuarantee_type() {
                    return guarantee_type;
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

                public String getStatus() {
                    return status;
                }

                public String getDeal_type_color() {
                    return deal_type_color;
                }

                public String getDeal_h5() {
                    return deal_h5;
                }

                public String getContract_key_after() {
                    return contract_key_after;
                }

                public String getGuarantee_uid() {
                    return guarantee_uid;
                }

                public String getUser_rule_id() {
                    return user_rule_id;
                }

                public String getDeal_type_id() {
                    return deal_type_id;
                }

                public String getPrepay_rate() {
                    return prepay_rate;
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

                public String getMin_loan_money_readable() {
                    return min_loan_money_readable;
                }

                public String getOriginal_contract_money() {
                    return original_contract_money;
                }

                public String getGuarantee_type_readable() {
                    return guarantee_type_readable;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public String getDeal_h5_readable() {
                    return deal_h5_readable;
                }

                /**
                 * Returns 0.0 when never set, the same as an explicit zero.
                 */
                public double getPeriodic_rate() {
                    return periodic_rate;
                }

                public String getPrepay_penalty_rate() {
                    return prepay_penalty_rate;
                }

                public String getProject_id() {
                    return project_id;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getDeadline() {
                    return deadline;
                }

                public String getSurplus_readable() {
                    return surplus_readable;
                }

                public String getPerformance_money() {
                    return performance_money;
                }

                /**
                 * Returns 0.0 until setInvest_percent is called.
                 */
                public double getInvest_percent() {
                    return invest_percent;
                }

                public String getFee_rate() {
                    return fee_rate;
                }

                public String getMoney_readable() {
                    return money_readable;
                }

                public String getAgent_uid() {
                    return agent_uid;
                }

                public String getContract_name_before() {
                    return contract_name_before;
                }

                public String getDeal_category() {
                    return deal_category;
                }

                public String getId() {
                    return id;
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

                public String getValue_date_readable() {
                    return value_date_readable;
                }

                public String getFail_time() {
                    return fail_time;
                }

                public String getSurplus() {
                    return surplus;
                }

                public String getFail_time_readable() {
                    return fail_time_readable;
                }

                public String getDeal_type_readable() {
                    return deal_type_readable;
                }

                public String getPrepay_penalty_rate_readable() {
                    return prepay_penalty_rate_readable;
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

                public String getValue_date() {
                    return value_date;
                }

                public String getMin_loan_money() {
                    return min_loan_money;
                }

                public String getDeal_category_readable() {
                    return deal_category_readable;
                }

                public String getContract_key_before() {
                    return contract_key_before;
                }

                public String getPayoff_time() {
                    return payoff_time;
                }

                public String getInvest_money() {
                    return invest_money;
                }

                public String getDeadline_unit() {
                    return deadline_unit;
                }

                public String getV() {
                    return v;
                }

                public String getMax_loan_money_readable() {
                    return max_loan_money_readable;
                }

                public String getPayoff_time_readable() {
                    return payoff_time_readable;
                }

                public String getConsult_fee_rate() {
                    return consult_fee_rate;
                }

                public String getDeal_type_color_readable() {
                    return deal_type_color_readable;
                }

                public String getContract_name_after() {
                    return contract_name_after;
                }

                public String getBorrower_type_readable() {
                    return borrower_type_readable;
                }

                public String getSafeguard() {
                    return safeguard;
                }

                public String getLoan_type_readable() {
                    return loan_type_readable;
                }

                public String getBorrower_type() {
                    return borrower_type;
                }

                public String getStart_time() {
                    return start_time;
                }

                public String getFull_time() {
                    return full_time;
                }

                public String getManage_fee_rate() {
                    return manage_fee_rate;
                }

                public String getFee_rate_readable() {
                    return fee_rate_readable;
                }

                public String getContract_type_id() {
                    return contract_type_id;
                }
            }
        }
    }
}
