/*
 * Android service whose creation stores the application context in EpgFetcher.ctx, which the
 * helpers need. It then starts a HandlerThread and wraps a ServerMessageHandler on that thread's
 * looper in a Messenger. Binders receive that messenger, so incoming messages are handled on the
 * service's own thread rather than the main thread.
 */
package com.valvitor;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Messenger;

import com.StringDecoder;

// The start: the host creates and binds this service, and its messages drive the server.
public class ServerService extends Service {
    private HandlerThread thread;
    private Messenger messenger;

    @Override
    public void onCreate() {
        super.onCreate();
        EpgFetcher.ctx = getApplicationContext();
        thread = new HandlerThread(StringDecoder.decode(new byte[] {}, ""));
        thread.start();
        messenger = new Messenger(new ServerMessageHandler(thread.getLooper()));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        // Quitting the looper ends the handler thread, and messages still queued are dropped.
        thread.quit();
        super.onDestroy();
    }
}
