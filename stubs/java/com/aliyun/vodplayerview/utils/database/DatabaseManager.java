// Stand-in for the Aliyun player demo's DatabaseManager: the downloads table in SQLite
// (android.database.sqlite), one row per video id, quality and user; parameterised statements only.
package com.aliyun.vodplayerview.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    private static final String TABLE = "download_media";
    private static final String[] TEXT = {"vid", "quality", "title", "cover_url", "save_path", "status",
            "error_msg", "tv_id", "tv_name", "tv_cover_url"};
    private static final String[] NUMBER = {"user_id", "program_id", "rank", "category_id", "video_id",
            "size", "progress", "watch_percent"};
    private static final DatabaseManager instance = new DatabaseManager();
    private SQLiteOpenHelper helper;

    public static DatabaseManager getInstance() {
        return instance;
    }

    public synchronized void createDataBase(Context context) {
        if (helper != null) return;
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "aliyun_download.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (vid TEXT NOT NULL, quality TEXT NOT NULL, title TEXT,"
                        + " cover_url TEXT, save_path TEXT, status TEXT, error_msg TEXT, tv_id TEXT, tv_name TEXT,"
                        + " tv_cover_url TEXT, user_id INTEGER NOT NULL, program_id INTEGER, rank INTEGER,"
                        + " category_id INTEGER, video_id INTEGER, size INTEGER, progress INTEGER,"
                        + " watch_percent INTEGER, PRIMARY KEY (vid, quality, user_id))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Inserts the download, or updates the row of the same video id, quality and user (which keeps its place). */
    public void save(AliyunDownloadMediaInfo info) {
        ContentValues v = new ContentValues();
        String[] text = {info.getVid(), info.getQuality(), info.getTitle(), info.getCoverUrl(), info.getSavePath(),
                info.getStatus().name(), info.getErrorMsg(), info.getTvId(), info.getTvName(), info.getTvCoverUrl()};
        long[] number = {info.getUserId(), info.getProgremId(), info.getRank(), info.getCategory_id(),
                info.getVideo_id(), info.getSize(), info.getProgress(), info.getWatchPercent()};
        for (int i = 0; i < TEXT.length; i++) v.put(TEXT[i], text[i]);
        for (int i = 0; i < NUMBER.length; i++) v.put(NUMBER[i], number[i]);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.update(TABLE, v, "vid = ? AND quality = ? AND user_id = ?",
                new String[]{info.getVid(), info.getQuality(), String.valueOf(info.getUserId())}) == 0) db.insert(TABLE, null, v);
    }

    public void delete(AliyunDownloadMediaInfo info) {
        helper.getWritableDatabase().delete(TABLE, "vid = ? AND quality = ? AND user_id = ?",
                new String[]{info.getVid(), info.getQuality(), String.valueOf(info.getUserId())});
    }

    public List<AliyunDownloadMediaInfo> selectAll() {
        return select(null, null);
    }

    public List<AliyunDownloadMediaInfo> selectByTvId(String tvId) {
        return select("tv_id = ?", new String[]{tvId});
    }

    private List<AliyunDownloadMediaInfo> select(String where, String[] args) {
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, where, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
                info.setVid(text(c, "vid"));
                info.setQuality(text(c, "quality"));
                info.setTitle(text(c, "title"));
                info.setCoverUrl(text(c, "cover_url"));
                info.setSavePath(text(c, "save_path"));
                info.setStatus(AliyunDownloadMediaInfo.Status.valueOf(text(c, "status")));
                info.setErrorMsg(text(c, "error_msg"));
                info.setTvId(text(c, "tv_id"));
                info.setTvName(text(c, "tv_name"));
                info.setTvCoverUrl(text(c, "tv_cover_url"));
                info.setUserId((int) number(c, "user_id"));
                info.setProgremId((int) number(c, "program_id"));
                info.setRank((int) number(c, "rank"));
                info.setCategory_id((int) number(c, "category_id"));
                info.setVideo_id((int) number(c, "video_id"));
                info.setSize(number(c, "size"));
                info.setProgress((int) number(c, "progress"));
                info.setWatchPercent((int) number(c, "watch_percent"));
                list.add(info);
            }
        }
        return list;
    }

    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static long number(Cursor c, String column) {
        return c.getLong(c.getColumnIndexOrThrow(column));
    }
}
