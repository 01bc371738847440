/*
 * Holds a redeem history: a list of redeem records, summary text and a list of tips. Each
 * RedeemListDTO record has an id, a creation time and two lists of left/right rows, items and
 * money, that share RedeemItemListDTO. That row type's getItemType picks GENERAL or TOTAL by
 * whether text_style is empty. Each RedeemTip pairs a title and a value with an optional nested
 * Tips that holds a title and context text.
 */
package com.ralleria.printer.sdk.model.redeem;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RedeemOrderBean implements Serializable {
    /**
     * This field has no SerializedName, so under Gson's default naming its snake_case field name
     * is itself the JSON key.
     */
    private List<RedeemTip> redeem_tips;
    @SerializedName("redeem_list")
    private List<RedeemListDTO> redeemList;

    @SerializedName("statistics_describe")
    private String statisticsDescribe;

    public List<RedeemListDTO> getRedeemList() {
        return redeemList;
    }

    public List<RedeemTip> getRedeem_tips() {
        return redeem_tips;
    }

    public String getStatisticsDescribe() {
        return statisticsDescribe;
    }

    public void setRedeemList(List<RedeemListDTO> redeemList) {
        this.redeemList = redeemList;
    }

    public void setRedeem_tips(List<RedeemTip> redeem_tips) {
        this.redeem_tips = redeem_tips;
    }

    public void setStatisticsDescribe(String statisticsDescribe) {
        this.statisticsDescribe = statisticsDescribe;
    }

    public static class RedeemListDTO {

        @SerializedName("create_time")
        private String createTime;
        /**
         * Primitive long, so a missing redeem_id reads as 0 rather than null.
         */
        @SerializedName("redeem_id")
        private long redeemId;
        @SerializedName("redeem_item_list")
        private List<RedeemItemListDTO> redeemItemList;
        /**
         * Money rows reuse the item-row type, so they follow the same GENERAL/TOTAL view-type
         * rule.
         */
        @SerializedName("redeem_money_list")
        private List<RedeemItemListDTO> redeemMoneyList;

        public String getCreateTime() {
            return createTime;
        }

        public long getRedeemId() {
            return redeemId;
        }

        public List<RedeemItemListDTO> getRedeemItemList() {
            return redeemItemList;
        }

        public List<RedeemItemListDTO> getRedeemMoneyList() {
            return redeemMoneyList;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setRedeemId(long redeemId) {
            this.redeemId = redeemId;
        }

        public void setRedeemItemList(List<RedeemItemListDTO> redeemItemList) {
            this.redeemItemList = redeemItemList;
        }

        public void setRedeemMoneyList(List<RedeemItemListDTO> redeemMoneyList) {
            this.redeemMoneyList = redeemMoneyList;
        }

        /**
         * A left/right text row that a multi-type list can show as either a plain line or a total
         * line.
         */
        public static class RedeemItemListDTO implements MultiItemEntity {
            @SerializedName("left")
            private String left;
            @SerializedName("right")
            private String right;

            /**
             * The view-type codes returned by getItemType.
             */
            public static final int GENERAL = 0;
            public static final int TOTAL = 1;

            @SerializedName("text_style")
            private String textStyle;

            @Override
            public int getItemType() {
                // TextUtils.isEmpty is true for both null and "", so a row without text_style is
                // GENERAL (0), and any non-empty style, such as "bold", makes it TOTAL (1); the
                // style's actual value is never checked.
                if (TextUtils.isEmpty(getTextStyle())) return GENERAL;
                return TOTAL;
            }


            public String getLeft() {
                return left;
            }

            public String getRight() {
                return right;
            }

            public String getTextStyle() {
                return textStyle;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            public void setRight(String right) {
                this.right = right;
            }

            public void setTextStyle(String text_style) {
                this.textStyle = text_style;
            }
        }
    }

    /**
     * One tip row: a title and a value, with an optional Tips for more detail. Its fields have no
     * SerializedName.
     */
    public static class RedeemTip {
        private String title;
        private String value;
        private Tips tips;

        public Tips getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setTips(Tips tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    /**
     * Nested tip text, a title and a context string, reached through RedeemTip.tips.
     */
    public static class Tips {
        private String title;
        private String context;

        public String getContext() {
            return context;
        }

        public String getTitle() {
            return title;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
