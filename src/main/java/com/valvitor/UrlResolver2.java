/*
 * Turns a channel source string plus start and end times into a time-shifted playback URL. The
 * public url method may first base64-decode the source, then tests it against an ordered chain of
 * prefixes and markers and hands it to one private builder. Some builders query stream processors
 * or HTTP, and others append the times to UrlResolver's play URL or format them with the local
 * proxy port. Builders that can fail catch the exception and fall back to
 * UrlResolver.getErrorUrl(). One lazily created instance is shared through get().
 */
package com.valvitor;

import android.os.Build;
import android.text.TextUtils;

import com.StringDecoder;
import com.app.crypto.HttpUtil;
import com.cyratia.report.CKeyReporter;
import com.cyratia.report.UrlFetcher;
import com.DordaZa.sources.SiteResolverE;
import com.DordaZa.sources.TvSourceResolver;
import com.proxy.DownloadState;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrlResolver2
{
  /**
   * Created on the first get() call and reused afterwards.
   */
  private static UrlResolver2 instance = null;
  
  private UrlResolver2()
  {
  }
  
  /**
   * Asks TvSourceResolver for a stream id from the source, then for a back-playback URL for that
   * id and time window; an exception or an empty result gives the error URL instead.
   */
  private String tvbackUrl(String source, long startTime, long endTime)
  {
    String result;
    try
    {
      TvSourceResolver resolver = new TvSourceResolver();
      result = resolver.tvback(resolver.getStreamId(source), startTime, endTime);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      result = null;
    }
    return TextUtils.isEmpty(result) ? UrlResolver.getErrorUrl() : result;
  }
  
  /**
   * Resolves the stream through SiteResolverE and rebuilds it: keeps the part before a decoded
   * separator, applies one replaceAll, then appends a start stamp and a duration.
   */
  private String timeshiftUrl(String source, long startTime, long endTime)
  {
    String result = null;
    try
    {
      BaseStreamProcessor processor = new SiteResolverE();
      result = processor.process(processor.getStreamId(source));
      // Seconds between the times minus 30: start 0 and end 120000 give 120 - 0 - 30 = 90; a
      // window shorter than 30 seconds gives a negative value.
      long duration = endTime / 1000L - startTime / 1000L - 30L;
      // Only pieces 0 and 1 of the format-14 date are used; a date with fewer pieces throws, and
      // the catch then leads to the error URL.
      String[] dateParts = EpgFetcher.get().getDate(14, startTime).split(StringDecoder.decode(new byte[] {}, ""));
      String time = dateParts[0] + StringDecoder.decode(new byte[] {}, "") + dateParts[1];
      // A null result from process throws here and is caught, so the method returns the error URL.
      result = result.split(StringDecoder.decode(new byte[] {}, ""))[0]
        .replaceAll(StringDecoder.decode(new byte[] {}, ""),
        StringDecoder.decode(new byte[] {}, ""))
        + StringDecoder.decode(new byte[] {}, "") + time
        + StringDecoder.decode(new byte[] {}, "") + duration;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return TextUtils.isEmpty(result) ? UrlResolver.getErrorUrl() : result;
  }
  
  /**
   * Fetches a program list over HTTP for the stream id and the format-2 start date, descends the
   * nested JSON to the first entry's array, and resolves the URL of the matching program.
   */
  private String playbackUrl(String source, long startTime, long endTime)
  {
    String result = null;
    try
    {
      BaseStreamProcessor processor = new UrlFetcher();
      String streamId = processor.getStreamId(source);
      String response = HttpUtil.doGet(StringDecoder.decode(new byte[] {}, "") + streamId
        + StringDecoder.decode(new byte[] {}, "") + EpgFetcher.get().getDate(2, startTime), null);
      JSONArray programs = new JSONObject(response)
        .getJSONObject(StringDecoder.decode(new byte[] {}, ""))
        .getJSONArray(StringDecoder.decode(new byte[] {}, ""))
        .getJSONObject(0)
        .getJSONArray(StringDecoder.decode(new byte[] {}, ""));
      // optLong gives 0 for a missing field, so an entry without an end time never matches a
      // non-negative startTime.
      for (int i = 0; i < programs.length(); i++)
      {
        JSONObject program = programs.getJSONObject(i);
        long programStart = program.optLong(StringDecoder.decode(new byte[] {}, ""));
        long programEnd = program.optLong(StringDecoder.decode(new byte[] {}, ""));
        // The URL is read before the window test, so one entry lacking it aborts the whole search
        // through the catch, even when a later entry would match.
        String programUrl = program.getString(StringDecoder.decode(new byte[] {}, ""));
        // take the program that is running at the requested start time
        if (startTime >= programStart && startTime < programEnd)
        {
          result = processor.process(programUrl);
          break;
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // If no program covers startTime, result stays null and the error URL is returned.
    return TextUtils.isEmpty(result) ? UrlResolver.getErrorUrl() : result;
  }
  
  private String timedUrl(String source, long startTime, long endTime)
  {
    String result = null;
    // Cuts the source at the first decoded marker when one is present, then appends a decoded
    // separator and the raw startTime.
    String streamSource = (source.contains(StringDecoder.decode(new byte[] {}, ""))
      ? source.substring(0, source.indexOf(StringDecoder.decode(new byte[] {}, ""))) : source)
      + StringDecoder.decode(new byte[] {}, "") + startTime;
    try
    {
      BaseStreamProcessor processor = new CKeyReporter();
      result = processor.process(processor.getStreamId(streamSource));
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return TextUtils.isEmpty(result) ? UrlResolver.getErrorUrl() : result;
  }
  
  private String rangeUrl(String source, long startTime, long endTime)
  {
    // Integer division turns both times into thousandths: 90500 and 180999 become 90 and 180.
    return UrlResolver.get().playAsync(source) + StringDecoder.decode(new byte[] {}, "") + startTime / 1000L
      + StringDecoder.decode(new byte[] {}, "") + endTime / 1000L;
  }
  
  private String seekUrl(String source, long startTime, long endTime)
  {
    // Same as rangeUrl, but the times are appended unchanged.
    return UrlResolver.get().playAsync(source) + StringDecoder.decode(new byte[] {}, "") + startTime
      + StringDecoder.decode(new byte[] {}, "") + endTime;
  }
  
  private String dateRangeUrl(String source, long startTime, long endTime)
  {
    // The joiner is picked by whether the source already contains a decoded marker, and both times
    // are formatted with getDate format 8.
    return source
      + (source.contains(StringDecoder.decode(new byte[] {}, ""))
      ? StringDecoder.decode(new byte[] {}, "")
      : StringDecoder.decode(new byte[] {}, ""))
      + StringDecoder.decode(new byte[] {}, "")
      + EpgFetcher.get().getDate(8, startTime) + StringDecoder.decode(new byte[] {}, "")
      + EpgFetcher.get().getDate(8, endTime);
  }
  
  private String offsetUrl(String source, long startTime, long endTime)
  {
    String playUrl = UrlResolver.get().playAsync(source);
    // Like dateRangeUrl, but the marker test and joining apply to the playAsync result, and the
    // raw times are appended.
    return playUrl
      + (playUrl.contains(StringDecoder.decode(new byte[] {}, ""))
      ? StringDecoder.decode(new byte[] {}, "")
      : StringDecoder.decode(new byte[] {}, ""))
      + StringDecoder.decode(new byte[] {}, "") + startTime
      + StringDecoder.decode(new byte[] {}, "") + endTime;
  }
  
  private String portUrl(String source, long startTime, long endTime)
  {
    // Fills a decoded format pattern with the proxy port from DownloadState.myPort, the source and
    // both raw times.
    return String.format(StringDecoder.decode(new byte[] {}, ""), DownloadState.myPort, source, startTime, endTime);
  }
  
  private String replaceUrl(String source, long startTime, long endTime)
  {
    // Wraps the source, after one literal replace, between two decoded strings, resolves that
    // through playAsync, and then appends both raw times.
    return UrlResolver.get()
      .playAsync(StringDecoder.decode(new byte[] {}, "")
      + source.replace(StringDecoder.decode(new byte[] {}, ""),
      StringDecoder.decode(new byte[] {}, ""))
      + StringDecoder.decode(new byte[] {}, ""))
      + StringDecoder.decode(new byte[] {}, "") + startTime
      + StringDecoder.decode(new byte[] {}, "") + endTime;
  }
  
  private String portUrlAlt(String source, long startTime, long endTime)
  {
    // Takes the same arguments as portUrl but uses a separately decoded pattern.
    return String.format(StringDecoder.decode(new byte[] {}, ""), DownloadState.myPort, source, startTime, endTime);
  }
  
  /**
   * Returns the shared instance and creates it on the first call.
   */
  public static UrlResolver2 get()
  {
    if (instance == null) {
      instance = new UrlResolver2();
    }
    return instance;
  }
  
  // Picks the URL builder by the source's prefix or markers.
  public String url(String source, long startTime, long endTime)
  {
    // A null or empty source returns this empty string, not the error URL.
    String result = "";
    if (!TextUtils.isEmpty(source))
    {
      String decoded;
      // Sources with this prefix are base64-decoded by EpgFetcher first; every later test looks at
      // the decoded text.
      if (source.startsWith(StringDecoder.decode(new byte[] {}, ""))) {
        decoded = EpgFetcher.get().base64_decode(source);
      } else {
        decoded = source;
      }
      // The tests run in order and the first match wins, so text that fits several prefixes goes
      // to the earliest branch.
      if (decoded.startsWith(StringDecoder.decode(new byte[] {}, "")))
      {
        // Split with limit 2 passes everything after the first separator; text without the
        // separator throws ArrayIndexOutOfBoundsException, which url does not catch.
        result = portUrl(decoded.split(StringDecoder.decode(new byte[] {}, ""), 2)[1], startTime, endTime);
      }
      else if (decoded.startsWith(StringDecoder.decode(new byte[] {}, "")))
      {
        result = timeshiftUrl(decoded, startTime, endTime);
      }
      else if (decoded.startsWith(StringDecoder.decode(new byte[] {}, "")))
      {
        result = tvbackUrl(decoded, startTime, endTime);
      }
      else if (decoded.startsWith(StringDecoder.decode(new byte[] {}, "")))
      {
        result = portUrlAlt(decoded.split(StringDecoder.decode(new byte[] {}, ""), 2)[1], startTime, endTime);
      }
      else if (decoded.startsWith(StringDecoder.decode(new byte[] {}, "")))
      {
        result = offsetUrl(decoded, startTime, endTime);
      }
      else if (decoded.startsWith(StringDecoder.decode(new byte[] {}, "")))
      {
        result = replaceUrl(decoded, startTime, endTime);
      }
      else if (decoded.startsWith(StringDecoder.decode(new byte[] {}, "")))
      {
        result = seekUrl(decoded, startTime, endTime);
      }
      else if (!decoded.startsWith(StringDecoder.decode(new byte[] {}, ""))
        && !decoded.startsWith(StringDecoder.decode(new byte[] {}, "")))
      {
        if (decoded.startsWith(StringDecoder.decode(new byte[] {}, "")))
        {
          // timedUrl runs only above API 17 (JELLY_BEAN_MR1); older devices get an empty string.
          result = Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 ? timedUrl(decoded, startTime, endTime) : "";
        }
        else if (decoded.startsWith(StringDecoder.decode(new byte[] {}, ""))
          && decoded.contains(StringDecoder.decode(new byte[] {}, "")))
        {
          result = rangeUrl(decoded, startTime, endTime);
        }
        else if (decoded.contains(StringDecoder.decode(new byte[] {}, ""))
          && decoded.contains(StringDecoder.decode(new byte[] {}, "")))
        {
          // This branch and the next both use dateRangeUrl; this one needs two markers and the
          // next needs only one.
          result = dateRangeUrl(decoded, startTime, endTime);
        }
        else if (decoded.contains(StringDecoder.decode(new byte[] {}, "")))
        {
          result = dateRangeUrl(decoded, startTime, endTime);
        }
        else if (decoded.contains(StringDecoder.decode(new byte[] {}, "")))
        {
          // The file name is computed first; two further markers choose portUrlAlt or portUrl with
          // it, and otherwise UrlResolver.play handles the decoded text directly.
          String fileName = EpgFetcher.get().gFileName(decoded, false);
          result = decoded.contains(StringDecoder.decode(new byte[] {}, "")) ? portUrlAlt(fileName, startTime, endTime)
            : decoded.contains(StringDecoder.decode(new byte[] {}, "")) ? portUrl(fileName, startTime, endTime) : UrlResolver.get().play(decoded);
        }
      }
      else
      {
        result = playbackUrl(decoded, startTime, endTime);
      }
    }
    // Text that passes the outer test but matches none of the nested tests leaves the empty string
    // here.
    return result;
  }
}
