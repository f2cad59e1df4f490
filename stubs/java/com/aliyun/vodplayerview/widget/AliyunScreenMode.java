// Stand-in for the Aliyun player demo's AliyunScreenMode: the player view's small or full screen.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode { Small, Full }
