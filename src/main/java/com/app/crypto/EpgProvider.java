/*
 * Builds TV programme-guide text for one channel and one day, choosing a remote source by the
 * prefix of the channel id. getEPG is the entry point: it hands the id and date to one fetcher,
 * and each fetcher first looks in a per-channel, per-day cache file under getEpgCacheDir. On a
 * miss, the fetcher downloads the source, parses it (JSON, XML or HTML) and appends one formatted
 * entry per programme between an opening and a closing decoded piece. It writes the result back to
 * the cache only when it contains a decoded marker. delCacheEPGFile removes files older than a
 * cutoff date from the app cache directory and from the EPG subdirectory.
 */
package com.app.crypto;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.StringDecoder;
import com.valvitor.EpgFetcher;
import com.DordaZa.sources.TvSourceResolver;

import java.io.File;
import java.io.StringReader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds no fields, so every call works only from its arguments, EpgFetcher's shared context and
 * the cache files on disk.
 */
public class EpgProvider {
    /**
     * Fetches the guide from an XML source. A download happens only when the date equals today's
     * date as given by getDate(2, now); any other date returns a decoded constant, which is not
     * cached.
     */
    private String fetchXmlEpg(String sid, String date) {
        // The cache file name is a decoded prefix, the sid, a decoded separator, the date and a
        // decoded suffix, so each channel-day pair has its own file.
        File file = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + sid + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
        // The cache content is the date, a decoded separator, then the guide. It is reused only
        // when splitting on that separator gives exactly two parts and the first part equals the
        // requested date. Because split takes a regex, a guide that itself contains the separator
        // yields more parts and causes a refetch.
        if (file.isFile()) {
            String text = EpgFetcher.get().getFile(file);
            if (!TextUtils.isEmpty(text) && text.contains(StringDecoder.decode(new byte[]{}, ""))) {
                String[] parts = text.split(StringDecoder.decode(new byte[]{}, ""));
                if (parts.length == 2) {
                    if (parts[0].equals(date)) return parts[1].trim();
                }
            }
        }

        String epg = null;
        // Today's date is formatted with the same getDate(2, ...) form that callers pass as date,
        // so the plain string comparison below decides whether a download happens.
        String datetime = EpgFetcher.get().getDate(2, System.currentTimeMillis());
        if (!datetime.equals(date)) {
            epg = StringDecoder.decode(new byte[]{}, "");
        } else {
            // The channel id for the source is the second piece of sid after splitting. A sid
            // without that separator throws here, outside the try, and getEPG turns the exception
            // into null.
            String xmltvid = sid.split(StringDecoder.decode(new byte[]{}, ""))[1];
            String epgUrl = StringDecoder.decode(new byte[]{}, "") + xmltvid;
            String baseXML = HttpUtil.doGet(epgUrl, null);
            if (TextUtils.isEmpty(baseXML)) {
                // When the first source returns an empty body, a second URL is tried with the same
                // id.
                baseXML = HttpUtil.doGet(StringDecoder.decode(new byte[]{}, "") + xmltvid, null);
            }
            // The body must mention the channel id. This rejects responses that came back but
            // describe no channel or another one.
            if (!TextUtils.isEmpty(baseXML) && baseXML.contains(xmltvid)) {
                try {
                    // parseXmlEpg wraps any parser failure in IllegalStateException, and the catch
                    // swallows it.
                    StringBuffer stringBuffer = parseXmlEpg(baseXML);
                    epg = stringBuffer.toString();
                } catch (Throwable e) {
                }
            }
            // a failed download or parse leaves epg null and nothing is cached
            if (epg != null && epg.contains(StringDecoder.decode(new byte[]{}, ""))) {
                EpgFetcher.get().setFile(file, date + StringDecoder.decode(new byte[]{}, "") + epg);
            }
        }
        return epg;
    }

    /**
     * Walks the XML with a pull parser and emits one entry each time a programme-closing element
     * ends.
     */
    private StringBuffer parseXmlEpg(String baseXML) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser=factory.newPullParser();
            parser.setInput(new StringReader(baseXML));
            int eventType = parser.getEventType();
            // These four values persist across programmes and are only overwritten, so a programme
            // missing one field inherits the previous programme's value for it.
            String date = "";
            String start = "";
            String end = "";
            String title = "";
            int index = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is read before the switch and is null for text events, so only tag
                // events can match the decoded element names.
                String nodeName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (StringDecoder.decode(new byte[]{}, "").equals(nodeName)) {
                            // nextText consumes the element's text and leaves the parser on that
                            // element's END_TAG. The parser.next() at the bottom then skips that
                            // END_TAG, so the entry-closing element in the END_TAG branch has to
                            // be a different element from these four.
                            date = parser.nextText();
                        } else if (StringDecoder.decode(new byte[]{}, "").equals(nodeName)) {
                            start = parser.nextText();
                        } else if (StringDecoder.decode(new byte[]{}, "").equals(nodeName)) {
                            end = parser.nextText();
                        } else if (StringDecoder.decode(new byte[]{}, "").equals(nodeName)) {
                            title = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (StringDecoder.decode(new byte[]{}, "").equals(nodeName)) {
                            // The separator goes only between entries, never before the first, so
                            // three programmes give entry, sep, entry, sep, entry.
                            if (index > 0) {
                                stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
                            }
                            // The start time is built as the stored date, a space, the start text
                            // and a decoded suffix, and the end time is built the same way.
                            String starttime = date + " " + start + StringDecoder.decode(new byte[]{}, "");
                            String endtime = date + " " + end + StringDecoder.decode(new byte[]{}, "");
                            stringBuffer.append(String.format(StringDecoder.decode(new byte[]{}, ""), starttime, endtime, title));
                            index++;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping in an unchecked exception lets callers catch one type. fetchXmlEpg catches
            // it as Throwable.
            throw new IllegalStateException(e);
        }
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        return stringBuffer;
    }

    /**
     * Fetches JSON from a URL that TvSourceResolver.getSignUrl rewrites, and keeps only the day
     * whose date field equals date. Unlike fetchXmlEpg, it has no today-only check.
     */
    private String fetchSignedJsonEpg(String sid, String date) {
        File file = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + sid + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
        if (file.isFile()) {
            String text = EpgFetcher.get().getFile(file);
            if (!TextUtils.isEmpty(text) && text.contains(StringDecoder.decode(new byte[]{}, ""))) {
                String[] parts = text.split(StringDecoder.decode(new byte[]{}, ""));
                if (parts.length == 2) {
                    if (parts[0].equals(date)) return parts[1].trim();
                }
            }
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String xmltvid = sid.split(StringDecoder.decode(new byte[]{}, ""))[1];
        // The request URL is built from decoded pieces around the channel id and then passed
        // through getSignUrl before the GET.
        String baseJson = HttpUtil.doGet(TvSourceResolver.getSignUrl(StringDecoder.decode(new byte[]{}, "") + xmltvid + StringDecoder.decode(new byte[]{}, "")), null);
        if (!TextUtils.isEmpty(baseJson) && baseJson.contains(xmltvid)) {
            try {
                JSONObject jsonObject = new JSONObject(baseJson.trim());
                // optJSONArray returns null when the key is absent. The length() call then throws,
                // and the Throwable catch returns null without caching anything.
                JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                int index = 0;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // The outer array holds one object per day. Every day whose date field matches
                    // is scanned, so duplicate matching days contribute entries twice.
                    if (date.equals(object.getString(StringDecoder.decode(new byte[]{}, "")))) {
                        JSONArray recArray = object.getJSONArray(StringDecoder.decode(new byte[]{}, ""));
                        for (int j = 0; j < recArray.length(); j++) {
                            JSONObject recobj = recArray.optJSONObject(j);
                            // A record is used only if all three decoded keys are present, so
                            // incomplete records are skipped without failing the whole day.
                            if (recobj != null && recobj.has(StringDecoder.decode(new byte[]{}, "")) && recobj.has(StringDecoder.decode(new byte[]{}, "")) && recobj.has(StringDecoder.decode(new byte[]{}, ""))) {
                                if (index > 0) {
                                    stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
                                }
                                String title = recobj.optString(StringDecoder.decode(new byte[]{}, ""));
                                String startTime = recobj.optString(StringDecoder.decode(new byte[]{}, ""));
                                String endTime = recobj.optString(StringDecoder.decode(new byte[]{}, ""));
                                // replaceAll treats its first argument as a regex and rewrites the
                                // title before it is formatted with the start and end strings
                                // unchanged.
                                stringBuffer.append(String.format(StringDecoder.decode(new byte[]{}, ""), startTime, endTime, title.replaceAll(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""))));
                                index++;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // Any parse failure returns null rather than the partly built buffer, so a
                // malformed response never reaches the cache.
                return null;
            }
        }
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String epg = stringBuffer.toString();
        // A guide with no entries may lack the marker and is then returned but not cached, so the
        // next call tries the network again.
        if (epg.contains(StringDecoder.decode(new byte[]{}, ""))) {
            EpgFetcher.get().setFile(file, date + StringDecoder.decode(new byte[]{}, "") + stringBuffer.toString());
        }
        return epg;
    }

    /**
     * Fetches a day's JSON whose programme times are epoch values. They are passed straight to
     * getDate(10, ...), which takes milliseconds (see getDate(2, System.currentTimeMillis())
     * above).
     */
    private String fetchTimestampEpg(String sid, String date) {
        File file = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + sid + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
        if (file.isFile()) {
            String text = EpgFetcher.get().getFile(file);
            if (!TextUtils.isEmpty(text) && text.contains(StringDecoder.decode(new byte[]{}, ""))) {
                String[] parts = text.split(StringDecoder.decode(new byte[]{}, ""));
                if (parts.length == 2) {
                    if (parts[0].equals(date)) return parts[1].trim();
                }
            }
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String xmltvid = sid.split(StringDecoder.decode(new byte[]{}, ""))[1];
        // Both the channel id and the date go into the URL, so the source returns a single day.
        String baseJson = HttpUtil.doGet(StringDecoder.decode(new byte[]{}, "") + xmltvid + StringDecoder.decode(new byte[]{}, "") + date, null);
        if (!TextUtils.isEmpty(baseJson) && baseJson.contains(xmltvid)) {
            int index = 0;
            try {
                JSONObject jsonObject = new JSONObject(baseJson.trim());
                JSONObject diffinfo = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, ""));
                JSONArray jsonArray = diffinfo.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                // Only the first element of the nested array is read, so the response is expected
                // to carry the requested day first. An empty array makes getJSONObject throw, and
                // the call returns null.
                JSONObject dateobj = jsonArray.getJSONObject(0);
                JSONArray recArray = dateobj.getJSONArray(StringDecoder.decode(new byte[]{}, ""));
                for (int i = 0; i < recArray.length(); i++) {
                    JSONObject recobj = recArray.optJSONObject(i);
                    if (recobj != null && recobj.has(StringDecoder.decode(new byte[]{}, "")) && recobj.has(StringDecoder.decode(new byte[]{}, "")) && recobj.has(StringDecoder.decode(new byte[]{}, ""))) {
                        if (index > 0) {
                            stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
                        }
                        String title = recobj.optString(StringDecoder.decode(new byte[]{}, ""));
                        // optLong yields 0 for an unreadable value, and the entry then shows
                        // getDate's rendering of 0 instead of failing.
                        long starttime = recobj.optLong(StringDecoder.decode(new byte[]{}, ""));
                        long endtime = recobj.optLong(StringDecoder.decode(new byte[]{}, ""));
                        stringBuffer.append(String.format(StringDecoder.decode(new byte[]{}, ""), EpgFetcher.get().getDate(10, starttime), EpgFetcher.get().getDate(10, endtime), title.replaceAll(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""))));
                        index++;
                    }
                }
            } catch (Throwable e) {
                return null;
            }
        }
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String epg = stringBuffer.toString();
        if (epg.contains(StringDecoder.decode(new byte[]{}, ""))) {
            EpgFetcher.get().setFile(file, date + StringDecoder.decode(new byte[]{}, "") + stringBuffer.toString());
        }
        return epg;
    }

    /**
     * Fetches a day's JSON where records hold only clock times. Each record's times are combined
     * with the calendar day taken from date.
     */
    private String fetchDateEpg(String sid, String date) {
        File file = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + sid + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
        if (file.isFile()) {
            String text = EpgFetcher.get().getFile(file);
            if (!TextUtils.isEmpty(text) && text.contains(StringDecoder.decode(new byte[]{}, ""))) {
                String[] parts = text.split(StringDecoder.decode(new byte[]{}, ""));
                if (parts.length == 2) {
                    if (parts[0].equals(date)) return parts[1].trim();
                }
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String xmltvid = sid.split(StringDecoder.decode(new byte[]{}, ""))[1];
        String baseJson = HttpUtil.doGet(StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, "") + xmltvid + StringDecoder.decode(new byte[]{}, ""), null);
        if (!TextUtils.isEmpty(baseJson) && baseJson.contains(xmltvid)) {
            int index = 0;
            try {
                JSONObject jsonObject = new JSONObject(baseJson.trim());
                JSONObject diffinfo = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, ""));
                // The record array sits directly inside the nested object, one level shallower
                // than in fetchTimestampEpg.
                JSONArray recArray = diffinfo.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                for (int i = 0; i < recArray.length(); i++) {
                    JSONObject recobj = recArray.optJSONObject(i);
                    if (recobj != null && recobj.has(StringDecoder.decode(new byte[]{}, "")) && recobj.has(StringDecoder.decode(new byte[]{}, "")) && recobj.has(StringDecoder.decode(new byte[]{}, ""))) {
                        if (index > 0) {
                            stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
                        }
                        String title = recobj.optString(StringDecoder.decode(new byte[]{}, ""));
                        // date is parsed with a decoded pattern into a timestamp and formatted
                        // with getDate(10, ...). The text before the first space is then taken as
                        // the day part.
                        long timestamp = EpgFetcher.get().date2TimeStamp(date, StringDecoder.decode(new byte[]{}, ""));
                        String str_time = EpgFetcher.get().getDate(10, timestamp);
                        String starttime = recobj.optString(StringDecoder.decode(new byte[]{}, ""));
                        String endtime = recobj.optString(StringDecoder.decode(new byte[]{}, ""));
                        // With a day part D and a record start time S, the start becomes D, a
                        // space, S and a decoded suffix, which matches how parseXmlEpg joins date
                        // and time.
                        String startdatetime = str_time.split(" ")[0] + " " + starttime + StringDecoder.decode(new byte[]{}, "");
                        String enddatetime = str_time.split(" ")[0] + " " + endtime + StringDecoder.decode(new byte[]{}, "");
                        stringBuffer.append(String.format(StringDecoder.decode(new byte[]{}, ""), startdatetime, enddatetime, title.replaceAll(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""))));
                        index++;
                    }
                }
            } catch (Throwable e) {
                return null;
            }
        }
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String epg = stringBuffer.toString();
        if (epg.contains(StringDecoder.decode(new byte[]{}, ""))) {
            EpgFetcher.get().setFile(file, date + StringDecoder.decode(new byte[]{}, "") + stringBuffer.toString());
        }
        return epg;
    }


    /**
     * Returns a named subdirectory of the app cache directory and creates it when it is not
     * already a directory. Every fetcher's cache files and the second pass of delCacheEPGFile use
     * it.
     */
    public static File getEpgCacheDir() {
        // EpgFetcher.ctx must be set before any call, because every cache path starts from its
        // cache directory.
        File dir = new File(EpgFetcher.ctx.getCacheDir(), StringDecoder.decode(new byte[]{}, ""));
        if (dir != null) {
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * Deletes cache files whose embedded date is older than a cutoff, in two passes: the app cache
     * directory first, then the EPG subdirectory.
     */
    public void delCacheEPGFile() {
        long cutoff = System.currentTimeMillis() - 604800010l;
        // The cutoff is the current time minus a fixed interval, formatted with getDate(2, ...)
        // and parsed as an int. File dates are parsed the same way, so the comparison needs a
        // numeric date form where a larger number is a later day.
        int cutoffDate = Integer.parseInt(EpgFetcher.get().getDate(2, cutoff));
        File cacheDir = EpgFetcher.ctx.getCacheDir();
        if (cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i] != null && files[i].isFile()) {
                    String filepath = files[i].getAbsolutePath();
                    // Two specific decoded paths are always kept, whatever their names contain.
                    if (!TextUtils.isEmpty(filepath) && !filepath.equals(StringDecoder.decode(new byte[]{}, "")) && !filepath.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        // Files carrying both markers are dated. The date is the first piece of
                        // the second split part, and the file is deleted when its date is below
                        // the cutoff, with equal dates kept.
                        if (filepath.contains(StringDecoder.decode(new byte[]{}, "")) && filepath.contains(StringDecoder.decode(new byte[]{}, ""))) {
                            String[] parts = filepath.split(StringDecoder.decode(new byte[]{}, ""));
                            String[] dateParts = parts[1].split(StringDecoder.decode(new byte[]{}, ""));
                            // A non-numeric date piece makes parseInt throw, and this method does
                            // not catch it, so the exception ends the sweep and goes to the
                            // caller.
                            int fileDate = Integer.parseInt(dateParts[0]);
                            if (cutoffDate > fileDate) {
                                files[i].delete();
                            }
                        } else if (!filepath.contains(StringDecoder.decode(new byte[]{}, ""))) {
                            if (!filepath.endsWith(StringDecoder.decode(new byte[]{}, ""))
                                    && !filepath.endsWith(StringDecoder.decode(new byte[]{}, ""))
                                    && !filepath.endsWith(StringDecoder.decode(new byte[]{}, ""))
                                    && !filepath.endsWith(StringDecoder.decode(new byte[]{}, ""))
                                    && !filepath.endsWith(StringDecoder.decode(new byte[]{}, ""))
                                    && !filepath.endsWith(StringDecoder.decode(new byte[]{}, ""))
                                    && !filepath.endsWith(StringDecoder.decode(new byte[]{}, ""))
                                    && !filepath.endsWith(StringDecoder.decode(new byte[]{}, ""))
                                    && !filepath.endsWith(StringDecoder.decode(new byte[]{}, ""))
                                    && !filepath.endsWith(StringDecoder.decode(new byte[]{}, ""))) {
                                EpgFetcher.get().delFile(files[i]);
                            }
                        }
                    }
                }
            }
        }
        File epgdir = getEpgCacheDir();
        if (epgdir.isDirectory()) {
            File[] epgfiles = epgdir.listFiles();
            for (int i = 0; i < epgfiles.length; i++) {
                String filepath = epgfiles[i].getAbsolutePath();
                // In the EPG directory, only files with the marker and suffix are dated. The date
                // is read from the last split segment because the absolute path may contain the
                // separator earlier.
                if (filepath.contains(StringDecoder.decode(new byte[]{}, "")) && filepath.endsWith(StringDecoder.decode(new byte[]{}, ""))) {
                    String[] names = filepath.split(StringDecoder.decode(new byte[]{}, ""));
                    String[] dateParts = names[names.length - 1].split(StringDecoder.decode(new byte[]{}, ""));
                    int fileDate = Integer.parseInt(dateParts[0]);
                    if (cutoffDate > fileDate) {
                        epgfiles[i].delete();
                    }
                }
            }
        }
    }


    /**
     * Fetches a day's JSON keyed by the channel id itself, with times in seconds.
     */
    public String epg_cntv(String sid, String date) {
        File file = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + sid + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
        if (file.isFile()) {
            String text = EpgFetcher.get().getFile(file);
            if (!TextUtils.isEmpty(text) && text.contains(StringDecoder.decode(new byte[]{}, ""))) {
                String[] parts = text.split(StringDecoder.decode(new byte[]{}, ""));
                if (parts.length == 2) {
                    if (parts[0].equals(date)) return parts[1].trim();
                }
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String xmltvid = sid.split(StringDecoder.decode(new byte[]{}, ""))[1];
        String baseJson = HttpUtil.doGet(StringDecoder.decode(new byte[]{}, "") + xmltvid + StringDecoder.decode(new byte[]{}, "") + date, null);
        if (!TextUtils.isEmpty(baseJson) && baseJson.contains(xmltvid)) {
            int index = 0;
            try {
                JSONObject jsonObject = new JSONObject(baseJson.trim());
                // The object is looked up under the channel id rather than a fixed key. This is
                // also why the body must contain the id.
                JSONObject diffinfo = jsonObject.optJSONObject(xmltvid);
                JSONArray recArray = diffinfo.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                for (int i = 0; i < recArray.length(); i++) {
                    JSONObject recobj = recArray.optJSONObject(i);
                    if (recobj != null && recobj.has(StringDecoder.decode(new byte[]{}, "")) && recobj.has(StringDecoder.decode(new byte[]{}, "")) && recobj.has(StringDecoder.decode(new byte[]{}, ""))) {
                        if (index > 0) {
                            stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
                        }
                        String title = recobj.optString(StringDecoder.decode(new byte[]{}, ""));
                        // A title equal to one decoded value is replaced with another decoded
                        // value before it is formatted.
                        if (title.equals(StringDecoder.decode(new byte[]{}, "")))
                            title = StringDecoder.decode(new byte[]{}, "");
                        long starttime = recobj.optLong(StringDecoder.decode(new byte[]{}, ""));
                        long endtime = recobj.optLong(StringDecoder.decode(new byte[]{}, ""));
                        // The times are seconds and are scaled to milliseconds for getDate. For
                        // example, 1,000 seconds becomes 1,000,000 ms.
                        stringBuffer.append(String.format(StringDecoder.decode(new byte[]{}, ""), EpgFetcher.get().getDate(10, starttime * 1000l), EpgFetcher.get().getDate(10, endtime * 1000l), title));
                        index++;
                    }
                }
            } catch (Throwable e) {
                return null;
            }
        }
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String epg = stringBuffer.toString();
        if (epg.contains(StringDecoder.decode(new byte[]{}, ""))) {
            EpgFetcher.get().setFile(file, date + StringDecoder.decode(new byte[]{}, "") + stringBuffer.toString());
        }
        return epg;
    }

    /**
     * Builds a placeholder guide of 24 one-hour entries starting at date's parsed time. It is used
     * when the date cannot be used for a real lookup, and the result is never cached.
     */
    public String epg_error(String date) {
        long t = strtotime(date + StringDecoder.decode(new byte[]{}, ""));
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        // Entry i runs from t0 + i hours to t0 + (i+1) hours. Entry 0 covers t0 to t0+1h and entry
        // 23 ends exactly 24 hours after t0.
        for (int i = 0; i < 24; i++) {
            if (i > 0) {
                stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
            }
            stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
            stringBuffer.append(StringDecoder.decode(new byte[]{}, "")).append(EpgFetcher.get().getDate(10, t)).append(StringDecoder.decode(new byte[]{}, ""));
            // t advances between formatting the start and the end, so each entry's end is the next
            // entry's start.
            t += DateUtils.HOUR_IN_MILLIS;
            stringBuffer.append(StringDecoder.decode(new byte[]{}, "")).append(EpgFetcher.get().getDate(10, t)).append(StringDecoder.decode(new byte[]{}, ""));
            stringBuffer.append(StringDecoder.decode(new byte[]{}, "")).append(StringDecoder.decode(new byte[]{}, "")).append(StringDecoder.decode(new byte[]{}, ""));
            stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        }
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        return stringBuffer.toString();
    }

    /**
     * Fetches a day's JSON through EpgFetcher.httpGet rather than HttpUtil, and copies start and
     * end strings into entries without changes.
     */
    public String epg_letv(String sid, String date) {
        File file = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + sid + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
        if (file.isFile()) {
            String text = EpgFetcher.get().getFile(file);
            if (!TextUtils.isEmpty(text) && text.contains(StringDecoder.decode(new byte[]{}, ""))) {
                String[] parts = text.split(StringDecoder.decode(new byte[]{}, ""));
                if (parts.length == 2) {
                    if (parts[0].equals(date)) return parts[1].trim();
                }
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String xmltvid = sid.split(StringDecoder.decode(new byte[]{}, ""))[1];
        String baseJson = EpgFetcher.get().httpGet(StringDecoder.decode(new byte[]{}, "") + xmltvid + StringDecoder.decode(new byte[]{}, "") + date);
        // This source is accepted when the body contains a decoded marker. The other fetchers
        // instead require the channel id.
        if (!TextUtils.isEmpty(baseJson) && baseJson.contains(StringDecoder.decode(new byte[]{}, ""))) {
            int index = 0;
            try {
                JSONObject jsonObject = new JSONObject(baseJson.trim());
                JSONArray recArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                for (int i = 0; i < recArray.length(); i++) {
                    JSONObject recobj = recArray.optJSONObject(i);
                    if (recobj != null && recobj.has(StringDecoder.decode(new byte[]{}, "")) && recobj.has(StringDecoder.decode(new byte[]{}, "")) && recobj.has(StringDecoder.decode(new byte[]{}, ""))) {
                        if (index > 0) {
                            stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
                        }
                        String title = recobj.optString(StringDecoder.decode(new byte[]{}, ""));
                        String starttime = recobj.optString(StringDecoder.decode(new byte[]{}, ""));
                        String endtime = recobj.optString(StringDecoder.decode(new byte[]{}, ""));
                        stringBuffer.append(String.format(StringDecoder.decode(new byte[]{}, ""), starttime, endtime, title));
                        index++;
                    }
                }
            } catch (Throwable e) {
                return null;
            }
        }
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String epg = stringBuffer.toString();
        if (epg.contains(StringDecoder.decode(new byte[]{}, ""))) {
            EpgFetcher.get().setFile(file, date + StringDecoder.decode(new byte[]{}, "") + stringBuffer.toString());
        }
        return epg;
    }

    /**
     * Fetches a two-day window through httpNewGet and builds entries that carry a description as a
     * fourth value.
     */
    public String epg_readtv(String sid, String date) {
        File file = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + sid + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
        if (file.isFile()) {
            String text = EpgFetcher.get().getFile(file);
            if (!TextUtils.isEmpty(text) && text.contains(StringDecoder.decode(new byte[]{}, ""))) {
                String[] parts = text.split(StringDecoder.decode(new byte[]{}, ""));
                if (parts.length == 2) {
                    if (parts[0].equals(date)) return parts[1].trim();
                }
            }
        }
        // t is date plus a decoded suffix parsed to a timestamp. The window runs from getDate(3,
        // t) to getDate(3, t + one day).
        long t = strtotime(date + StringDecoder.decode(new byte[]{}, ""));
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String xmltvid = sid.split(StringDecoder.decode(new byte[]{}, ""))[1];
        String baseJson = EpgFetcher.get().httpNewGet(StringDecoder.decode(new byte[]{}, "") + xmltvid + StringDecoder.decode(new byte[]{}, "") + EpgFetcher.get().getDate(3, t) + StringDecoder.decode(new byte[]{}, "") + EpgFetcher.get().getDate(3, t + DateUtils.DAY_IN_MILLIS));
        if (!TextUtils.isEmpty(baseJson) && baseJson.contains(xmltvid)) {
            int index = 0;
            try {
                // The response's top level is a JSON array, not an object.
                JSONArray recArray = new JSONArray(baseJson.trim());
                for (int i = 0; i < recArray.length(); i++) {
                    JSONObject recobj = recArray.optJSONObject(i);
                    if (recobj != null && recobj.has(StringDecoder.decode(new byte[]{}, "")) && recobj.has(StringDecoder.decode(new byte[]{}, "")) && recobj.has(StringDecoder.decode(new byte[]{}, ""))) {
                        if (index > 0) {
                            stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
                        }
                        String title = recobj.optString(StringDecoder.decode(new byte[]{}, ""));
                        String des = recobj.optString(StringDecoder.decode(new byte[]{}, ""));
                        // Each time has one decoded piece replaced by a space, and only the text
                        // before another decoded piece is kept. A time with no such piece is kept
                        // whole after the replacement.
                        String endTime = recobj.optString(StringDecoder.decode(new byte[]{}, "")).replace(StringDecoder.decode(new byte[]{}, ""), " ").split(StringDecoder.decode(new byte[]{}, ""))[0];
                        String startTime = recobj.optString(StringDecoder.decode(new byte[]{}, "")).replace(StringDecoder.decode(new byte[]{}, ""), " ").split(StringDecoder.decode(new byte[]{}, ""))[0];
                        // The format takes four arguments here: start, end, the rewritten title
                        // and the description.
                        stringBuffer.append(String.format(StringDecoder.decode(new byte[]{}, ""), startTime, endTime, title.replaceAll(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")), des));
                        index++;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String epg = stringBuffer.toString();
        if (epg.contains(StringDecoder.decode(new byte[]{}, ""))) {
            EpgFetcher.get().setFile(file, date + StringDecoder.decode(new byte[]{}, "") + stringBuffer.toString());
        }
        return epg;
    }

    /**
     * Scrapes an HTML page for a day. The date must be eight characters because toDate splits it
     * by position.
     */
    public String epg_suntv(String sid, String date) {
        if (date == null || date.length() != 8) {
            // A null or wrongly sized date returns the 24-hour placeholder instead of touching the
            // cache or network.
            return epg_error(date);
        }
        File file = new File(getEpgCacheDir(), StringDecoder.decode(new byte[]{}, "") + sid + StringDecoder.decode(new byte[]{}, "") + date + StringDecoder.decode(new byte[]{}, ""));
        if (file.isFile()) {
            String text = EpgFetcher.get().getFile(file);
            if (!TextUtils.isEmpty(text) && text.contains(StringDecoder.decode(new byte[]{}, ""))) {
                String[] parts = text.split(StringDecoder.decode(new byte[]{}, ""));
                if (parts.length == 2) {
                    if (parts[0].equals(date)) return parts[1].trim();
                }
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String xmltvid = sid.split(StringDecoder.decode(new byte[]{}, ""))[1];
        // The date is reformatted with toDate and a decoded separator before being put in the URL.
        String baseHtml = EpgFetcher.get().httpGet(StringDecoder.decode(new byte[]{}, "") + xmltvid + StringDecoder.decode(new byte[]{}, "") + toDate(date, StringDecoder.decode(new byte[]{}, "")));
        if (!TextUtils.isEmpty(baseHtml) && baseHtml.contains(StringDecoder.decode(new byte[]{}, ""))) {
            int index = 0;
            // The page is split on a decoded marker, and each chunk that contains another marker
            // describes one programme.
            String[] parts = baseHtml.split(StringDecoder.decode(new byte[]{}, ""));
            for (int i = 0; i < parts.length; i++) {
                // Chunks are read from last to first, so entries are appended in the reverse of
                // page order.
                String value = parts[parts.length - i - 1];
                if (!TextUtils.isEmpty(value) && value.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    String title = EpgFetcher.get().cut(value, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    // cut extracts the text between two decoded markers. parseLong throws on
                    // non-numeric text, and with no try here that exception goes to getEPG, which
                    // returns null.
                    long etime = Long.parseLong(EpgFetcher.get().cut(value, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")));
                    long stime = Long.parseLong(EpgFetcher.get().cut(value, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")));
                    if (index > 0) {
                        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
                    }
                    // These times are seconds, scaled by 1000 for getDate as in epg_cntv.
                    stringBuffer.append(String.format(StringDecoder.decode(new byte[]{}, ""), EpgFetcher.get().getDate(10, stime * 1000), EpgFetcher.get().getDate(10, etime * 1000), title));
                    index++;
                }
            }
        }

        stringBuffer.append(StringDecoder.decode(new byte[]{}, ""));
        String epg = stringBuffer.toString();
        if (epg.contains(StringDecoder.decode(new byte[]{}, ""))) {
            EpgFetcher.get().setFile(file, date + StringDecoder.decode(new byte[]{}, "") + stringBuffer.toString());
        }
        return epg;
    }

    /**
     * Chooses a fetcher by the first matching sid prefix. The checks run in order, so a prefix
     * that begins another prefix must stay ahead of it.
     */
    public String getEPG(String serverid, String sid, String date) {
        try {
            // An empty sid, or one equal to a decoded value, skips all fetchers and returns null.
            if (!TextUtils.isEmpty(sid) && !StringDecoder.decode(new byte[]{}, "").equals(sid)) {
                if (sid.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                    return epg_suntv(sid, date);
                } else if (sid.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                    return epg_letv(sid, date);
                } else if (sid.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                    return epg_cntv(sid, date);
                } else if (sid.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                    return fetchTimestampEpg(sid, date);
                } else if (sid.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                    return fetchDateEpg(sid, date);
                } else if (sid.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                    return fetchSignedJsonEpg(sid, date);
                } else if (sid.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
                    return fetchXmlEpg(sid, date);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Parses a date string to a timestamp with one fixed decoded pattern, so every caller must
     * pass text in that form.
     */
    public long strtotime(String date) {
        return EpgFetcher.get().date2TimeStamp(date, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Inserts the separator into an eight-character date by position. For example, "12345678" with
     * "-" gives "1234-56-78". Input of any other length, or null, is returned unchanged.
     */
    public String toDate(String shortDate, String separator) {
        if (shortDate != null && shortDate.length() == 8) {
            String date = shortDate.substring(0, 4) + separator + shortDate.substring(4, 6) + separator + shortDate.substring(6, 8);
            return date;
        }
        return shortDate;
    }

}
