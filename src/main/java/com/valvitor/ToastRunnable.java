/*
 * Runnable that shows its message as a long toast through the static EpgFetcher.ctx; it must run
 * on a Looper thread.
 */
package com.valvitor;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final String message;
    ToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(EpgFetcher.ctx, message, Toast.LENGTH_LONG)
                .show();
    }



}
