/*
 * Serializable bean with public app id, app key and domain strings plus a HashMap of string keys
 * to string values.
 */
package com.ralleria.printer.sdk.model.me;

import java.io.Serializable;
import java.util.HashMap;

public class UDesk implements Serializable {

    public String appid;
    public String appkey;
    public String domain;
    public HashMap<String, String> fields;

    public class Field implements Serializable {
        public String key;
        public String value;
    }
}
