/*
 * main runs the single test through JUnitCore and prints any failures. The test registers
 * ServerService so that bindService delivers its binder, then idles the main looper so the
 * messenger exists. It then sends 6666 with a local address and polls DownloadState.download_info.
 * After printing the resolver and guide results, it sends 8888 and sleeps. The messenger field is
 * the only state shared between the bind callback and the test body.
 */
package com.valvitor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.IpStrategy.DownloadState;
import com.LocalServer;
import com.ProgramTestRunner;
import com.app.crypto.EpgProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * README's start: Robolectric is the host, and this plays the player's part. It binds the server
 * service, sets it up with an address served here, prints what the resolvers and the guide give,
 * and sends the stop message last, which ends the process.
 */
@RunWith(ProgramTestRunner.class)
public class PlayerExample {
    /**
     * Set in onServiceConnected; it stays null until the main looper has run after bindService.
     */
    private Messenger messenger;

    public static void main(String[] args) {
        // Each failure's trace is printed, because runClasses only returns the result.
        Result result = JUnitCore.runClasses(PlayerExample.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // reached only when the server did not end the process
        System.exit(1);
    }

    @Test
    public void play() throws Exception {
        HttpServer server = LocalServer.serve("download info");
        Application app = RuntimeEnvironment.getApplication();
        ServerService service = Robolectric.buildService(ServerService.class).create().get();
        // Registering the created service's binder under its component makes bindService hand that
        // binder to the connection.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ServerService.class), service.onBind(null));
        app.bindService(new Intent(app, ServerService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                messenger = new Messenger(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Running the main looper's queued tasks delivers onServiceConnected, so messenger is set
        // before it is used.
        shadowOf(Looper.getMainLooper()).idle();

        // Message 6666 carries the address as obj. The loop then polls up to 100 times at 50 ms,
        // about five seconds, for download_info.
        messenger.send(Message.obtain(null, 6666, LocalServer.url(server, "/info.txt")));
        for (int i = 0; i < 100 && DownloadState.download_info == null; i++) {
            Thread.sleep(50);
        }
        System.out.println("setup 6666: download_info " + (DownloadState.download_info == null ? "not set" : "set"));
        System.out.println("UrlResolver.play: [" + UrlResolver.get().play("cctv1") + "]");
        long now = System.currentTimeMillis();
        // The window is the last hour, from now minus 3 600 000 ms to now.
        System.out.println("UrlResolver2.url: [" + UrlResolver2.get().url("aGVsbG8=", now - 3600000, now) + "]");
        // getDate with 2 gives today as an eight-digit yyyyMMdd date; the empty date in the next
        // call takes the other path.
        String today = EpgFetcher.get().getDate(2, now);
        System.out.println("EpgProvider.getEPG today: [" + new EpgProvider().getEPG("1", "ab", today) + "]");
        System.out.println("EpgProvider.getEPG no date: " + new EpgProvider().getEPG("1", "ab", ""));

        System.out.println("stop 8888");
        messenger.send(Message.obtain(null, 8888));
        // The ten-second sleep keeps the test alive while 8888 is handled; if the process is still
        // running afterwards, main exits with status 1.
        Thread.sleep(10000);
    }
}
