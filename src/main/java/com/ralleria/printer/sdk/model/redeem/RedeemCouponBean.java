/*
 * Holds coupon items split into two lists, those that can and those that cannot be redeemed, and
 * both lists use the same RedeemItemDetailListDTO shape. Each item carries an id, a status, a name
 * and a list of left/right text pairs describing it. It also has an isSelect flag that is mapped
 * to no SerializedName key and is changed through setSelect.
 */
package com.ralleria.printer.sdk.model.redeem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RedeemCouponBean implements Serializable {

    /**
     * Either list stays null when its key is absent from the JSON, so callers must check before
     * iterating.
     */
    @SerializedName("can_not_redeem_item_detail_list")
    private List<RedeemItemDetailListDTO> canNotRedeemItemDetailList;
    @SerializedName("can_redeem_item_detail_list")
    private List<RedeemItemDetailListDTO> canRedeemItemDetailList;

    public List<RedeemItemDetailListDTO> getCanNotRedeemItemDetailList() {
        return canNotRedeemItemDetailList;
    }

    public List<RedeemItemDetailListDTO> getCanRedeemItemDetailList() {
        return canRedeemItemDetailList;
    }

    public void setCanNotRedeemItemDetailList(List<RedeemItemDetailListDTO> canNotRedeemItemDetailList) {
        this.canNotRedeemItemDetailList = canNotRedeemItemDetailList;
    }

    public void setCanRedeemItemDetailList(List<RedeemItemDetailListDTO> canRedeemItemDetailList) {
        this.canRedeemItemDetailList = canRedeemItemDetailList;
    }

    /**
     * One coupon item. It is used unchanged in both the redeemable and the non-redeemable list, so
     * the list it sits in, not any field of its own, tells which group it belongs to.
     */
    public static class RedeemItemDetailListDTO {
        @SerializedName("item_detail_describe")
        private List<ItemDetailDescribeDTO> itemDetailDescribe;
        /**
         * Boxed Long, so a missing item_detail_id stays null rather than 0.
         */
        @SerializedName("item_detail_id")
        private Long itemDetailId;
        @SerializedName("item_detail_status")
        private String itemDetailStatus;
        @SerializedName("item_name")
        private String itemName;
        /**
         * This flag has no SerializedName and starts false. It is read through isSelect and
         * written through setSelect, next to the parsed fields.
         */
        private boolean isSelect;

        public List<ItemDetailDescribeDTO> getItemDetailDescribe() {
            return itemDetailDescribe;
        }

        public Long getItemDetailId() {
            return itemDetailId;
        }

        public String getItemDetailStatus() {
            return itemDetailStatus;
        }

        public String getItemName() {
            return itemName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setItemDetailDescribe(List<ItemDetailDescribeDTO> itemDetailDescribe) {
            this.itemDetailDescribe = itemDetailDescribe;
        }

        public void setItemDetailId(Long itemDetailId) {
            this.itemDetailId = itemDetailId;
        }

        public void setItemDetailStatus(String itemDetailStatus) {
            this.itemDetailStatus = itemDetailStatus;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setSelect(boolean select) {
            this.isSelect = select;
        }

        /**
         * One description line, split into a left string and a right string.
         */
        public static class ItemDetailDescribeDTO {
            @SerializedName("left")
            private String left;
            @SerializedName("right")
            private String right;

            public String getLeft() {
                return left;
            }

            public String getRight() {
                return right;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            public void setRight(String right) {
                this.right = right;
            }
        }
    }
}
