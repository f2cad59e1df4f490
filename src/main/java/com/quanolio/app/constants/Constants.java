/*
 * Holds two shared string constants, a WeChat app id and the text "agree".
 */
package com.quanolio.app.constants;

public class Constants {

    public static final String APP_ID_WX = "YOUR_WX_APP_ID";

    public static final String AGREE = "agree";

}
