/*
 * Routes a tap on a push notification according to whether MainActivity currently has an instance.
 * When it has none, the whole message is saved as JSON in the disk cache and a TransferRefresh
 * flag is raised: the discovery flag for type "find", the message center flag otherwise. When it
 * has one, the target screen opens at once: a news detail built by toArticleVo for "find", and the
 * message center otherwise. The message then goes on to the base handler in every branch.
 */
package com.valrivio.app.logic.umeng;

import android.content.Context;
import android.content.Intent;

import com.benz.common.diskcache.ACache;
import com.benz.common.utils.LogUtils;
import com.benz.common.utils.StringUtils;
import com.valrivio.app.app.AppContext;
import com.valrivio.app.app.TransferRefresh;
import com.valrivio.app.entity.message.vo.ArticleVo;
import com.valrivio.app.net.JsonUtils;
import com.valrivio.app.net.NetConfig;
import com.valrivio.app.ui.activity.MainActivity;
import com.valrivio.app.ui.activity.MessageCenterActivity;
import com.valrivio.app.ui.activity.NewsDetailsActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandlerCustom extends UmengNotificationClickHandler {

    @Override
    public void handleMessage(Context context, UMessage uMessage) {
        LogUtils.e("MainActivity.getInstance() == null --> " + (MainActivity.getInstance() == null));
        LogUtils.e("handleMessage uMessage = " + JsonUtils.toJson(uMessage));
        // With no MainActivity instance no screen is started here; the message is only cached and
        // a flag is set.
        if (MainActivity.getInstance() == null) {
            if (uMessage != null && uMessage.extra != null && !uMessage.extra.isEmpty()) {
                // Every message is written under this one key, so a later message replaces the one
                // cached before it.
                ACache.get(AppContext.getAppContext()).put("NotificationUMessage", JsonUtils.toJson(uMessage));
                // noNull keeps a null "type" out of the switch, where a null String would throw; a
                // missing type and any value other than "find" both take the default branch.
                switch (StringUtils.noNull(uMessage.extra.get("type"))) {
                    case "find":
                        TransferRefresh.getInstance().setMainToDiscoveryRefresh(true);
                        break;
                    default:
                        TransferRefresh.getInstance().setMainToMessageCenterRefresh(true);
                        break;
                }
            } else {
                // A message with no extras still flags the message center.
                TransferRefresh.getInstance().setMainToMessageCenterRefresh(true);
            }
        } else {
            if (uMessage != null && uMessage.extra != null && !uMessage.extra.isEmpty()) {
                switch (StringUtils.noNull(uMessage.extra.get("type"))) {
                    case "find":
                        // Any exception from building the article or starting the screen is
                        // printed and swallowed, so no screen opens but super.handleMessage is
                        // still reached.
                        try {
                            ArticleVo articleVo = toArticleVo(uMessage);

                            Intent mainIntent = new Intent(context, NewsDetailsActivity.class);
                            // Starting an activity from a Context that is not an Activity needs
                            // FLAG_ACTIVITY_NEW_TASK.
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mainIntent.putExtra("ArticleVo", articleVo);
                            context.startActivity(mainIntent);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        break;
                    default:
                        goMessageCenterActivity(context);
                        break;
                }
            } else {
                goMessageCenterActivity(context);
            }
        }
        // Runs after routing in all branches, including a null message.
        super.handleMessage(context, uMessage);
    }

    /** The article a "find" message points at; MainActivity opens it too for a message stored while the app was not running. */
    public static ArticleVo toArticleVo(UMessage uMessage) {
        // The title comes from the message itself and every other field from its extras.
        ArticleVo articleVo = new ArticleVo();
        articleVo.setTitle(uMessage.title);
        articleVo.setSnippet(uMessage.extra.get("snippet"));
        // coverImgUrl and clickUrl are prefixed with REMOTE_IMAGE_URL, while shareUrl is used as
        // sent.
        articleVo.setCoverImgUrl(NetConfig.REMOTE_IMAGE_URL + uMessage.extra.get("coverImgUrl"));
        articleVo.setClickUrl(NetConfig.REMOTE_IMAGE_URL + uMessage.extra.get("clickUrl"));
        articleVo.setShareUrl(uMessage.extra.get("shareUrl"));
        return articleVo;
    }

    /**
     * Opens the message center with no extras, using the same new-task flag as the news detail.
     */
    private void goMessageCenterActivity(Context context) {
        Intent mainIntent = new Intent(context, MessageCenterActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }
}
