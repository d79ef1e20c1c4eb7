/*
 * Singleton front for the native SdkApi playback flow. init must succeed once before the playback
 * calls act. It loads the native library and hands SdkApi the device id, OS data, cache folder and
 * memory and disk figures. It then starts the SDK, registers itself for events, begins a
 * background library update and sets mHasInit. Until then getPosition, getStat, startPlay2 and
 * stopPlay return 0 or "", or do nothing.
 */
package com.velraria;

import android.content.Context;
import android.util.Log;

import com.StringDecoder;
import com.qitiancloud.sdk.SdkApi;

import java.io.File;

public class PlayerSdk implements com.qitiancloud.sdk.O000000o {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private PlayerEventListener listener;
    /**
     * Declared volatile so that a true written by init is seen by other threads calling the
     * playback methods.
     */
    public volatile boolean mHasInit;

    public PlayerSdk() {
        this.mHasInit = false;
    }

    /**
     * SdkHolder's static field is built when SdkHolder is first loaded, so the JVM's class
     * initialisation makes creation lazy and happen once.
     */
    public static PlayerSdk get() {
        return SdkHolder.instance;
    }

    void verifyInit(boolean fromJava) {
        try {
            boolean hasInit = this.mHasInit;
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Unlike the methods that follow, getConfAddr and getVideoPlayUrl call SdkApi without checking
     * mHasInit.
     */
    public String getConfAddr() {
        return SdkApi.getConfAddr();
    }

    public String getVideoPlayUrl(String url, String userInfo, String rcode) {
        return SdkApi.getVideoPlayUrl(url, userInfo, rcode);
    }

    public long getPosition() {
        return this.mHasInit ? SdkApi.getPosition() : 0;
    }

    public String getStat() {
        return this.mHasInit ? SdkApi.getStat("") : "";
    }

    public void init(String id, String did, Context ctx) {
        // A repeat call after success, or a call with any null argument, does nothing. If loadSo
        // fails, mHasInit stays false, so a later call tries again.
        if (!this.mHasInit && id != null && did != null && ctx != null) {
            FileUtils.reverse(ctx);
            if (PlayerLibLoader.loadSo(ctx)) {
                SdkApi.setDeviceId(DeviceInfo.getIMEI(ctx));
                SdkApi.setOsType(1);
                SdkApi.setOsVersion(DeviceInfo.getOsVersion());
                SdkApi.setDeviceModel(DeviceInfo.getDeviceModel());
                File dir = ctx.getFilesDir();
                if (dir.exists()) {
                    File cacheDir = new File(dir.getPath() + StringDecoder.decode(new byte[]{}, ""));
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    SdkApi.setCacheDir(cacheDir.getPath());
                }
                // Used memory is total minus free; for example, 4096 MB total and 1024 MB free
                // pass 4096 and 3072.
                SdkApi.setMemoryStatus(DeviceInfo.getTotalMemoryMb(ctx), DeviceInfo.getTotalMemoryMb(ctx) - DeviceInfo.getAvailableMemoryMb(ctx));
                // Disk figures are cast to int megabytes; below API 18 both helpers return 0, so 0
                // and 0 are passed.
                SdkApi.setDiskStatus((int) DeviceInfo.getTotalDiskMb(), (int) (DeviceInfo.getTotalDiskMb() - DeviceInfo.getAvailableDiskMb()));
                verifyInit(DeviceInfo.isAvailable(ctx));
                SdkApi.initSdk(id, did, StringDecoder.decode(new byte[]{}, ""));
                SdkApi.setOnEventListener(this);
                // The update runs on its own thread with the version the freshly started SDK
                // reports, so it does not hold up init.
                PlayerLibLoader.updateSo(ctx, SdkApi.getVersion());
                Log.e(StringDecoder.decode(new byte[]{}, ""), SdkApi.getVersion());
                // The flag is set last, so an exception in any earlier step leaves the instance
                // uninitialised.
                this.mHasInit = true;
            }
        }
    }

    @Override
    public void onEvent(int eventType, String eventStr) {
        Log.i(TAG, new StringBuilder(StringDecoder.decode(new byte[]{}, "")).append(eventType).append(StringDecoder.decode(new byte[]{}, "")).append(eventStr).toString());
        if (this.listener != null) {
        }
    }

    public void setOnEventListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    public String startPlay2(String ucode, long cdnType) {
        return this.mHasInit ? SdkApi.startPlay2(0, "", "", ucode, "", 0, cdnType, 0, "") : "";
    }

    public void stopPlay() {
        if (this.mHasInit) {
            SdkApi.stopPlay();
        }
    }
}
