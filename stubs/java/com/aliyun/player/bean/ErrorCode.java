// Stand-in for the Aliyun player SDK's ErrorCode: the codes the app compares, plus the one the
// stand-in reports for a source it cannot reach (805371923, which the app's own code names
// "the play source has a problem").
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_SERVER_POP_TOKEN_EXPIRED(1),
    ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME(2),
    DOWNLOAD_ERROR_GET_AES_KEY_FAIL(3),
    ERROR_SOURCE_UNAVAILABLE(805371923);

    private final int value;

    ErrorCode(int value) { this.value = value; }

    public int getValue() { return value; }
}
