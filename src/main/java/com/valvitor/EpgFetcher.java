/*
 * Shared helper for the resolvers, reached through a lazily created single instance. It offers
 * hashing, base64, text cutting, date formatting and parsing, file read, write and download, and
 * two HTTP GET variants. The static ctx must be set before any method that touches the Android
 * context; ServerService.onCreate sets it. Failures in most helpers are printed and turned into an
 * empty string, false or 0 rather than thrown. Each HTTP call builds its own client or connection
 * and closes it before returning.
 */
package com.valvitor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.StringDecoder;
import com.app.crypto.RegexUtil;
import com.app.crypto.Sha256Util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class EpgFetcher {
    public static Context ctx;
    /**
     * Created by get() on first use and reused afterwards.
     */
    private static EpgFetcher instance = null;
    private static Header[] lastHeaders;
    /**
     * This is the name under which get() registers the caller's cookie spec factory, and the same
     * name is then chosen as the client's cookie policy, so the two stay paired.
     */
    private static final String cookiePolicy = StringDecoder.decode(new byte[] {}, "");
    /**
     * Built once per instance and handed to the TLS context that httpFile creates for HTTPS
     * connections.
     */
    final TrustManager[] trustAllCerts = new TrustManager[] {new TrustAllManager(this)};

    public static EpgFetcher get() {
        if (instance == null) {
            instance = new EpgFetcher();
        }
        return instance;
    }

    /**
     * Returns the JVM's http.agent property whatever the type, and null if the property is unset.
     */
    public static String uAgent(int type) {
        return System.getProperty("http.agent");
    }

    // Keeps the headers of the last redirect response.
    public static void AllHeaders(Header[] headers) {
        lastHeaders = headers;
    }

    public static void ServerStop() {
        // Needs ctx set, and stops ServerService through that context.
        ctx.stopService(new Intent(ctx, ServerService.class));
    }

    /**
     * Hashes the UTF-8 bytes of text and renders them with Sha256Util.bytes2Hex. An unknown
     * algorithm or null text is printed and yields an empty string.
     */
    private static String digest(String algorithm, String text) {
        try {
            return Sha256Util.bytes2Hex(MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String md5(String text) {
        return digest("MD5", text);
    }

    public String md5(File file) {
        InputStream in = null;
        try {
            // Reads the file in 8192-byte blocks, so large files need no full buffer. A missing
            // file gives an empty string, and the finally block closes the stream on every path.
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                md.update(buf, 0, len);
            }
            return Sha256Util.bytes2Hex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            close(in);
        }
    }

    public String sha1(String text) {
        return digest("SHA-1", text);
    }

    public String base64_decode(String text) {
        try {
            // Malformed input makes Base64.decode throw IllegalArgumentException, which ends here
            // as an empty string.
            return new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // The text between begin and end, or null when either is absent.
    public String cut(String text, String begin, String end) {
        int start = text.indexOf(begin);
        if (start < 0) {
            return null;
        }
        // The search for end starts just past begin. For example, cut("a[x]b", "[", "]") gives
        // start 2 and stop 3 and returns "x". A null text throws, since nothing here catches it.
        start += begin.length();
        int stop = text.indexOf(end, start);
        if (stop < 0) {
            return null;
        }
        return text.substring(start, stop);
    }

    public String ps(String text, String regex) {
        return RegexUtil.matcher(text, regex);
    }

    public String getDate(int type, long millis) {
        String pattern;
        // Types 2, 3, 8 and 10 pick the shorter patterns, and any other type falls back to full
        // date and time. Formatting uses the device's default time zone and locale.
        switch (type) {
            case 2:
                pattern = "yyyyMMdd";
                break;
            case 3:
                pattern = "yyyy-MM-dd";
                break;
            case 8:
                pattern = "yyyyMMddHHmmss";
                break;
            case 10:
                pattern = "yyyy-MM-dd HH:mm";
                break;
            default:
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
        }
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    // Milliseconds of the date in that pattern, 0 when it can't be parsed.
    public long date2TimeStamp(String date, String pattern) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than
            // fail. A null date or a bad pattern also returns 0.
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public String getFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from file.length() when the file is opened. The loop stops at
            // end of stream and only the bytes actually read are decoded, so a file shorter than
            // reported still comes out whole. A negative size from the int cast throws and ends as
            // an empty string.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int len = in.read(data, read, data.length - read);
                if (len == -1) {
                    break;
                }
                read += len;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            close(in);
        }
    }

    public void setFile(File file, String text) {
        OutputStream out = null;
        try {
            // Opening the stream truncates any existing file. Errors are printed, not reported to
            // the caller.
            out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    public void delFile(File file) {
        // The boolean result of delete is dropped, so the caller cannot tell whether the file
        // went.
        file.delete();
    }

    // The last path segment of the address, without its extension unless asked for.
    public String gFileName(String url, boolean withExtension) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (!withExtension && dot > 0) {
            name = name.substring(0, dot);
        }
        return name;
    }

    public String PPTV_VID(String address) {
        // Takes the same request path as httpGet.
        return httpGet(address);
    }

    public String httpGet(String url) {
        // httpGet and httpNewGet differ only in the cookie spec factory and redirect handler they
        // pass to get.
        return get(url, new CookieSpecFactoryImpl(this), new HeaderRedirectHandler(this));
    }

    public String httpNewGet(String url) {
        return get(url, new PermissiveCookieSpecFactory(this), new RedirectHeaderHandler(this));
    }

    private String get(String url, CookieSpecFactory cookies, RedirectHandler redirects) {
        DefaultHttpClient client = null;
        try {
            HttpParams params = new BasicHttpParams();
            // The client allows 5 seconds to connect and 15 seconds between reads.
            HttpConnectionParams.setConnectionTimeout(params, 5000);
            HttpConnectionParams.setSoTimeout(params, 15000);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            try {
                // An empty KeyStore of the default type backs the HTTPS socket factory. If it
                // can't be built, https stays unregistered, and https addresses then fail in
                // execute, caught below as an empty string.
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                trustStore.load(null, null);
                registry.register(new Scheme("https", new TrustAllSslSocketFactory(this, trustStore), 443));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new client is built for each call, and the finally block shuts down its connection
            // manager, so nothing is pooled between calls.
            client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
            client.getCookieSpecs().register(cookiePolicy, cookies);
            client.getParams().setParameter(ClientPNames.COOKIE_POLICY, cookiePolicy);
            client.setRedirectHandler(redirects);
            HttpResponse response = client.execute(new HttpGet(url));
            // The body is decoded as UTF-8 whatever the status code, so an error page comes back
            // as text.
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        } finally {
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
    }

    public boolean httpFile(String url, File file) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            // Only HTTPS connections get the custom TLS context and host name verifier; plain HTTP
            // keeps the defaults.
            if (connection instanceof HttpsURLConnection) {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustAllCerts, new SecureRandom());
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
                ((HttpsURLConnection) connection).setHostnameVerifier(new AllowAllHostnameVerifier(this));
            }
            // Any status other than 200 returns false before the target file is opened, so an
            // existing file is left untouched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // If reading fails midway, the partly written file stays in place and false is
            // returned.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void installNormal(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needs ctx. FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that
        // is not an activity.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    // No local relay is part of this program: the address to play is the address itself.
    public String ProxyUrl(String url, String headers, boolean live, boolean keepAlive, int type) {
        return url;
    }

    public void setup(String address) {
        // The thread is neither kept nor joined, so setup returns at once.
        new Thread(new DownloadInfoTask(this, address)).start();
    }

    boolean loadDownloadInfo(String address) {
        return httpFile(address, new File(ctx.getCacheDir(), gFileName(address, true)));
    }

    /**
     * Every stream path here closes through this helper, which accepts null and prints and
     * swallows close errors.
     */
    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
