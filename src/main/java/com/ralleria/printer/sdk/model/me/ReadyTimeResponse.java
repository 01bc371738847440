/*
 * Holds a list of ReadyTimeConfig options and a history ready-time string.
 */
package com.ralleria.printer.sdk.model.me;

import java.util.List;

public class ReadyTimeResponse {
    private List<ReadyTimeConfig> config;
    private String history_ready_time;

    /**
     * The accessors are named getConfigs and setConfigs while the field is config, so a mapper
     * that matches by field name reads the key config.
     */
    public List<ReadyTimeConfig> getConfigs() {
        return config;
    }

    public String getHistory_ready_time() {
        return history_ready_time;
    }

    public void setConfigs(List<ReadyTimeConfig> config) {
        this.config = config;
    }

    public void setHistory_ready_time(String history_ready_time) {
        this.history_ready_time = history_ready_time;
    }
}
