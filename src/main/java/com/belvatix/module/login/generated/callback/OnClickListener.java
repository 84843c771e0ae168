/*
 * Turns a view click into a Listener call that carries this instance's sourceId, letting one
 * listener handle several click sources.
 */
package com.belvatix.module.login.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId ;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Nothing is returned, as the platform's click callback is void.
        mListener._internalCallbackOnClick(mSourceId , arg0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
