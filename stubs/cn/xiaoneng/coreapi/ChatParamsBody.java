/* Stand-in for the Xiaoneng customer-service SDK's chat parameters (the SDK is not served): the page and goods fields the app fills. */
package cn.xiaoneng.coreapi;

public class ChatParamsBody {

    public String startPageTitle;
    public String startPageUrl;
    public final ItemParams itemparams = new ItemParams();

    public static class ItemParams {
        public int appgoodsinfo_type;
        public int clientgoodsinfo_type;
        public String goods_name;
        public String goods_price;
        public String goods_image;
        public String goods_url;
        public String goods_showurl;
    }
}
