// Stand-in for DanmakuFlameMaster's DanmakuLoaderFactory: the Bilibili loader, which hands the
// stream it is given to the parser as an IDataSource<InputStream>.
package master.flame.danmaku.danmaku.loader.android;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

import java.io.InputStream;

public class DanmakuLoaderFactory {
    public static final String TAG_BILI = "bili";

    public static ILoader create(String tag) {
        // Tag ignored in this stub; DanmakuFlameMaster returns null for unknown tags.
        return new ILoader() {
            private IDataSource<InputStream> source;

            @Override
            public void load(InputStream in) throws IllegalDataException {
                if (in == null) throw new IllegalDataException(new NullPointerException("no stream"));
                source = () -> in;
            }

            @Override
            public IDataSource<?> getDataSource() {
                return source;
            }
        };
    }
}
