/*
 * Receives a loaded result and stores it in the playResult field of the owner reached through its
 * DelayedCallTask.
 */
package com.valvitor;

class LoadCallbackAdapter implements OnLoadedListener{
	
	final DelayedCallTask outer;
	LoadCallbackAdapter(DelayedCallTask outer){
		this.outer= outer;
	}
	
	public void onLoaded(String result){
		outer.owner.playResult= result;
	}
}
