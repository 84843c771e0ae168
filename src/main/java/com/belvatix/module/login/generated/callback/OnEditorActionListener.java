package com.belvatix.module.login.generated.callback;

/**
 * Passes a TextView editor action to Listener along with a fixed sourceId, so one listener can tell
 * several sources apart.
 */
public final class OnEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final Listener mListener;
    final int mSourceId ;
    public OnEditorActionListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
        return mListener._internalCallbackOnEditorAction(mSourceId , arg0, arg1, arg2);
    }
    public interface Listener {
        boolean _internalCallbackOnEditorAction(int sourceId , android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2);
    }
}
