/*
 * Drives PlayerSdk and its helpers with the test application as shared context. Play and stop
 * calls reach the SdkApi stub only while mHasInit is true, a zip is unpacked and its folder
 * removed, and library and file paths land under the app's own folders.
 */
package com.velraria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ProgramTestRunner;
import com.qitiancloud.sdk.SdkApi;
import com.valvitor.EpgFetcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(ProgramTestRunner.class)
public class PlayerSdkTest {
    @Before
    public void setUp() {
        // Each test takes its context and its cache and files folders from this static field, so
        // it is set again before every test.
        EpgFetcher.ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void initWithoutTheNativeLibraryLeavesTheSdkUninitialised() {
        PlayerSdk sdk = new PlayerSdk();
        sdk.init("id", "did", EpgFetcher.ctx);
        // Init alone leaves mHasInit false here, and loadSo reports no library, so position and
        // stat read 0 and an empty string.
        assertFalse(sdk.mHasInit);
        assertFalse(PlayerLibLoader.loadSo(EpgFetcher.ctx));
        assertEquals(0, sdk.getPosition());
        assertEquals("", sdk.getStat());
    }

    @Test
    public void playAndStopReachTheSdk() {
        PlayerSdk sdk = new PlayerSdk();
        // playing is static and shared across tests, so it is cleared first; with mHasInit false
        // the call returns an empty string and leaves it null.
        SdkApi.playing = null;
        assertEquals("", sdk.startPlay2("res1", 1));
        assertNull(SdkApi.playing);
        sdk.mHasInit = true;
        sdk.startPlay2("res1", 1);
        assertEquals("res1", SdkApi.playing);
        // stopPlay is ignored while mHasInit is false, so playing keeps the resource code until
        // mHasInit is set again.
        sdk.mHasInit = false;
        sdk.stopPlay();
        assertEquals("res1", SdkApi.playing);
        sdk.mHasInit = true;
        sdk.stopPlay();
        assertNull(SdkApi.playing);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void parseUrlCannotReadItsHiddenParameters() throws Exception {
        UrlResolver.parseUrl("http://h/?vip=1&id=2");
    }

    @Test
    public void unzipUnpacksAndClearDirEmpties() throws IOException {
        File dir = new File(EpgFetcher.ctx.getCacheDir(), "so");
        File zipFile = new File(EpgFetcher.ctx.getCacheDir(), "so.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
        zip.putNextEntry(new ZipEntry("lib/arm/libplayer.so"));
        zip.write("elf".getBytes("UTF-8"));
        zip.closeEntry();
        zip.close();
        HttpJsonFetcher.unzip(zipFile.getPath(), dir.getPath());
        assertEquals("elf", EpgFetcher.get().getFile(new File(dir, "lib/arm/libplayer.so")));
        // clearDir removes the folder itself, not only the unpacked files inside it.
        PlayerLibLoader.clearDir(dir);
        assertFalse(dir.exists());
    }

    @Test
    public void updateSoWorksUnderTheFilesDir() {
        PlayerLibLoader.updateSo(EpgFetcher.ctx, "1");
        assertTrue(PlayerLibLoader.getSoDir().startsWith(EpgFetcher.ctx.getFilesDir().getPath()));
    }

    @Test
    public void makeFilePathCreatesFolderAndFile() {
        // Both the missing a/b folders and the empty file c.txt are created, since isFile holds
        // only for a file that exists.
        File file = FileUtils.makeFilePath(new File(EpgFetcher.ctx.getCacheDir(), "a/b").getPath(), "c.txt");
        assertTrue(file.isFile());
    }
}
