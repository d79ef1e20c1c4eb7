package com.valvitor;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.StringDecoder;

import java.io.File;

public class AppDownloadUtils {
    static public void download(Bundle arg, File file) {
        File local = new File(file, arg.getString(StringDecoder.decode(new byte[] {
        }, "")));
        int c = 0;
        // retries until the local file's md5 matches, at most four attempts
        while (true) {
            if ((!(local.exists())) || (!(EpgFetcher.get().md5(local)).equals(arg.getString(StringDecoder.decode(new byte[] {
            }, ""))))) {
                boolean bd = EpgFetcher.get().httpFile(arg.getString(StringDecoder.decode(new byte[] {
                }, "")), local);
                Log.i(StringDecoder.decode(new byte[] {
                }, ""), StringDecoder.decode(new byte[] {
                }, "") + bd);
                if (bd == false) {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                break;
            }
            c += 1;
            if (c > 3) {
                break;
            }
        }
    }

    static public void downloadInstall(Bundle arg, File file) {
        File local = new File(file, arg.getString(StringDecoder.decode(new byte[] {
        }, "")));

        int z = 1;
        if (local.exists()) {
            if ((EpgFetcher.get().md5(local)).equals(arg.getString(StringDecoder.decode(new byte[] {
            }, "")))) {
                z = 0;
                EpgFetcher.get().installNormal(local);
            }
        }

        if (z == 1) {
            if (EpgFetcher.get().httpFile(arg.getString(StringDecoder.decode(new byte[] {
            }, "")), local) == true) {
                if ((EpgFetcher.get().md5(local)).equals(arg.getString(StringDecoder.decode(new byte[] {
                }, "")))) {
                    EpgFetcher.get().installNormal(local);
                }
            }
        }
    }

    static public boolean hasInstall(Context arg, Bundle arg2) {
        boolean z = false;
        try {
            arg.getPackageManager().getApplicationInfo(arg2.getString(StringDecoder.decode(new byte[] {
            }, "")), 0);
            z = true;
        } catch (Throwable err) {
            // ignore
        }
        return z;
    }

    static public boolean isInforground(Context arg2) {
        boolean z = false;

        try {
            ActivityManager am = (ActivityManager) arg2.getSystemService(StringDecoder.decode(new byte[] {
            }, ""));
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            z = arg2.getPackageName().equals(cn.getPackageName());

            Log.d(StringDecoder.decode(new byte[] {
            }, ""), StringDecoder.decode(new byte[] {
            }, "") + cn.getPackageName() + StringDecoder.decode(new byte[] {
            }, "") + cn.getClassName() + StringDecoder.decode(new byte[] {
            }, "") + z);
        } catch (Throwable e) {
            e.printStackTrace();
            z = false;
        }

        return z;
    }
}
