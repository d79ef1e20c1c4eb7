/*
 * Holds one static text shared by any code that sets or reads it.
 */
package com.IpStrategy;

public class DownloadState {
    public static String download_info;
}
