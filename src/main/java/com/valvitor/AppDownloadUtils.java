/*
 * Static helpers that fetch a file described by a Bundle, optionally install it, and check app
 * state. The bundle gives the local file name, the expected MD5 and the URL under fixed keys, and
 * a file counts as good only when EpgFetcher.md5 of it equals that MD5. download retries with
 * pauses, and downloadInstall tries once. hasInstall asks the PackageManager, and isInforground
 * compares the top running task's package with this app's.
 */
package com.valvitor;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.StringDecoder;

import java.io.File;

public class AppDownloadUtils {
    static public void download(Bundle info, File dir) {
        File local = new File(dir, info.getString(StringDecoder.decode(new byte[] {
        }, "")));
        int attempts = 0;
        // retries until the local file's md5 matches, at most four attempts
        while (true) {
            if ((!(local.exists())) || (!(EpgFetcher.get().md5(local)).equals(info.getString(StringDecoder.decode(new byte[] {
            }, ""))))) {
                boolean downloaded = EpgFetcher.get().httpFile(info.getString(StringDecoder.decode(new byte[] {
                }, "")), local);
                Log.i(StringDecoder.decode(new byte[] {
                }, ""), StringDecoder.decode(new byte[] {
                }, "") + downloaded);
                // Only a failed transfer waits five seconds; an interrupt during the wait is
                // printed and the loop goes on.
                if (!downloaded) {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                break;
            }
            attempts += 1;
            // Passes with attempts 0 to 3 may each download; then attempts reaches 4 and the loop
            // stops, whatever state the file is in.
            if (attempts > 3) {
                break;
            }
        }
    }

    static public void downloadInstall(Bundle info, File dir) {
        File local = new File(dir, info.getString(StringDecoder.decode(new byte[] {
        }, "")));

        int needDownload = 1;
        if (local.exists()) {
            if ((EpgFetcher.get().md5(local)).equals(info.getString(StringDecoder.decode(new byte[] {
            }, "")))) {
                needDownload = 0;
                // A matching local copy is installed at once, and a needDownload of 0 skips the
                // download below.
                EpgFetcher.get().installNormal(local);
            }
        }

        if (needDownload == 1) {
            if (EpgFetcher.get().httpFile(info.getString(StringDecoder.decode(new byte[] {
            }, "")), local)) {
                // The new file is checked again, so a failed or mismatching download installs
                // nothing.
                if ((EpgFetcher.get().md5(local)).equals(info.getString(StringDecoder.decode(new byte[] {
                }, "")))) {
                    EpgFetcher.get().installNormal(local);
                }
            }
        }
    }

    /**
     * getApplicationInfo throws for an unknown package; every Throwable is caught, so any failure
     * reads as not installed.
     */
    static public boolean hasInstall(Context context, Bundle info) {
        boolean installed = false;
        try {
            context.getPackageManager().getApplicationInfo(info.getString(StringDecoder.decode(new byte[] {
            }, "")), 0);
            installed = true;
        } catch (Throwable err) {
            // ignore
        }
        return installed;
    }

    static public boolean isInforground(Context context) {
        boolean inForeground = false;

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[] {
            }, ""));
            // Only the first running task is read; an empty list throws, and the catch below turns
            // that into false.
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            inForeground = context.getPackageName().equals(cn.getPackageName());

            Log.d(StringDecoder.decode(new byte[] {
            }, ""), StringDecoder.decode(new byte[] {
            }, "") + cn.getPackageName() + StringDecoder.decode(new byte[] {
            }, "") + cn.getClassName() + StringDecoder.decode(new byte[] {
            }, "") + inForeground);
        } catch (Throwable e) {
            e.printStackTrace();
            inForeground = false;
        }

        return inForeground;
    }
}
