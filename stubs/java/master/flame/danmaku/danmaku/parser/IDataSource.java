// Stand-in for DanmakuFlameMaster's IDataSource: the loaded danmaku data a parser reads.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T data();
}
