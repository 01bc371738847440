/*
 * Maps language codes to the display name and the "running" message shown for each language.
 */
package com.ralleria.printer.ui.me.adapter;

/**
 * Each constant keeps its language code, its display name and its running text.
 */
public enum LanguageConfigUtil {

    CHINESE("cn", "简体中文", "Shop Console 正在运行..."),
    ENGLISH("en", "English", "Shop Console is running..."),
    JP("ja", "日本語", "Shop Console 作動中...");

    private String code;
    private String des;
    private String runningText;

    LanguageConfigUtil(String code, String des, String runningText) {
        this.code = code;
        this.des = des;
        this.runningText = runningText;
    }

    public String getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    public String getRunningText() {
        return runningText;
    }

    /**
     * Resolves a code to its running text. "zh" is treated as Chinese even though the Chinese
     * constant's code is "cn". Codes matching no constant, such as "fr", fall back to English.
     * Example: "ja" returns the Japanese text. A null code throws at the first equals call.
     */
    public static String getRunningTextFor(String codeParam) {
        if (codeParam.equals("zh")) // "zh" 按简体中文处理
            return CHINESE.getRunningText();
        for (LanguageConfigUtil tempLanguageConfig : LanguageConfigUtil.values()) {
            if (tempLanguageConfig.getCode().equals(codeParam)) {
                return tempLanguageConfig.getRunningText();
            }
        }
        return ENGLISH.getRunningText();
    }
}
