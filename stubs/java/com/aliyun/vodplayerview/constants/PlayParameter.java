// Stand-in for the Aliyun player demo's PlayParameter: how the player is fed ("vidsts": VidSts).
package com.aliyun.vodplayerview.constants;

public class PlayParameter {
    public static String PLAY_PARAM_TYPE = "vidsts";
}
