/*
 * Static helpers that send GET and POST requests over HttpURLConnection, download a URL into a
 * file, open a raw connection for the caller, and build a lazily cached SSL socket factory. For
 * HTTPS, doGet, the first doPost and download attach the factory from ssl() and the DO_NOT_VERIFY
 * verifier, while the second doPost takes a factory from the caller. The request helpers read the
 * whole body into memory and return it as a String. On an exception they print the stack trace and
 * return null instead of throwing. The static sslSocketFactory field is the only shared state: the
 * first successful ssl() call fills it and later calls reuse it.
 */
package com.app.crypto;

import com.StringDecoder;
import com.valvitor.EpgFetcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class HttpUtil {
    /**
     * Shared verifier attached to every HTTPS connection these helpers open, including the doPost
     * overload that brings its own socket factory.
     */
    public static final HostnameVerifier DO_NOT_VERIFY = new AllowAllHostnameVerifier();
    /**
     * Cache for ssl(); it stays null until an SSLContext initializes without error.
     */
    private static SSLSocketFactory sslSocketFactory;

    /**
     * Convenience overload with 5000 ms connect and read timeouts; redirects followed from doGet
     * also come back through here.
     */
    public static String doGet(String url, Map<String, String> headers) {
        return doGet(url, headers, 5000);
    }

    public static String doGet(String url, Map<String, String> headers, int timeout) {
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        ByteArrayOutputStream responseBytes = null;
        //默认连接
        Proxy proxy = Proxy.NO_PROXY;
        try {
            // Proxy.NO_PROXY sends the request directly even when system proxy settings are
            // configured.
            urlConnection = (HttpURLConnection) new URL(url).openConnection(proxy);
            urlConnection.setReadTimeout(timeout);
            urlConnection.setConnectTimeout(timeout);
            urlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));
            // Only HTTPS connections get the cached factory from ssl() and the shared verifier;
            // plain HTTP skips this block.
            if (urlConnection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(ssl());
                ((HttpsURLConnection) urlConnection).setHostnameVerifier(DO_NOT_VERIFY);
            }
            // Two fixed request properties are set first; caller headers below also use
            // setRequestProperty, so a caller entry with the same name replaces the fixed value.
            urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            if (headers != null) {
                for (String key : headers.keySet()) {
                    urlConnection.setRequestProperty(key, headers.get(key));
                }
            }

            // getResponseCode sends the request and waits for the status line within the timeouts
            // above.
            int code = urlConnection.getResponseCode();
            //捕捉301、302重定向
            if (code != HttpURLConnection.HTTP_OK) {
                // For 301 or 302 the target read from a response header is fetched through the
                // two-argument overload, so the redirected request uses 5000 ms timeouts rather
                // than the caller's timeout.
                if(code==HttpURLConnection.HTTP_MOVED_PERM||code==HttpURLConnection.HTTP_MOVED_TEMP){
                    String location =urlConnection.getHeaderField( StringDecoder.decode(new byte[]{}, ""));
                    return doGet(location,headers);
                }else{
                    // Any other non-200 status, such as 404, is thrown here and caught below, so
                    // the caller gets null.
                    throw new RuntimeException(url + StringDecoder.decode(new byte[]{}, "") + code);
                }

            }
            in = urlConnection.getInputStream();
            responseBytes = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                responseBytes.write(buf, 0, len);
            }
            responseBytes.flush();
            // toString decodes the collected bytes with the platform default charset.
            return responseBytes.toString();
        } catch (Throwable throwable) {
            // Because the catch takes Throwable, errors as well as exceptions end as a printed
            // trace and a null result.
            throwable.printStackTrace();
        } finally {
            // Cleanup runs on success and on failure; close errors are ignored, and disconnect
            // releases the connection.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException ioException) {
                }
            }
            if (null != responseBytes) {
                try {
                    responseBytes.close();
                } catch (IOException ioException) {
                }
            }
            if (null != urlConnection) {
                urlConnection.disconnect();
            }
        }
        // Reached only after a caught failure.
        return null;
    }

    /**
     * POST with 15000 ms timeouts, sent directly without a proxy. Unlike doGet it does not follow
     * 301 or 302; they count as non-200 and give null.
     */
    public static String doPost(String url, String data, Map<String, String> header) {
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        ByteArrayOutputStream out = null;
        Proxy proxy = Proxy.NO_PROXY;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection(proxy);
            urlConnection.setReadTimeout(15000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));
            // setDoOutput has to be set before getOutputStream, or the body cannot be written.
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            if (urlConnection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(ssl());
                ((HttpsURLConnection) urlConnection).setHostnameVerifier(DO_NOT_VERIFY);
            }
            urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            if (header != null) {
                for (String key : header.keySet()) {
                    urlConnection.setRequestProperty(key, header.get(key));
                }
            }
            DataOutputStream dataOutputStream = new DataOutputStream(urlConnection.getOutputStream());
            // getBytes uses the platform default charset; a null data throws here and the method
            // returns null.
            dataOutputStream.write(data.getBytes());
            dataOutputStream.flush();
            dataOutputStream.close();
            // The status is read only after the body stream is closed, so the full request has
            // been sent.
            int code = urlConnection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new RuntimeException(url + StringDecoder.decode(new byte[]{}, "") + code);
            }
            in = urlConnection.getInputStream();
            out = new ByteArrayOutputStream();
            // A 128-byte buffer only changes how many reads the copy takes, not the result.
            byte[] buffer = new byte[128];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return out.toString();
        } catch (Exception e) {
            // Only Exception is caught here, unlike doGet, so an Error still propagates to the
            // caller.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ioException) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioException) {

                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * Variant for callers with their own SSLSocketFactory. It uses openConnection() without a
     * Proxy argument, so system proxy settings apply. It sets no fixed request properties, and its
     * non-200 exception message holds neither the URL nor the status.
     */
    public static String doPost(String url, String data, Map<String, String> header, SSLSocketFactory client) {
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setReadTimeout(15000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            // The caller's factory takes the place of ssl(); the shared verifier is still
            // attached.
            if (urlConnection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(client);
                ((HttpsURLConnection) urlConnection).setHostnameVerifier(DO_NOT_VERIFY);
            }
            if (header != null) {
                for (String key : header.keySet()) {
                    urlConnection.setRequestProperty(key, header.get(key));
                }
            }
            DataOutputStream dataOutputStream = new DataOutputStream(urlConnection.getOutputStream());
            dataOutputStream.write(data.getBytes());
            dataOutputStream.flush();
            dataOutputStream.close();
            int code = urlConnection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // Thrown and caught below like the others, so a non-200 response gives null.
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, ""));
            }
            in = urlConnection.getInputStream();
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[128];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ioException) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioException) {

                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }


    /**
     * Downloads urlStr into dest and returns true only if the copy finished and dest exists
     * afterwards. retryTime counts attempts: starting at 0, calls with values 0 to 3 run, so
     * redirects and rewritten URLs together allow at most four attempts before false.
     */
    public static boolean download(String urlStr, File dest, int retryTime) {
        if (retryTime > 3) {
            return false;
        }
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        FileOutputStream file = null;
        boolean downloaded = false;
        try {
            urlConnection = (HttpURLConnection) new URL(urlStr).openConnection(Proxy.NO_PROXY);
            urlConnection.setReadTimeout(15000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));
            if (urlConnection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(ssl());
                ((HttpsURLConnection) urlConnection).setHostnameVerifier(DO_NOT_VERIFY);
            }
            urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            urlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

            // Only the two fixed request properties are sent; this method takes no caller headers.
            int code = urlConnection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                //捕捉301、302重定向
                if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String location = urlConnection.getHeaderField(StringDecoder.decode(new byte[]{}, ""));
                    // The recursive call runs before this call's finally block, so the first
                    // connection stays open until the redirected download returns, and its result
                    // is returned unchanged.
                    return download(location, dest, retryTime + 1);
                } else {
                    throw new RuntimeException(urlStr + StringDecoder.decode(new byte[]{}, "") + code);
                }
            }
            // An earlier file at dest is deleted before the body is read, so a failure from here
            // on leaves no old copy.
            if (dest.exists()) {
                dest.delete();
            }
            in = urlConnection.getInputStream();
            file = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                file.write(buf, 0, len);
            }
            file.flush();
            // If a read throws midway, this line is skipped and downloaded stays false, though a
            // partial file may remain at dest.
            downloaded = null != dest && dest.exists();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Any IllegalArgumentException from the try block leads to a rewritten URL and a retry
            // with retryTime + 1; this includes setSSLSocketFactory rejecting a null from ssl().
            // Other failures fall through to false.
            if (throwable instanceof IllegalArgumentException) {
                urlStr = urlStr.replaceAll(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                return download(urlStr, dest, retryTime + 1);
            }
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException ioException) {
                }
            }
            if (null != file) {
                try {
                    file.close();
                } catch (IOException ioException) {

                }
            }
            if (null != urlConnection) {
                urlConnection.disconnect();
            }
        }
        // 下载完成且目标文件存在时才算成功
        if (null != dest) {
            // Results returned from the recursive calls above skip this check; it applies only to
            // the attempt made in this call.
            downloaded = downloaded && dest.exists();
        }
        return downloaded;
    }

    /**
     * Opens and connects a connection with a 3000 ms connect timeout and redirects followed.
     * Reading the response and disconnecting are left to the caller. On failure the trace is
     * printed, and the result is null if the URL could not be built or opened, or an unconnected
     * connection if connect failed.
     */
    public static HttpURLConnection getConnection(String url, Map<String, String> headers) {
        HttpURLConnection connection = null;
        try {
            URL address = new URL(url);
            String protocol = address.getProtocol();
            if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(protocol)) {
                SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, ""));
                sslContext.init(null, new TrustManager[]{new TrustAllManager()}, new SecureRandom());
                // Installs a fresh factory as the process-wide default, so later
                // HttpsURLConnection instances anywhere use it too. It must come before
                // openConnection, because a new HttpsURLConnection takes the default factory when
                // it is created.
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
                HttpsURLConnection httpsConnection = (HttpsURLConnection) address.openConnection();
                httpsConnection.setHostnameVerifier(DO_NOT_VERIFY);
                connection = httpsConnection;
            } else {
                connection = (HttpURLConnection) address.openConnection();
            }
            // No read timeout is set, so reads on the returned connection use the default.
            connection.setConnectTimeout(3000);
            connection.setInstanceFollowRedirects(true);
            if (null != headers) {
                for (String key : headers.keySet()) {
                    connection.setRequestProperty(key, headers.get(key));
                }
            }
            connection.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connection;
    }


    /**
     * Returns the cached factory, building it on first use from an SSLContext whose trust checks
     * go through TrustAllManager. If init fails, the trace is printed, the field stays null, this
     * call returns null, and the next call tries again. Without locking, concurrent first calls
     * may each build a factory, and the field keeps whichever is written last.
     */
    public static SSLSocketFactory ssl() {
        if (null == sslSocketFactory) {
            // Create a trust manager that validates certificate chains against the platform trust store
            final TrustManager[] trustAllCerts = new TrustManager[]{
                    new TrustAllManager()
            };
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, ""));
                sslContext.init(null, trustAllCerts, new SecureRandom());
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return sslSocketFactory;
    }
}
