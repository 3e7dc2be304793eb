/*
 * Holds an earnings response as plain mutable values: a top-level bean with APPTOKEN, errCode,
 * errMsg and one DataEntity, where the DataEntity groups ten category objects that each carry two
 * string fields. Values move only through setters and getters, and no method validates, parses or
 * computes anything, so every reference stays null and errCode stays 0 until set. The nested types
 * are non-static inner classes, so a DataEntity can only be created through an EarningsBean and
 * each category only through a DataEntity. Serializing any nested object also writes its enclosing
 * objects.
 */
package com.dorderex.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or retyping a field changes it, and copies serialized before the change will
 * then fail to deserialize.
 */
public class EarningsBean implements Serializable {
    private String APPTOKEN;
    /**
     * Null until setData is called; getData returns this same reference, so changes made through
     * it are seen by every holder of this bean.
     */
    private DataEntity data;
    /**
     * Primitive int, so an unset code reads as 0; a caller cannot tell an explicit 0 from a code
     * that was never set.
     */
    private int errCode;
    private String errMsg;
    /**
     * Stores the value exactly as given, with no trimming or null check, and getAPPTOKEN returns
     * that same reference.
     */
    public void setAPPTOKEN(String APPTOKEN) {
        this.APPTOKEN = APPTOKEN;
    }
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
    public DataEntity getData() {
        return data;
    }
    public int getErrCode() {
        return errCode;
    }

    /**
     * Inner, not static: it must be created through an enclosing bean, as in bean.new
     * DataEntity(), and it keeps a hidden reference to that bean, which is written out too when
     * this object is serialized.
     */
    public class DataEntity implements Serializable {
        /**
         * The ten category fields are independent and any of them may be null; the getters return
         * them unchecked, so callers must null-check before reading money, useMoney or interest.
         */
        private WinEntity win;
        private InviteEntity invite;
        private MallEntity mall;
        private AgentEntity agent;
        private InterestCouponEntity interestCoupon;
        private HongbaoEntity hongbao;
        private CurrentEntity current;
        private DealEntity deal;
        private CommonCouponEntity commonCoupon;
        private ActivityEntity activity;
        public void setWin(WinEntity win) {
            this.win = win;
        }
        public void setInvite(InviteEntity invite) {
            this.invite = invite;
        }
        public void setDeal(DealEntity deal) {
            this.deal = deal;
        }
        public void setHongbao(HongbaoEntity hongbao) {
            this.hongbao = hongbao;
        }
        public void setCommonCoupon(CommonCouponEntity commonCoupon) {
            this.commonCoupon = commonCoupon;
        }
        public void setInterestCoupon(InterestCouponEntity interestCoupon) {
            this.interestCoupon = interestCoupon;
        }
        public void setCurrent(CurrentEntity current) {
            this.current = current;
        }
        public void setAgent(AgentEntity agent) {
            this.agent = agent;
        }
        public void setActivity(ActivityEntity activity) {
            this.activity = activity;
        }
        public void setMall(MallEntity mall) {
            this.mall = mall;
        }
        public InviteEntity getInvite() {
            return invite;
        }
        public DealEntity getDeal() {
            return deal;
        }
        public HongbaoEntity getHongbao() {
            return hongbao;
        }
        public CommonCouponEntity getCommonCoupon() {
            return commonCoupon;
        }
        public InterestCouponEntity getInterestCoupon() {
            return interestCoupon;
        }
        public CurrentEntity getCurrent() {
            return current;
        }
        public WinEntity getWin() {
            return win;
        }
        public AgentEntity getAgent() {
            return agent;
        }
        public ActivityEntity getActivity() {
            return activity;
        }
        public MallEntity getMall() {
            return mall;
        }
        /**
         * MallEntity, CurrentEntity and DealEntity pair money with interest; the other seven
         * category types pair money with useMoney.
         */
        public class MallEntity implements Serializable {
            /**
             * Amounts are kept as text, not numbers, so any sum or comparison must parse them
             * first, and a null or non-numeric value makes that parsing fail.
             */
            private String interest;
            private String money;
            public void setInterest(String interest) {
                this.interest = interest;
            }
            public void setMoney(String money) {
                this.money = money;
            }
            public String getInterest() {
                return interest;
            }
            public String getMoney() {
                return money;
            }
        }
        /**
         * Same two fields as AgentEntity, WinEntity, InterestCouponEntity, CommonCouponEntity,
         * HongbaoEntity and InviteEntity, but each is a distinct class, so one cannot be assigned
         * to another; values have to be copied field by field.
         */
        public class ActivityEntity implements Serializable {
            private String money;
            /**
             * Stored separately from money; nothing here checks that one stays within the other or
             * derives one from the other.
             */
            private String useMoney;
            public void setMoney(String money) {
                this.money = money;
            }
            public void setUseMoney(String useMoney) {
                this.useMoney = useMoney;
            }
            public String getMoney() {
                return money;
            }
            public String getUseMoney() {
                return useMoney;
            }
        }
        public class AgentEntity implements Serializable {
            private String money;
            private String useMoney;
            public void setMoney(String money) {
                this.money = money;
            }
            public void setUseMoney(String useMoney) {
                this.useMoney = useMoney;
            }
            public String getMoney() {
                return money;
            }
            public String getUseMoney() {
                return useMoney;
            }
        }
        /**
         * Created through a DataEntity instance, for example data.new WinEntity(), like every
         * category type in this class.
         */
        public class WinEntity implements Serializable {
            private String money;
            private String useMoney;
            public void setMoney(String money) {
                this.money = money;
            }
            public void setUseMoney(String useMoney) {
                this.useMoney = useMoney;
            }
            public String getMoney() {
                return money;
            }
            public String getUseMoney() {
                return useMoney;
            }
        }

        /**
         * Like DealEntity and MallEntity, keeps interest beside money, both as unparsed strings
         * that may be null.
         */
        public class CurrentEntity implements Serializable {
            private String interest;
            private String money;
            public void setInterest(String interest) {
                this.interest = interest;
            }
            public void setMoney(String money) {
                this.money = money;
            }
            public String getInterest() {
                return interest;
            }
            public String getMoney() {
                return money;
            }
        }
        /**
         * Holds money and useMoney as text; a change to this class does not carry over to
         * CommonCouponEntity, which has the same shape.
         */
        public class InterestCouponEntity implements Serializable {
            private String money;
            private String useMoney;
            public void setMoney(String money) {
                this.money = money;
            }
            public void setUseMoney(String useMoney) {
                this.useMoney = useMoney;
            }
            public String getMoney() {
                return money;
            }
            public String getUseMoney() {
                return useMoney;
            }
        }
        public class CommonCouponEntity implements Serializable {
            private String money;
            private String useMoney;
            public void setMoney(String money) {
                this.money = money;
            }
            public void setUseMoney(String useMoney) {
                this.useMoney = useMoney;
            }
            public String getMoney() {
                return money;
            }
            public String getUseMoney() {
                return useMoney;
            }
        }
        /**
         * Same shape as the other money and useMoney categories, with values kept exactly as set.
         */
        public class HongbaoEntity implements Serializable {
            private String money;
            private String useMoney;
            public void setMoney(String money) {
                this.money = money;
            }
            public void setUseMoney(String useMoney) {
                this.useMoney = useMoney;
            }
            public String getMoney() {
                return money;
            }
            public String getUseMoney() {
                return useMoney;
            }
        }
        /**
         * Structurally identical to CurrentEntity and MallEntity; editing one of these three
         * leaves the other two unchanged.
         */
        public class DealEntity implements Serializable {
            private String interest;
            private String money;
            public void setInterest(String interest) {
                this.interest = interest;
            }
            public void setMoney(String money) {
                this.money = money;
            }
            public String getInterest() {
                return interest;
            }
            public String getMoney() {
                return money;
            }
        }
        /**
         * Last of the ten categories; like the rest, its instances keep a reference to the
         * DataEntity that created them.
         */
        public class InviteEntity implements Serializable {
            private String money;
            private String useMoney;
            public void setMoney(String money) {
                this.money = money;
            }
            public void setUseMoney(String useMoney) {
                this.useMoney = useMoney;
            }
            public String getMoney() {
                return money;
            }
            public String getUseMoney() {
                return useMoney;
            }
        }

    }

}
