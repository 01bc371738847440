/*
 * Reads and writes settings in one private SharedPreferences file, "printer_sharedprefs", which
 * every method opens by name, so they all share one store. Arbitrary objects are saved by Java
 * serialization turned into Base64 text, while strings and integer print settings are stored
 * directly. A per-shop counter builds its key from the stored "shop_id". Writes use apply(), which
 * updates memory at once and writes to disk in the background, while clearAll uses commit(). The
 * getters and setters catch exceptions, log them under TAG and fall back to a default, so callers
 * get a value or false rather than an exception.
 */
package com.ralleria.printer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 存储类
 *
 */

public class PrefUtil {
    public static final String TAG = "o";


    /**
     * 复杂对象存储接口
     * @param context
     * @param tag key 标识符
     * @param object
     */
    public static void putObject(Context context,String tag,Object object){
        // The object must be Serializable; otherwise writeObject throws NotSerializableException,
        // an IOException, which is caught here, so nothing is stored and the call returns
        // normally.
        SharedPreferences preferences = context.getSharedPreferences("printer_sharedprefs",Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // Base64.DEFAULT wraps the text with line breaks; getObject decodes with the same
            // flag, so the round trip matches.
            String catString = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            // The bytes were already taken from baos before this point, so closing the stream
            // afterwards only releases it and does not change what was stored.
            preferences.edit().putString(tag, catString).apply();
            oos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取复杂对象接口
     * @param context
     * @param tag key 标识符
     */
    public static Object getObject(Context context,String tag){
        SharedPreferences preferences = context.getSharedPreferences("printer_sharedprefs",Context.MODE_PRIVATE);
        Object object = null;
        ObjectInputStream ois = null;
        // A missing key and an empty stored string both give null, the same result as a failed
        // read below.
        String productBase64 = preferences.getString(tag, null);//读取字符串
        if(TextUtils.isEmpty(productBase64)) {
            return null;
        }

        //读取字节
        byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);

        //封装到字节流
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        // Catching Exception also covers ClassNotFoundException and InvalidClassException, raised
        // when the stored bytes name a class that is absent or has changed; in those cases object
        // stays null.
        try {
            //再次封装
            ois = new ObjectInputStream(bais);
            //读取对象
            object = ois.readObject();
            ois.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  object;
    }

    /**
     * Returns true once the change is queued with apply(); apply reports no disk failure, so true
     * does not prove the value reached storage.
     */
    public static boolean putString2(Context context, String key, String v) {
        boolean bool = false;
        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, v);
            editor.apply();

            bool = true;

        } catch (Exception e) {
            Log.d(TAG, e.toString());

        }

        return bool;
    }

    public static String getString2(Context context, String k) {
        String value = null;

        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);

            // A missing key yields an empty string, so null comes back only when an exception was
            // caught.
            value = sp.getString(k, "");

        } catch (Exception e) {
            Log.d(TAG, e.toString());

        }

        return value;

    }

    public static int getAcceptNum(Context context) {
        int num = 1;

        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);
            // getInt throws ClassCastException if the key holds a non-int value; the catch then
            // leaves num at its default, so such a key reads as 1.
            num = sp.getInt("PRINT_SETTING_ACCEPT_NUM", num);

        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }

        return num;
    }

    /**
     * 获取接单是否打印
     * @param context
     * @return
     */
    public static int getAccept(Context context) {
        int num = 1;

        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);
            num = sp.getInt("PRINT_SETTING_ACCEPT", num);

        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }

        return num;
    }

    public static int getFoodOkNum(Context context) {
        int num = 1;

        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);
            num = sp.getInt("PRINT_SETTING_FOOD_OK_NUM", num);

        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }

        return num;
    }

    /**
     * 获取设置配餐 是否打印
     * @param context
     * @return
     */
    public static int getFoodOk(Context context) {
        // Unlike getAccept, which defaults to 1, this one returns 2 when nothing is stored.
        int num = 2;

        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);
            num = sp.getInt("PRINT_SETTING_FOOD_OK", num);

        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }

        return num;
    }

    public static int getBillWidth(Context context) {
        // Returns 50 until setBillWidth stores a value; values are stored as given, with no range
        // check.
        int num = 50;

        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);
            num = sp.getInt("PRINT_BILL_WIDTH_SETTING", num);

        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }

        return num;
    }

    public static void setAcceptNum(Context context, int num) {
        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("PRINT_SETTING_ACCEPT_NUM", num);
            editor.apply();

        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }

    /**
     * 保存接单是否打印状态
     * @param context
     * @param num
     */
    public static void setAccept(Context context, int num) {
        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("PRINT_SETTING_ACCEPT", num);
            editor.apply();

        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }


    public static void setFoodOkNum(Context context, int num) {
        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("PRINT_SETTING_FOOD_OK_NUM", num);
            editor.apply();

        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }

    /**
     * 打印配餐单的状态
     * @param context
     * @param num
     */
    public static void setFoodOk(Context context, int num) {
        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("PRINT_SETTING_FOOD_OK", num);
            editor.apply();

        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }

    public static void setBillWidth(Context context, int num) {
        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("PRINT_BILL_WIDTH_SETTING", num);
            editor.apply();

        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }


    public static int getShopAcceptNum(Context context) {
        int num = 0;

        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);
            // The key is the shop id followed by a suffix, so each shop keeps its own count:
            // shop_id 1024 reads "1024PRINT_ACCEPT_NUM", and with no shop id stored the key is
            // "0PRINT_ACCEPT_NUM".
            num = sp.getInt(getShopId(context) + "PRINT_ACCEPT_NUM", num);

        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }

        return num;
    }

    /**
     * Writes under the same shop-prefixed key as getShopAcceptNum, so shop_id must already be
     * stored for the value to belong to the right shop; after shop_id changes, the getter reads a
     * different key.
     */
    public static void setShopAcceptNum(Context context, int num) {
        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(getShopId(context) + "PRINT_ACCEPT_NUM", num);
            editor.apply();

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    public static int getShopId(Context context) {
        int num = 0;

        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);
            // Returns 0 when no int is stored under "shop_id", which also makes the per-shop keys
            // start with "0".
            num = sp.getInt("shop_id", num);

        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }

        return num;
    }


    /**
     * 清空全部数据
     */
    public static boolean clearAll(Context context) {
        // Removes every key in the file, including shop_id, serialized objects and all print
        // settings. commit() writes synchronously; true means only that no exception was thrown,
        // since commit's boolean result does not affect it.
        boolean isdone = false;

        try {
            SharedPreferences sp = context.getSharedPreferences("printer_sharedprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.commit();

            isdone = true;

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return isdone;

    }
}
