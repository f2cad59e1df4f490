// Stand-in for the Aliyun player demo's GlobalPlayerConfig: the folders (under FileUtils.getDir)
// for downloads and the encrypted signing file, and how the player is fed.
package com.aliyun.vodplayerview.utils.download;

public class GlobalPlayerConfig {
    public enum PLAYTYPE { DEFAULT, STS }

    public static String DOWNLOAD_DIR_PATH = "/download/";
    public static String ENCRYPT_DIR_PATH = "/encrypt/";
    public static PLAYTYPE mCurrentPlayType = PLAYTYPE.DEFAULT;
}
