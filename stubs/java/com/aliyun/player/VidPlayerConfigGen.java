// Stand-in for the Aliyun player SDK's VidPlayerConfigGen: keeps the encryption type and the HLS
// URI token, which the stand-in player adds to the media URL as the MtsHlsUriToken parameter.
package com.aliyun.player;

public class VidPlayerConfigGen {
    public enum EncryptType { HLSEncryption }

    private EncryptType encryptType;
    private String mtsHlsUriToken;

    public void setEncryptType(EncryptType type) {
        encryptType = type;
    }

    public void setMtsHlsUriToken(String token) {
        mtsHlsUriToken = token;
    }

    public String getMtsHlsUriToken() {
        return mtsHlsUriToken;
    }
}
