/*
 * Checks two things about ServerService. Once created, it stores the application in
 * EpgFetcher.ctx. Its 6666 message downloads the given address into the cache directory under the
 * address's file name and sets DownloadState.download_info.
 */
package com.valvitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;

import com.IpStrategy.DownloadState;
import com.LocalServer;
import com.ProgramTestRunner;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(ProgramTestRunner.class)
public class ServerServiceTest {
    @Test
    public void setupMessageFetchesTheAddressIntoTheCacheDir() throws Exception {
        HttpServer server = LocalServer.serve("info");
        ServiceController<ServerService> controller = Robolectric.buildService(ServerService.class).create();
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, EpgFetcher.ctx);
        Messenger messenger = new Messenger(controller.get().onBind(new Intent(app, ServerService.class)));
        // Cleared first because the field is static and an earlier test may already have set it.
        DownloadState.download_info = null;
        messenger.send(Message.obtain(null, 6666, LocalServer.url(server, "/info.txt")));
        // Polls up to 100 times at 50 ms, about five seconds, because the download does not finish
        // before send returns.
        for (int i = 0; i < 100 && DownloadState.download_info == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(DownloadState.download_info);
        // The address ending in /info.txt is saved as info.txt in the cache directory, holding the
        // served body.
        assertEquals("info", EpgFetcher.get().getFile(new File(app.getCacheDir(), "info.txt")));
        // Destroying the service and stopping the server release both before later tests run.
        controller.destroy();
        server.stop(0);
    }
}
