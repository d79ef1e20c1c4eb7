/*
 * Checks that DeviceInfo builds well-formed random IMEIs and that its location getters read the
 * application's shared preferences, using Robolectric for a real Context.
 */
package com.app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ProgramTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(ProgramTestRunner.class)
public class DeviceInfoTest {
    @Test
    public void randomImeiIsFifteenDigitsWithAValidLuhnCheck() {
        // Each IMEI is random, so twenty draws are checked rather than one.
        for (int n = 0; n < 20; n++) {
            String imei = DeviceInfo.randomIMEI();
            assertTrue(imei, imei.matches("\\d{15}"));
            int sum = 0;
            // This is the Luhn check. Digits are taken from the right and every second one is
            // doubled; a doubled value adds its two digits, so 7 becomes 14 and then 1+4=5. The
            // total must end in 0.
            for (int i = 0; i < 15; i++) {
                int digit = imei.charAt(14 - i) - '0';
                if (i % 2 == 1) {
                    digit *= 2;
                }
                sum += digit / 10 + digit % 10;
            }
            assertEquals(imei, 0, sum % 10);
        }
    }

    @Test
    public void locationGettersReadTheStoredPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        // Before anything is stored, the getter gives an empty string.
        assertEquals("", DeviceInfo.getCity(context));
        // the preference file and every key are hidden, so each getter reads the one stored value
        context.getSharedPreferences("", 4).edit().putString("", "Beijing").commit();
        assertEquals("Beijing", DeviceInfo.getCity(context));
        assertEquals("Beijing", DeviceInfo.getArea(context));
        assertEquals("Beijing", DeviceInfo.getIsp(context));
    }
}
