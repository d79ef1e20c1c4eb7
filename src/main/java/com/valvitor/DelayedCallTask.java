/*
 * Runnable that, when run, wraps itself in a new LoadCallbackAdapter and passes it with the stored
 * token to the owner's sendCallback; any exception is printed rather than thrown.
 */
package com.valvitor;

class DelayedCallTask implements Runnable {
    final UrlResolver owner;
    final String token;

    DelayedCallTask(UrlResolver owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void run() {
        LoadCallbackAdapter adapter;
        try {
            adapter = new LoadCallbackAdapter(this);
            owner.sendCallback(adapter, token);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

}
