/*
 * Drives a once-per-second countdown on the activity's againBtn through messages whose what is 0;
 * other messages are ignored. Each message decrements activity.countdown. While the count stays
 * above zero, the button is disabled and labelled with the count, and the next message is queued
 * 1000 ms later.
 */
package com.brataza.user.activity;

import android.os.Handler;
import android.os.Message;

import com.brataza.app.R;

class FindDealPwdCountdownHandler extends Handler {
    final FindDealPwdActivity activity;

    FindDealPwdCountdownHandler(FindDealPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.countdown--;
            if (activity.countdown > 0) {
                activity.againBtn.setBackgroundResource(R.drawable.huoqu_bukedian);
                String string = String.format("重新发送(%d)",
                        activity.countdown);
                activity.againBtn.setText(string);
                this.sendMessageDelayed(obtainMessage(0), 1000);
                activity.againBtn.setEnabled(false);
            } else {
                activity.againBtn.setBackgroundResource(R.drawable.huoqu_normal);
                activity.againBtn.setText("重新发送");
                // The count is reset to 60 for the next run; starting from 60, the button
                // re-enables on the 60th message.
                activity.countdown = 60;
                activity.againBtn.setEnabled(true);
            }
        }
    }
}
