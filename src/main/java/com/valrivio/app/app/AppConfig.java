/*
 * Static settings for the Ntalker customer-service SDK; AppContext passes siteId and appKey into
 * its initialization.
 */
package com.valrivio.app.app;

public class AppConfig {

    /*小能客服SDK的参数*/
    //站点ID
    public static String siteId = "YOUR_NTALKER_SITE_ID";
    //SDK鉴权key
    public static String appKey = "YOUR_NTALKER_APP_KEY";
    //SDK模式
    public static int sdkMode = 1;
}
