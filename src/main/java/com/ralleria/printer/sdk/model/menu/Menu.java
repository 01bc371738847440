/*
 * Describes a menu item with its price, stock, sale schedule and add-on option groups, through the
 * nested Scheduler, OptionGroupsBean and OptionsBean types. Every class in the tree implements
 * Serializable, so a whole Menu, including its schedule and options, can go through Java
 * serialization. A nested type without it would make that fail with NotSerializableException. The
 * snake_case field names mirror the keys in the sample payloads in the comments. Every member is a
 * plain field whose getter and setter store and return values as given, lists included.
 */
package com.ralleria.printer.sdk.model.menu;

import java.io.Serializable;
import java.util.List;

public class Menu implements Serializable {

    /**
     * id : 2
     * name : 香辣牛肉拉面
     * price : 9.9
     * scheduler : {"status":2,"time":"0天 14时 25分"}
     *   time :  {day}天 {} 时 {}分, 距离恢复售卖时间
     * seq : 1
     * shop_id : 0
     * status : 0
     * stock : 0
     * stock_edit : false
     * unit : 10
     */

    private String desc;
    private int id;
    private String image;
    private String name;
    /**
     * Price is a double while group_price is a float, so arithmetic that mixes them widens
     * group_price to double. Neither type holds decimal prices exactly.
     */
    private double price;
    private int group_buy;
    private float group_price;
    /**
     * Null unless set or filled from a payload that carries a scheduler object, so callers of
     * getScheduler() must handle null.
     */
    private Scheduler scheduler;
    private int seq;
    private int shop_id;
    private int status;
    /**
     * stock is an int and stock_edit is a separate boolean that starts false. Nothing in the class
     * ties one to the other.
     */
    private int stock;
    private boolean stock_edit;
    private int unit;
    /**
     * Null when no groups were set. getOption_groups returns this same list, so edits through it
     * change the Menu.
     */
    private List<OptionGroupsBean> option_groups;

    public String getDesc() {
        return desc;
    }

    public int getGroup_buy() {
        return group_buy;
    }

    public float getGroup_price() {
        return group_price;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public List<OptionGroupsBean> getOption_groups() {
        return option_groups;
    }

    public double getPrice() {
        return price;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public int getSeq() {
        return seq;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public int getUnit() {
        return unit;
    }

    public boolean isStock_edit() {
        return stock_edit;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGroup_buy(int group_buy) {
        this.group_buy = group_buy;
    }

    public void setGroup_price(float group_price) {
        this.group_price = group_price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOption_groups(List<OptionGroupsBean> option_groups) {
        this.option_groups = option_groups;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setStock_edit(boolean stock_edit) {
        this.stock_edit = stock_edit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * Schedule state for the item. time is kept as display text, so nothing here computes with or
     * parses it.
     */
    public static class Scheduler implements Serializable {
        /**
         * status : 2
         * time : 0天 14时 25分
         */

        private int status;
        private String time;

        public int getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One add-on group for an item. In the sample, group 26 lists three options whose
     * option_group_id is also 26, which links each option back to its group.
     */
    public static class OptionGroupsBean implements Serializable {
        /**
         * id : 26
         * item_id : 189
         * limit : 0
         * min : 0
         * mode : 0
         * name : 加料
         * options : [{"id":36,"name":"鸡蛋","option_group_id":26,"price":0},{"id":37,"name":"面","option_group_id":26,"price":0},{"id":38,"name":"汤","option_group_id":26,"price":0}]
         */

        private int id;
        private int item_id;
        /**
         * limit, min and mode are raw ints. Nothing in this class checks them against each other
         * or against the number of options.
         */
        private int limit;
        private int min;
        private int mode;
        private String name;
        private List<OptionsBean> options;

        public int getId() {
            return id;
        }

        public int getItem_id() {
            return item_id;
        }

        public int getLimit() {
            return limit;
        }

        public int getMin() {
            return min;
        }

        public int getMode() {
            return mode;
        }

        public String getName() {
            return name;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        /**
         * One selectable option with a float price, which is 0 for every option in the sample.
         */
        public static class OptionsBean implements Serializable {
            /**
             * id : 36
             * name : 鸡蛋
             * option_group_id : 26
             * price : 0
             */

            private int id;
            private String name;
            private int option_group_id;
            private float price;
            /**
             * Not part of the sample payload. It starts false and changes only through
             * setOption_group or a payload that carries an option_group key.
             */
            private boolean option_group = false;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getOption_group_id() {
                return option_group_id;
            }

            public float getPrice() {
                return price;
            }

            public boolean isOption_group() {
                return option_group;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOption_group(boolean option_group) {
                this.option_group = option_group;
            }

            public void setOption_group_id(int option_group_id) {
                this.option_group_id = option_group_id;
            }

            public void setPrice(float price) {
                this.price = price;
            }
        }
    }
}
