// Stand-in for the app-customised Aliyun demo's LongVideoDatabaseManager: the watch history in
// SQLite (android.database.sqlite), one row per video id; parameterised statements only.
package com.aliyun.vodplayerview.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.aliyun.vodplayerview.utils.download.LongVideoBean;

import java.util.ArrayList;
import java.util.List;

public class LongVideoDatabaseManager {
    private static final String TABLE = "watch_history";
    private static final LongVideoDatabaseManager instance = new LongVideoDatabaseManager();
    private SQLiteOpenHelper helper;

    public static LongVideoDatabaseManager getInstance() {
        return instance;
    }

    public synchronized void createDataBase(Context context) {
        if (helper != null) return;
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "long_video.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (video_id TEXT PRIMARY KEY, tv_id TEXT, tv_name TEXT,"
                        + " tv_cover_url TEXT, title TEXT, user_id TEXT, watch_duration TEXT, watch_percent INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void updateWatchHistory(LongVideoBean bean) {
        ContentValues v = new ContentValues();
        v.put("video_id", bean.getVideoId());
        v.put("tv_id", bean.getTvId());
        v.put("tv_name", bean.getTvName());
        v.put("tv_cover_url", bean.getTvCoverUrl());
        v.put("title", bean.getTitle());
        v.put("user_id", bean.getUserId());
        v.put("watch_duration", bean.getWatchDuration());
        v.put("watch_percent", bean.getWatchPercent());
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteWatchHistory(String vid) {
        helper.getWritableDatabase().delete(TABLE, "video_id = ?", new String[]{vid});
    }

    public List<LongVideoBean> selectAllWatchHistory() {
        List<LongVideoBean> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                LongVideoBean bean = new LongVideoBean();
                bean.setVideoId(c.getString(c.getColumnIndexOrThrow("video_id")));
                bean.setTvId(c.getString(c.getColumnIndexOrThrow("tv_id")));
                bean.setTvName(c.getString(c.getColumnIndexOrThrow("tv_name")));
                bean.setTvCoverUrl(c.getString(c.getColumnIndexOrThrow("tv_cover_url")));
                bean.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                bean.setUserId(c.getString(c.getColumnIndexOrThrow("user_id")));
                bean.setWatchDuration(c.getString(c.getColumnIndexOrThrow("watch_duration")));
                bean.setWatchPercent(c.getInt(c.getColumnIndexOrThrow("watch_percent")));
                list.add(bean);
            }
        }
        return list;
    }
}
