/*
 * Holds bank card data parsed from server JSON. The card-BIN lookup fills the nested data object
 * with card type, bank name and amount limits, while bankId is read on its own at the top level.
 */
package com.dorderex.bean;

import java.io.Serializable;

/**
 * 银行卡信息
 * 新版：/bank/queryBankCardBin 整个返回的 data{card_type, bank_name, single_amt, day_amt, month_amt}
 * 旧版(UpdateBankActivity)：data 里的 bankId
 */
public class BankBean implements Serializable {

    private DataEntity data;
    private String bankId;

    public DataEntity getData() {
        return data;
    }

    public String getBankId() {
        return bankId;
    }

    public class DataEntity implements Serializable {
        private String card_type;
        private String bank_name;
        /**
         * Limits stay as the strings received, so callers parse them before comparing.
         */
        private String single_amt;
        private String day_amt;
        private String month_amt;

        public String getCard_type() {
            return card_type;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getSingle_amt() {
            return single_amt;
        }

        public String getDay_amt() {
            return day_amt;
        }

        public String getMonth_amt() {
            return month_amt;
        }
    }
}
