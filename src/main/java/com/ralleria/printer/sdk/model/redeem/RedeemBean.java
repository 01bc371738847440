/*
 * Holds a redeem result: a success flag, a message, plain lines to show, and a tree of display
 * rows parsed by Gson. Each TemplateShowDTO row in templateShow can nest further rows in data and
 * can carry an optional RightExtDTO. getItemType maps a row's text_style to one of three view
 * types for a multi-type list adapter. Every row reports level 0 to the expandable-item base
 * class.
 */
package com.ralleria.printer.sdk.model.redeem;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RedeemBean implements Serializable {

    @SerializedName("show_message_list")
    private List<String> showMessageList;
    /**
     * This field has no SerializedName, so under Gson's default field naming its JSON key is the
     * field name itself; isSuccess is the same.
     */
    private String redeemMsg;

    @SerializedName("template_show")
    private List<TemplateShowDTO> templateShow;
    /**
     * Primitive, so it reads false when the key is absent or setSuccess is never called.
     */
    private boolean isSuccess;

    public String getRedeemMsg() {
        return redeemMsg;
    }

    public List<String> getShowMessageList() {
        return showMessageList;
    }

    public List<TemplateShowDTO> getTemplateShow() {
        return templateShow;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setRedeemMsg(String redeemMsg) {
        this.redeemMsg = redeemMsg;
    }

    public void setShowMessageList(List<String> showMessageList) {
        this.showMessageList = showMessageList;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTemplateShow(List<TemplateShowDTO> templateShow) {
        this.templateShow = templateShow;
    }

    /**
     * One display row; it extends AbstractExpandableItem so an expandable adapter can treat it as
     * a group, and it implements MultiItemEntity so its view type comes from getItemType.
     */
    public static class TemplateShowDTO extends AbstractExpandableItem<TemplateShowDTO> implements Serializable, MultiItemEntity {

        /**
         * These are the values getItemType returns; any layout keyed to them must change along
         * with them.
         */
        public static final int MODULE_TITLE = 0;
        public static final int CONTENT_TITLE = 1;
        public static final int GOODS_CONTENT = 2;

        @SerializedName("left")
        private String left;
        @SerializedName("right")
        private String right;
        /**
         * Nested rows of this same type, so the JSON can describe a tree of any depth; this list
         * is a separate field from the sub-items kept by the base class.
         */
        @SerializedName("data")
        private List<TemplateShowDTO> data;
        @SerializedName("right_ext")
        private RightExtDTO rightExt;
        @SerializedName("text_style")
        private String textStyle;
        @SerializedName("title")
        private String title;
        /**
         * Boxed, so it stays null when top_margin is missing instead of defaulting to 0; callers
         * that unbox it must check for null first.
         */
        @SerializedName("top_margin")
        private Integer topMargin;
        @SerializedName("type")
        private String type;

        public List<TemplateShowDTO> getData() {
            return data;
        }

        @Override
        public int getItemType() {
            // TextUtils.equals accepts null, so a missing text_style falls through to
            // GOODS_CONTENT. For example "title" gives 0, "content_title" gives 1, and "price" or
            // null gives 2.
            if (TextUtils.equals("title", getTextStyle())) return MODULE_TITLE;
            else if (TextUtils.equals("content_title", getTextStyle()))
                return CONTENT_TITLE;
            else return GOODS_CONTENT;
        }

        public String getLeft() {
            return left;
        }

        public String getRight() {
            return right;
        }

        public RightExtDTO getRightExt() {
            return rightExt;
        }

        public String getTextStyle() {
            return textStyle;
        }

        public String getTitle() {
            return title;
        }

        public Integer getTopMargin() {
            return topMargin;
        }

        public String getType() {
            return type;
        }

        public void setData(List<TemplateShowDTO> data) {
            this.data = data;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public void setRightExt(RightExtDTO rightExt) {
            this.rightExt = rightExt;
        }

        public void setTextStyle(String textStyle) {
            this.textStyle = textStyle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopMargin(Integer topMargin) {
            this.topMargin = topMargin;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int getLevel() {
            // Every row reports level 0, however deep it sits in data, so nesting depth is not
            // passed to the base class.
            return 0;
        }

        /**
         * Extra data for a row's right side: display text, a type string and a URL, all read from
         * right_ext.
         */
        public static class RightExtDTO implements Serializable {
            @SerializedName("show_text")
            private String showText;
            @SerializedName("type")
            private String type;
            @SerializedName("url")
            private String url;

            public String getShowText() {
                return showText;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setShowText(String showText) {
                this.showText = showText;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
