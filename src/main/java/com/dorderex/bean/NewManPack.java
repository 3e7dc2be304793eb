/*
 * Response model for the newcomer gift pack. The data object wraps a list whose items each name a
 * red packet and an interest coupon, read only through getters.
 */
package com.dorderex.bean;

import java.util.List;

/**
 * 新手礼包 (newPack)
 */
public class NewManPack {

    /**
     * data : {"list":[{"hongbaoname":"188元红包","tiexiname":"1%加息券"}]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String hongbaoname;
            private String tiexiname;

            public String getHongbaoname() {
                return hongbaoname;
            }

            public String getTiexiname() {
                return tiexiname;
            }
        }
    }
}
