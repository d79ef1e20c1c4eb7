/*
 * Checks, under the program's Robolectric runner, that DeviceInfo passes the model and OS release
 * straight through from android.os.Build, and that with the test application it reports 0 MB of
 * total memory and an empty IMEI.
 */
package com.velraria;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.ProgramTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(ProgramTestRunner.class)
public class DeviceInfoTest {
    @Test
    public void deviceFiguresComeFromThePlatform() {
        assertEquals(Build.MODEL, DeviceInfo.getDeviceModel());
        assertEquals(Build.VERSION.RELEASE, DeviceInfo.getOsVersion());
        // the service names are hidden: no memory figures and no IMEI
        assertEquals(0, DeviceInfo.getTotalMemoryMb(RuntimeEnvironment.getApplication()));
        assertEquals("", DeviceInfo.getIMEI(RuntimeEnvironment.getApplication()));
    }
}
