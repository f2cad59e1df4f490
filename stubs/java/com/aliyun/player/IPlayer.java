// Stand-in for the Aliyun player SDK's IPlayer: only the listener interfaces the app implements
// (plus OnInfoListener, through which the stand-in player reports positions to its view).
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

public interface IPlayer {
    interface OnPreparedListener { void onPrepared(); }
    interface OnRenderingStartListener { void onRenderingStart(); }
    interface OnCompletionListener { void onCompletion(); }
    interface OnSeekCompleteListener { void onSeekComplete(); }
    interface OnStateChangedListener { void onStateChanged(int newState); }
    interface OnErrorListener { void onError(ErrorInfo errorInfo); }
    interface OnInfoListener { void onInfo(InfoBean infoBean); }
}
