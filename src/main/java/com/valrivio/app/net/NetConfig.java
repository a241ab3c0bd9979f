package com.valrivio.app.net;

/**
 * 网络配置
 */
public class NetConfig
{
    // 远程接口地址
    public static String REMOTE_URL = "https://service.example/api/client.htm";

    // 远程图片地址
    public static String REMOTE_IMAGE_URL = "https://static.example/";

    // 上传图片地址
    public static String UPLOAD_IMAGE_URL = "https://service.example/api/client/upload.htm";

    // 最新版本接口
    public static String GET_LATEST_VER_APP_URL = "http://service.example/api/client/getLastestVerApp.htm?clientType=Android&userType=Buyer";

    // 注冊協議用户协议
    public static String REGISTER_PROTOCOL_URL = "http://static.example/sladoc_buyer.html";
    
    //帮助中心url
    public static String HELP_CENTER_URL = "http://service.example/buyer_help.html";
}
