package com.module.picking.binding.callback;

public final class ClickCallbackListener implements android.view.View.OnClickListener {
  final Callback mListener;

  final int mSourceId;

  public ClickCallbackListener(Callback listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(android.view.View callbackArg_0) {
    mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
  }

  public interface Callback {
    void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
  }
}
