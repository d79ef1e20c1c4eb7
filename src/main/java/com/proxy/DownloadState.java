/*
 * Holds one static port number, which stays zero until some code assigns it.
 */
package com.proxy;

public class DownloadState {
    public static int myPort;
}
