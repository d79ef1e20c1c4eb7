/*
 * Holds an area and channel pair tied to a UrlResolver, and renders them as text by joining both
 * fields between decoded constant strings.
 */
package com.valvitor;

import com.StringDecoder;

class AreaChannel
{
  final UrlResolver owner;
  public String area;
  public String channel;
  
  public AreaChannel(UrlResolver inOwner, String inArea, String inChannel)
  {
    this.owner = inOwner;
    this.area = inArea;
    this.channel = inChannel;
  }
  
  public String toString()
  {
    return StringDecoder.decode(new byte[] {}, "") + 
      this.area + StringDecoder.decode(new byte[] {}, "") + this.channel;
  }
}
