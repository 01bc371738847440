/*
 * Holds two strings set once by the constructor and read back through getters; nothing changes
 * them afterwards.
 */
package com.ralleria.printer.device.bluetooth;

/**
 * A language the app offers: its key (en, cn, ja) and the text shown for it
 */
public class LanguageItem {
  private String language;
  private String des;

  public LanguageItem (String language, String des) {
    this.language = language;
    this.des = des;
  }

  public String getLanguage () {
    return language;
  }

  public String getDes () {
    return des;
  }
}
