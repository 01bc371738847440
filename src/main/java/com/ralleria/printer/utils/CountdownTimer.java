/*
 * Runs a countdown on a Handler. start posts message 1 after one interval, and each delivery
 * subtracts an interval from remaining and reports the remaining time and the whole percent
 * elapsed through onTick. It reposts until the time runs out and then calls onFinish. cancel
 * removes pending messages but keeps remaining, so resume continues from that point. The handler
 * and the synchronized methods share the timing fields under one lock.
 */
package com.ralleria.printer.utils;

import android.os.Handler;
import android.os.Message;

public abstract class CountdownTimer {

    private long totalTime;

    private long countDownInterval;

    private long remaining;

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {

                if (msg.what == 1) {
                    remaining -= countDownInterval;
                    if (remaining <= 0) {
                        onFinish();
                    } else if (remaining < countDownInterval) {
                        // Take a total of 1000 and an interval of 300. Ticks come at 700 and 400
                        // remaining, reporting 30 and 60 percent. At 100 remaining the last
                        // message waits only 100 ms without a tick, and the next delivery drops
                        // remaining to -200 and calls onFinish.
                        sendMessageDelayed(obtainMessage(1), remaining);
                    } else {
                        int finish = new Long((totalTime - remaining) * 100 / totalTime).intValue();
                        onTick(remaining, finish);

                        sendMessageDelayed(obtainMessage(1), countDownInterval);
                    }
                } else if (msg.what == 2) {

                }
            }
        }
    };

    public CountdownTimer(long totalTime, long countDownInterval) {
        super();
        this.totalTime = totalTime;
        this.countDownInterval = countDownInterval;
        remaining = this.totalTime;
    }

    public final void cancel() {
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished, int finish);

    public synchronized final CountdownTimer start(long totalTime, long countDownInterval) {

        this.totalTime = totalTime;
        this.countDownInterval = countDownInterval;

        remaining = this.totalTime;

        if (this.totalTime <= 0) {
            onFinish();
            return this;
        }

        handler.sendMessageDelayed(handler.obtainMessage(1), this.countDownInterval);

        return this;
    }

    public synchronized final CountdownTimer resume() {

        if (remaining <= 0) {
            onFinish();
            return this;
        }

        handler.sendMessageDelayed(handler.obtainMessage(1), countDownInterval);

        return this;
    }
}
