// Stand-in for DanmakuFlameMaster's BaseDanmaku: one bullet comment with the fields the app sets.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public int type;
    public CharSequence text;
    public long time;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    public int padding;
    public int priority;
    public boolean isLive;
}
