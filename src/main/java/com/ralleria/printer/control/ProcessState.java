/*
 * A process-wide singleton holding one int; it lives only in memory, so every new process starts
 * it at -1 again.
 */
package com.ralleria.printer.control;

/**
 * Process start marker: -1 until SplashActivity has run in this process; BaseActivity relaunches
 * the app when it finds -1 (the process was recreated behind a restored screen).
 */
public class ProcessState {

    private static final ProcessState instance = new ProcessState();

    /**
     * The only value the shown code gives meaning to is -1; any other value counts as started.
     */
    private int state = -1;

    public static ProcessState getInstance() {
        return instance;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
