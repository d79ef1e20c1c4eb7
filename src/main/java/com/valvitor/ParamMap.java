/*
 * A string-to-string HashMap tied to a UrlResolver that starts with one entry, which its
 * constructor builds from two decoded constants.
 */
package com.valvitor;

import com.StringDecoder;

import java.util.HashMap;

class ParamMap extends HashMap<String, String>
{
  final UrlResolver owner;
  
  ParamMap(UrlResolver inOwner)
  {
    this.owner = inOwner;
    put(StringDecoder.decode(new byte[] {}, ""), 
      StringDecoder.decode(new byte[] {}, ""));
  }
}
