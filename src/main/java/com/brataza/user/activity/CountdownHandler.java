/*
 * Drives the lockout on the activity's resend button. Each message 0 lowers the activity's shared
 * countdown field by one, shows the remaining seconds on the disabled button and posts itself
 * again one second later. When the count reaches zero, the button is re-enabled and the counter
 * goes back to 60. Posting the first message 0 starts the cycle.
 */
package com.brataza.user.activity;

import android.os.Handler;
import android.os.Message;

import com.brataza.app.R;

class CountdownHandler extends Handler {
    final RegisterNextActivity activity;

    CountdownHandler(RegisterNextActivity registerNextActivity) {
        this.activity = registerNextActivity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0: {
                // Counts down once per second until the code may be requested again
                --this.activity.countdownSeconds;
                // Example: starting from 60, the first tick makes 59 and shows "(59)"; ticks
                // continue until the decrement reaches 0.
                if (this.activity.countdownSeconds > 0) {
                    this.activity.againButton.setBackgroundResource(R.drawable.huoqu_bukedian);
                    this.activity.againButton.setText(String.format("重新发送(%d)", this.activity.countdownSeconds));
                    // The next tick is queued here, so the countdown stops on its own once the
                    // count is no longer above zero.
                    this.sendMessageDelayed(this.obtainMessage(0), 1000L);
                    this.activity.againButton.setEnabled(false);
                    break;
                }
                this.activity.againButton.setBackgroundResource(R.drawable.huoqu_normal);
                this.activity.againButton.setText("重新发送");
                // Resetting here means the next countdown starts from 60 again.
                this.activity.countdownSeconds = 60;
                this.activity.againButton.setEnabled(true);
                break;
            }
        }
    }
}
