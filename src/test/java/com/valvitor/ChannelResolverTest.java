/*
 * Checks ChannelResolver.getChannel, which takes a channel name from the entries of the APK at
 * applicationInfo.sourceDir and otherwise gives the passed default. The test points sourceDir at a
 * missing file, then a small zip, then the missing file again.
 */
package com.valvitor;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ProgramTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(ProgramTestRunner.class)
public class ChannelResolverTest {
    @Test
    public void channelComesFromTheApkOrTheDefault() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // A missing APK gives the passed default.
        app.getApplicationInfo().sourceDir = new File(app.getCacheDir(), "none.apk").getPath();
        assertEquals("default", ChannelResolver.getChannel(app, "default"));
        File apk = new File(app.getCacheDir(), "app.apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        // A single empty entry is enough, because only its name is read.
        zip.putNextEntry(new ZipEntry("c_market"));
        zip.closeEntry();
        zip.close();
        app.getApplicationInfo().sourceDir = apk.getPath();
        // the prefix and separator are hidden: the first entry is taken, less its first two letters
        assertEquals("market", ChannelResolver.getChannel(app, "default"));
        // Once a channel has been found, pointing back at a missing file still gives "market", so
        // the first result is kept rather than read again.
        app.getApplicationInfo().sourceDir = new File(app.getCacheDir(), "none.apk").getPath();
        assertEquals("market", ChannelResolver.getChannel(app, "default"));
    }
}
