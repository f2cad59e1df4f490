// Stand-in for DanmakuFlameMaster's BaseDanmakuParser: holds the data source and the context, and
// hands the stand-in DanmakuView the items its parse() makes.
package master.flame.danmaku.danmaku.parser;

import android.content.res.Resources;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public abstract class BaseDanmakuParser {
    protected IDataSource<?> mDataSource;
    protected DanmakuContext mContext;
    /**
     * Always the system density in this stub; DanmakuFlameMaster uses the displayer given to
     * setDisplayer.
     */
    private final IDisplayer displayer = () -> Resources.getSystem().getDisplayMetrics().density;

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    public IDisplayer getDisplayer() {
        return displayer;
    }

    /** Called by the view with its context before it asks for the items. */
    public IDanmakus getDanmakus(DanmakuContext context) {
        mContext = context;
        return parse();
    }

    protected abstract IDanmakus parse();
}
