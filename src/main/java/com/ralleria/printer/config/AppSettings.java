/*
 * Keeps app-wide settings in one lazily created instance: server configs fetched over the network,
 * auto-accept and auto-timeout flags stored as "true"/"false" strings in preferences, print
 * copies, print modes and bill width cached in fields, and saved Bluetooth device names.
 * fetchConfigs is the one network path, and loadConfigs, refreshConfigs and getConfigs2 all go
 * through it. The print setters write both the field and preferences, so later getters read the
 * field and skip preferences. The new-order sound flag lives only in memory.
 */
package com.ralleria.printer.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.sdk.http.callback.HttpOnNextListener;
import com.ralleria.printer.sdk.http.provider.BaseProgressSubscriber;
import com.ralleria.printer.sdk.http.provider.NullObject;
import com.ralleria.printer.sdk.http.provider.ProSub;
import com.ralleria.printer.sdk.model.base.Result;
import com.ralleria.printer.sdk.model.config.Configs;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.PrefUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppSettings {

  public String zopimAccountKey;
  /**
   * Null until a response with code 0 stores its data.
   */
  private Configs configs;
  /**
   * Keeps "$" until a successful fetch replaces it with the server's abbreviation.
   */
  public String currencySymbol = "$";
  /**
   * Handed to each request as a weak reference; this instance holds it strongly, so that reference
   * stays reachable while the instance exists.
   */
  private NullObject requestTag = new NullObject();

  /**
   * -1 means nothing set in this process yet, so the matching getter reads preferences instead.
   */
  private int billWidth = -1;
  private int acceptPrintMode = -1;
  private int acceptCopies = -1;
  private int foodReadyPrintMode = -1;
  private int foodReadyCopies = -1;
  /**
   * Not persisted, so every new process starts with the sound enabled.
   */
  private boolean newOrderSoundEnabled = true;

  /**
   * The holder class is initialised on the first getInstance call, so the instance is created once
   * and only when first needed.
   */
  private static class InstanceHolder {
    private static final AppSettings instance = new AppSettings();
  }

  public static AppSettings getInstance() {
    return InstanceHolder.instance;
  }

  private AppSettings() {

  }

  /**
   * get system configs from network
   */
  private void fetchConfigs(final ConfigCallback callback) {
    PrinterApp.getInstance().getApiManager().getConfigService().getConfigs(new ProSub<Result<Configs>>(new HttpOnNextListener<Result<Configs>>() {
      @Override
      public void onNext(Result<Configs> result) {
        // Only code 0 counts as success; any other code reports failure and leaves the previous
        // configs, symbol and key as they were.
        if (result.getCode() == 0) {
          configs = result.getData();
          // Copied out so callers can read them without touching configs.
          currencySymbol = configs.currency_symbol_abbr;
          zopimAccountKey = configs.zopim_account_key;
          // The callback is null when the fetch came from loadConfigs or getConfigs2.
          if (callback != null) {
            callback.onSuccess(result.getData());
          }
        } else {
          if (callback != null) {
            callback.onFailure();
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        // Network or parse errors leave all cached values unchanged.
        if (callback != null) {
          callback.onFailure();
        }
      }
    }, PrinterApp.getInstance().getApplicationContext(), false, new WeakReference<>(requestTag)));
  }

  /**
   * get auto accept value
   *
   * @param context context
   * @return auto accept: true, need not accept: false.
   */
  public boolean isAutoAccept(@Nullable Context context) {
    // A null context falls back to the application context, here and in the other methods that
    // accept a nullable one.
    context = context == null ? PrinterApp.getInstance().getApplicationContext() : context;
    String autoAccept = PrefUtil.getString2(context, "SETTING_AUTO_ACCEPT");
    // Anything other than empty or "false" counts as on: "true" gives true, while a missing key or
    // "false" gives false.
    return !(TextUtils.isEmpty(autoAccept) || autoAccept.equals("false"));
  }

  /**
   * get auto timeout value
   *
   * @param context context
   * @return timeout: true, closed: false. default true
   */
  public boolean isAutoTimeout(@Nullable Context context) {
    context = context == null ? PrinterApp.getInstance().getApplicationContext() : context;
    String autoTimeout = PrefUtil.getString2(context, "SETTING_AUTO_TIME_OUT");
    // The default is the reverse of isAutoAccept: only the exact string "false" turns this off, so
    // a missing key gives true.
    return "false".equals(autoTimeout) ? false : true;
  }

  /**
   * Each response or error calls exactly one of these two methods.
   */
  public interface ConfigCallback {
    void onSuccess(Configs configs);

    void onFailure();
  }


  /**
   * Starts a fetch without a callback; results show up only in the cached fields.
   */
  public void loadConfigs() {
    fetchConfigs(null);
  }

  public void refreshConfigs(final ConfigCallback callback) {
    fetchConfigs(callback);
  }

  public Configs getConfigs2() {
    // Starts a fetch when nothing is cached but returns the field as it stands after that call, so
    // the result can still be null.
    if (configs == null) {
      loadConfigs();
    }
    return configs;
  }

  public void setAutoAccept(@Nullable Context context, boolean autoAccept, String businessName) {
    context = context == null ? PrinterApp.getInstance().getApplicationContext() : context;
    // Written as a string to match what isAutoAccept reads back.
    PrefUtil.putString2(context, "SETTING_AUTO_ACCEPT", autoAccept ? "true" : "false");
    // Listeners get the new flag first, then a general refresh event.
    EventBus.getInstance().post(new EventBus.FlagEvent(autoAccept));
    EventBus.getInstance().post(new EventBus.RefreshEvent());

    // The change is also logged to the server as business type "1" with value "1" or "0"; the name
    // goes in as a remark only when it is non-empty.
    Map<String, String> maps = new HashMap<>();
    maps.put("business_type", "1");
    maps.put("business_value", autoAccept ? "1" : "0");

    if (!TextUtils.isEmpty(businessName)) {
      maps.put("remark", businessName);
    }

    PrinterApp.getInstance().getApiManager().getUserService().shopLog(new BaseProgressSubscriber<>(null, null), maps);
  }

  public void setAutoTimeout(@Nullable Context context, boolean autoTimeout) {
    context = context == null ? PrinterApp.getInstance().getApplicationContext() : context;
    if (autoTimeout) {
      PrefUtil.putString2(context, "SETTING_AUTO_TIME_OUT", "true");
    } else {
      PrefUtil.putString2(context, "SETTING_AUTO_TIME_OUT", "false");
    }
  }

  public int getAcceptCopies(Context context) {
    // For example, before any setter runs this returns the stored preference; after
    // setAcceptCopies(ctx, 2) it returns 2 without reading preferences.
    if (acceptCopies == -1) {
      return PrefUtil.getAcceptNum(context);
    } else {
      return acceptCopies;
    }
  }

  public int getAcceptPrintMode(Context context) {
    if (acceptPrintMode == -1) {
      return PrefUtil.getAccept(context);
    } else {
      return acceptPrintMode;
    }
  }

  public int getFoodReadyCopies(Context context) {
    if (foodReadyCopies == -1) {
      return PrefUtil.getFoodOkNum(context);
    } else {
      return foodReadyCopies;
    }
  }

  public int getFoodReadyPrintMode(Context context) {
    if (foodReadyPrintMode == -1) {
      return PrefUtil.getFoodOk(context);
    } else {
      return foodReadyPrintMode;
    }
  }

  public int getBillWidth(Context context) {
    if (billWidth == -1) {
      return PrefUtil.getBillWidth(context);
    } else {
      return billWidth;
    }
  }

  public void setAcceptCopies(Context context, int copies) {
    // The field is set before preferences are written, so getters in this process use it from now
    // on.
    acceptCopies = copies;
    PrefUtil.setAcceptNum(context, acceptCopies);
  }

  public void setAcceptPrintMode(Context context, int mode) {
    acceptPrintMode = mode;
    PrefUtil.setAccept(context, mode);
  }

  public void setFoodReadyCopies(Context context, int copies) {
    foodReadyCopies = copies;
    PrefUtil.setFoodOkNum(context, foodReadyCopies);
  }

  public void setFoodReadyPrintMode(Context context, int foodReadyPrintMode) {
    this.foodReadyPrintMode = foodReadyPrintMode;
    PrefUtil.setFoodOk(context, foodReadyPrintMode);
  }

  public void setBillWidth(Context context, int billWidth) {
    this.billWidth = billWidth;
    PrefUtil.setBillWidth(context, billWidth);
  }

  /**
   * 获取缓存的蓝牙设备名称
   *
   * @return 以 # 分隔的蓝牙设备名称
   */
  public String getBluetoothConfig(@Nullable Context context) {
    context = context == null ? PrinterApp.getInstance().getApplicationContext() : context;
    // Returns the raw joined string; callers must split it on '#'.
    return PrefUtil.getString2(context, "SETTING_BLUETOOTH_CONFIG");
  }

  /**
   * 保存蓝牙设备名称，以 # 分隔
   *
   * @param deviceName 蓝牙设备名称
   */
  public void setBluetoothConfig(@Nullable Context context, List<String> deviceName) {
    // Names are joined with '#': ["A", "B"] is stored as "A#B", and an empty list as "".
    PrefUtil.putString2(context == null ? PrinterApp.getInstance().getApplicationContext() : context, "SETTING_BLUETOOTH_CONFIG", TextUtils.join("#", deviceName));
  }

  public boolean isNewOrderSoundEnabled() {
    return newOrderSoundEnabled;
  }

  public void setNewOrderSoundEnabled(boolean newOrderSoundEnabled) {
    this.newOrderSoundEnabled = newOrderSoundEnabled;
  }

}
