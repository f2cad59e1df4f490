// Stand-in for DanmakuFlameMaster's IDisplayer: the style constant the app sets and the density
// the app sizes its text with.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_STROKEN = 2;

    float getDensity();
}
