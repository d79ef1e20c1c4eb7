/*
 * Supplies cookie specifications to the Apache HTTP client: each newInstance call ignores its
 * parameters and builds a fresh OuterCookieSpec that points back at this factory.
 */
package com.valvitor;

import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.params.HttpParams;

class CookieSpecFactoryImpl implements CookieSpecFactory
{
  final EpgFetcher owner;
  
  CookieSpecFactoryImpl(EpgFetcher inOwner)
  {
    this.owner = inOwner;
  }
  
  public CookieSpec newInstance(HttpParams params)
  {
    return new OuterCookieSpec(this);
  }
}
