// Stand-in for DanmakuFlameMaster's BaseCacheStuffer: the drawing-cache type and its Proxy, whose
// prepareDrawing the stand-in DanmakuView calls for each item it gets.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {
    public abstract static class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
