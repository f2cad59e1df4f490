// Stand-in for the Aliyun player demo's tips-view ErrorInfo: the error state the app keeps.
package com.aliyun.vodplayerview.view.tipsview;

public enum ErrorInfo { Normal, UnConnectInternet }
