/*
 * Checks AppDownloadUtils. A downloaded file is handed to the package installer only when its md5
 * matches, an app counts as installed by package name, and the foreground check is also covered.
 * Before each test, setUp stores the application in EpgFetcher.ctx. Robolectric's shadow of the
 * application records started activities, which lets the tests inspect the install intent.
 */
package com.valvitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ProgramTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(ProgramTestRunner.class)
public class AppInstallTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        EpgFetcher.ctx = app;
    }

    // The bundle's keys are hidden, so one value is the file name, its md5 and its address at once.
    private static Bundle bundle(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("", value);
        return bundle;
    }

    @Test
    public void fileWhoseMd5MatchesIsInstalled() throws IOException {
        // The file is named after the md5 of its own contents, so the single bundle value serves
        // as both a matching name and a matching digest.
        String md5 = EpgFetcher.get().md5("apk");
        FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), md5));
        out.write("apk".getBytes("UTF-8"));
        out.close();
        // Installing means starting an ACTION_VIEW intent with the file's Uri and the APK MIME
        // type.
        AppDownloadUtils.downloadInstall(bundle(md5), app.getCacheDir());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(new File(app.getCacheDir(), md5)), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void fileWhoseMd5DoesNotMatchIsNotInstalled() throws IOException {
        // Here the name "other" is also read as the expected md5, which the contents "apk" do not
        // have.
        FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "other"));
        out.write("apk".getBytes("UTF-8"));
        out.close();
        AppDownloadUtils.downloadInstall(bundle("other"), app.getCacheDir());
        // Without a match, no activity is started at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void installedAndForegroundChecks() {
        // The test application's own package counts as installed; an unknown name does not.
        assertTrue(AppDownloadUtils.hasInstall(app, bundle(app.getPackageName())));
        assertFalse(AppDownloadUtils.hasInstall(app, bundle("no.such.app")));
        // the activity service's name is hidden
        assertFalse(AppDownloadUtils.isInforground(app));
    }
}
