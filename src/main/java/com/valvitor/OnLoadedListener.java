/*
 * Callback contract for handing one loaded string result to a listener.
 */
package com.valvitor;

public interface OnLoadedListener
{
	void onLoaded(String result);
}
