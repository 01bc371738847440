/*
 * Holds one page of order summaries: a result code, a count, flags for whether a next and a
 * previous page exist, the list of DataDTO rows, and a list of tags given as title and color
 * pairs. Each DataDTO row ties an order id and sort value to a tag and to three text slots, each
 * paired with its own color string, along with a list of strings. Every field is read and written
 * through a getter and setter that keep the snake_case name.
 */
package com.ralleria.printer.sdk.model.order;

import java.util.List;

public class OrderThumbnailBean {

    /**
     * code and count are primitive ints, and next and prev are primitive booleans, so any that are
     * never set read as 0 or false.
     */
    private int code;
    private int count;
    private boolean next;
    private boolean prev;
    /**
     * Neither list has an initializer, so both stay null until a setter or outside data fills
     * them, and callers have to check before they loop over them.
     */
    private List<DataDTO> data;
    private List<TagListDTO> tag_list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public boolean isPrev() {
        return prev;
    }

    public void setPrev(boolean prev) {
        this.prev = prev;
    }

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Stores the given list reference with no copy, so later changes to that list show up here.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public List<TagListDTO> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<TagListDTO> tag_list) {
        this.tag_list = tag_list;
    }

    /**
     * Each text slot pairs a text field with a matching color field, and the two are set
     * separately, so nothing keeps them in step.
     */
    public static class DataDTO {

        private int order_id;
        /**
         * A plain int that is 0 when unset. Nothing in this class orders rows by it.
         */
        private int sort;
        private String tag_color;
        private String tag_name;
        private String text_one;
        private String text_one_color;
        private String text_three;
        private String text_three_color;
        private String text_two;
        private String text_two_color;
        /**
         * Starts as null, like the outer lists, because it has no initializer.
         */
        private List<String> search_list;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getTag_color() {
            return tag_color;
        }

        public void setTag_color(String tag_color) {
            this.tag_color = tag_color;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getText_one() {
            return text_one;
        }

        public void setText_one(String text_one) {
            this.text_one = text_one;
        }

        public String getText_one_color() {
            return text_one_color;
        }

        public void setText_one_color(String text_one_color) {
            this.text_one_color = text_one_color;
        }

        public String getText_three() {
            return text_three;
        }

        public void setText_three(String text_three) {
            this.text_three = text_three;
        }

        public String getText_three_color() {
            return text_three_color;
        }

        public void setText_three_color(String text_three_color) {
            this.text_three_color = text_three_color;
        }

        public String getText_two() {
            return text_two;
        }

        public void setText_two(String text_two) {
            this.text_two = text_two;
        }

        public String getText_two_color() {
            return text_two_color;
        }

        public void setText_two_color(String text_two_color) {
            this.text_two_color = text_two_color;
        }

        public List<String> getSearch_list() {
            return search_list;
        }

        public void setSearch_list(List<String> search_list) {
            this.search_list = search_list;
        }
    }

    /**
     * Holds a tag's title together with its color string. Nothing here links these entries to
     * DataDTO's tag_name or tag_color.
     */
    public static class TagListDTO {

        private String color;
        private String title;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
