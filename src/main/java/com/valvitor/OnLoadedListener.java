package com.valvitor;

public abstract interface OnLoadedListener
{
	public abstract void onLoaded(String result);
}
