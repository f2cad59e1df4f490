package com.quanolio.app.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a whole asset into a String by copying it through a 4096-byte buffer.
 */
public class AssetsTool {
    /**
     * The text of an asset file (UTF-8), or "" when it cannot be read.
     */
    public static String getString(Context context, String assetName) {
        // try-with-resources closes the asset stream on both the success path and the IOException
        // path.
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 only at end of stream. A short read of n bytes writes exactly those
            // n bytes.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing asset also lands here, so callers cannot tell it apart from an empty file.
            return "";
        }
    }
}
