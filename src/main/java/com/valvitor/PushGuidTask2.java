/*
 * Runnable that captures an app key, a RequestSigner and a token, and when run sends a push GUID
 * request through VideoReporter. The signer's guid and ckey are read at run time rather than at
 * construction.
 */
package com.valvitor;

import com.StringDecoder;
import com.cyratia.report.RequestSigner;
import com.cyratia.report.VideoReporter;

final class PushGuidTask2
  implements Runnable
{
  final String appKey;
  final RequestSigner session;
  final String token;
  
  PushGuidTask2(String appKey, RequestSigner session, String token)
  {
    this.appKey = appKey;
    this.session = session;
    this.token = token;
  }
  
  public void run()
  {
    VideoReporter.getPushGuid(appKey, session.getGuid(), StringDecoder.decode(new byte[] {}, ""), token, session.getCkey());
  }
}
