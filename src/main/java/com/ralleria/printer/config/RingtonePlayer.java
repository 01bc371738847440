/*
 * Plays five app sounds from the app's own resources, each through a Ringtone that is created on
 * its first play and reused afterwards. The resource is picked from a language code that is read
 * once and cached: English, Japanese or any other language. Every play method is synchronized, so
 * creating a ringtone and checking whether it is playing never overlap across threads. A sound
 * that is already playing is not restarted.
 */
package com.ralleria.printer.config;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ralleria.printer.PrinterApp;
import com.ralleria.printer.utils.LanguageUtil;
import com.ralleria.printer.utils.ToastUtil;

public class RingtonePlayer {

  /**
   * Empty until the first language check; after that it is cached for the life of the process, so
   * a later language change does not alter it or any ringtone already built.
   */
  private String languageCode = "";

  private static class InstanceHolder {
    private static final RingtonePlayer instance = new RingtonePlayer();
  }

  public static RingtonePlayer getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * Fills the cached code on first use, then compares it to "en".
   */
  private boolean isEnglish() {
    if (TextUtils.isEmpty(languageCode)) {
      languageCode = LanguageUtil.checkLanguage(PrinterApp.getLanguage(PrinterApp.getInstance()));
    }

    if (TextUtils.equals(languageCode, "en")) {
      return true;
    }
    return false;
  }

  /**
   * Fills the cached code the same way and compares it to "ja".
   */
  private boolean isJapanese() {
    if (TextUtils.isEmpty(languageCode)) {
      languageCode = LanguageUtil.checkLanguage(PrinterApp.getLanguage(PrinterApp.getInstance()));
    }

    if (TextUtils.equals(languageCode, "ja")) {
      return true;
    }
    return false;
  }


  Ringtone newOrderRingtone;

  public synchronized void playNewOrderSound(Context context) {
    context = context == null ? PrinterApp.getInstance().getApplicationContext() : context;
    // English and Japanese share one resource for this sound, and every other language uses a
    // different one.
    if (newOrderRingtone == null) {
      // 根据id获取铃声
      Uri uri = Uri.parse(
              isEnglish() ? ("android.resource://" + context.getPackageName() + "/2131689473") :
                      (isJapanese() ? ("android.resource://" + context.getPackageName() + "/2131689473") : ("android.resource://" + context.getPackageName() + "/2131689472"))
      );
      //根据Uri获取Ringtone
      newOrderRingtone = RingtoneManager.getRingtone(context, uri);
      // When no ringtone can be built, a toast is shown and the field stays null, so the next call
      // tries again.
      if (newOrderRingtone == null) {
        ToastUtil.showToast(context, "Error Ringtone!", 3);
        return;
      }
    }

    // Repeated calls while the sound is still playing are ignored rather than restarting or
    // stacking it.
    if (!newOrderRingtone.isPlaying()) {
      newOrderRingtone.play();
    }
  }

  Ringtone successRingtone;

  public synchronized void playSuccessSound(Context context) {
    context = context == null ? PrinterApp.getInstance().getApplicationContext() : context;
    // English, Japanese and other languages each get their own resource here.
    if (successRingtone == null) {
      // 根据id获取铃声
      Uri uri = Uri.parse(
              isEnglish() ? ("android.resource://" + context.getPackageName() + "/2131689479") :
                      (isJapanese() ? ("android.resource://" + context.getPackageName() + "/2131689480") : ("android.resource://" + context.getPackageName() + "/2131689478"))
      );
      //根据Uri获取Ringtone
      successRingtone = RingtoneManager.getRingtone(context, uri);
      if (successRingtone == null) {
        ToastUtil.showToast(context, "Error Ringtone!", 3);
        return;
      }
    }

    if (!successRingtone.isPlaying()) {
      successRingtone.play();
    }
  }

  Ringtone orderRingtone;

  public synchronized void playOrderSound(Context context) {
    context = context == null ? PrinterApp.getInstance().getApplicationContext() : context;
    if (orderRingtone == null) {
      // Only English has its own resource here; every other language, Japanese included, uses the
      // second one.
      Uri uri = Uri.parse(
              isEnglish() ? ("android.resource://" + context.getPackageName() + "/2131689477") :
                      ("android.resource://" + context.getPackageName() + "/2131689476")
      );
      orderRingtone = RingtoneManager.getRingtone(context, uri);
      if (orderRingtone == null) {
        ToastUtil.showToast(context, "Error Ringtone!", 3);
        return;
      }
    }

    if (!orderRingtone.isPlaying()) {
      orderRingtone.play();
    }
  }

  Ringtone errorRingtone;

  public synchronized void playErrorSound(Context context) {
    context = context == null ? PrinterApp.getInstance().getApplicationContext() : context;
    if (errorRingtone == null) {
      // 根据id获取铃声
      Uri uri = Uri.parse(("android.resource://" + context.getPackageName() + "/2131689481"));
      //根据Uri获取Ringtone
      errorRingtone = RingtoneManager.getRingtone(context, uri);
      if (errorRingtone == null) {
        ToastUtil.showToast(context, "Error Ringtone!", 3);
        return;
      }
    }

    if (!errorRingtone.isPlaying()) {
      errorRingtone.play();
    }
  }

  Ringtone cancelRingtone;

  public synchronized void playCancelSound(Context context) {
    context = context == null ? PrinterApp.getInstance().getApplicationContext() : context;
    if (cancelRingtone == null) {
      // 根据id获取铃声
      Uri uri = Uri.parse(
              (isEnglish() ? ("android.resource://" + context.getPackageName() + "/2131689483") :
                      (isJapanese() ? ("android.resource://" + context.getPackageName() + "/2131689484") :
                              ("android.resource://" + context.getPackageName() + "/2131689482")))
      );
      //根据Uri获取Ringtone
      cancelRingtone = RingtoneManager.getRingtone(context, uri);
      if (cancelRingtone == null) {
        ToastUtil.showToast(context, "Error Ringtone!", 3);
        return;
      }
    }

    if (!cancelRingtone.isPlaying()) {
      cancelRingtone.play();
    }
  }
}
