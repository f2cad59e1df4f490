// Stand-in for the Aliyun player demo's Base64Coder: Base64 decoding with android.util.Base64 flags.
package com.aliyun.vodplayerview.playlist.vod.core;

import android.util.Base64;

public class Base64Coder {
    public static byte[] decode(String s, int flags) {
        return Base64.decode(s, flags);
    }

    public static byte[] decode(byte[] b, int flags) {
        return Base64.decode(b, flags);
    }
}
