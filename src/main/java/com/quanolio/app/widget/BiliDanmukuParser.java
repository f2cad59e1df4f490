/*
 * Pull-parses the data source's XML stream into a Danmakus collection. Each item is built by the
 * context's danmaku factory, and its text is sized by the displayer's density. Any parse error is
 * printed and ends the loop, so the items read before it are kept. The stream is closed in every
 * case.
 */
package com.quanolio.app.widget;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.util.IOUtils;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Reads bullet comments in the Bilibili XML layout: each {@code <d p="time,type,size,color,...">text</d>}
 * (time in seconds) becomes one danmaku item.
 */
public class BiliDanmukuParser extends BaseDanmakuParser {

    @Override
    protected IDanmakus parse() {
        Danmakus result = new Danmakus();
        // With no source, or data that is not an InputStream, the result is an empty collection
        // rather than an error.
        if (mDataSource == null || !(mDataSource.data() instanceof InputStream)) {
            return result;
        }
        InputStream in = (InputStream) mDataSource.data();
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(in, "UTF-8");
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG || !"d".equals(xml.getName())) {
                    continue;
                }
                // The fields are read by index: p[0] time, p[1] type, p[2] size and p[3] decimal
                // color. A missing p attribute or too few fields throws, which ends parsing.
                String[] p = xml.getAttributeValue(null, "p").split(",");
                BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(Integer.parseInt(p[1]));
                // Converts seconds to milliseconds: "12.5" becomes 12500.
                item.time = (long) (Float.parseFloat(p[0]) * 1000);
                // For example, size 25 at density 2.0 gives 25 × 1.4 = 35.
                item.textSize = Float.parseFloat(p[2]) * (getDisplayer().getDensity() - 0.6f);
                // Forces full alpha onto the RGB value: 16777215 (0xFFFFFF) becomes 0xFFFFFFFF,
                // which is -1 as an int.
                item.textColor = (int) ((0xFF000000L | Long.parseLong(p[3])) & 0xFFFFFFFFL);
                item.text = xml.nextText();
                result.addItem(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(in);
        }
        return result;
    }
}
