/*
 * Renders custom "image-text" chat messages whose payload is a JSON-encoded ImgTextType carried as
 * the bytes of a custom element. showMessage and getLastSummary both decode those bytes as UTF-8,
 * rewrite bare JSON booleans into quoted Bool constant names, parse the result, and switch on the
 * numeric type. Each of the product, recipe, article and promotion types builds an icon-and-title
 * row in the bubble with a click handler that opens the matching detail screen, and doctor advice
 * shows plain text. The summary is a fixed bracketed label chosen by the same type switch.
 */
package com.valrivio.app.logic.timchat.entity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.benz.common.log.KLog;
import com.valrivio.app.R;
import com.valrivio.app.app.AppContext;
import com.valrivio.app.entity.enums.Bool;
import com.valrivio.app.entity.message.vo.ArticleVo;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.entity.message.vo.PromotionVo;
import com.valrivio.app.logic.timchat.adapter.ChatAdapter;
import com.valrivio.app.net.JsonUtils;
import com.valrivio.app.ui.activity.MedicineDetailsActivity;
import com.valrivio.app.ui.activity.NewsDetailsActivity;
import com.valrivio.app.ui.activity.RecipeListActivity;
import com.valrivio.app.ui.activity.WebBrowerActivity;
import com.valrivio.app.ui.views.image.ImageProxy;
import com.valrivio.app.utils.Utils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import java.io.UnsupportedEncodingException;

public class ImgTextMessage extends Message {

    // Lookahead after a literal that stands outside any string: an even number of unescaped quotes follows it.
    private static final String BARE = "(?=(?:[^\"\\\\]|\\\\.)*+(?:\"(?:[^\"\\\\]|\\\\.)*+\"(?:[^\"\\\\]|\\\\.)*+)*+$)";

    public ImgTextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * The outgoing payload is the JSON of the given ImgTextType encoded with the default charset
     * of String.getBytes, and it is decoded as UTF-8 on the reading side.
     */
    public ImgTextMessage(ImgTextType type) {
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(JsonUtils.toJson(type).getBytes());
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context, long lastMessageTime) {
        clearView(viewHolder);
        // Element 0 is assumed to be a TIMCustomElem; the cast is not checked.
        TIMCustomElem e = (TIMCustomElem) message.getElement(0);
        try {
            // The UnsupportedEncodingException caught below is the only exception handled in this
            // method, so a parse failure from JsonUtils is not caught here.
            String customMsg = new String(e.getData(), "UTF-8");
            KLog.e("customMsg = " + customMsg);
            // Every false and true outside a string value is turned into a quoted Bool constant
            // name, so boolean fields parse into the Bool enum. getLastSummary applies the same
            // rewrite and must stay in step with this one.
            customMsg = customMsg.replaceAll("false" + BARE, "\"" + Bool.FALSE.name() + "\"");
            customMsg = customMsg.replaceAll("true" + BARE, "\"" + Bool.TRUE.name() + "\"");
            // A null result or a type outside the five constants draws nothing and leaves only the
            // status update below.
            ImgTextType imgTextType = JsonUtils.fromJson(customMsg, ImgTextType.class);

            if (imgTextType != null) {
                switch (imgTextType.getType()) {
                    case ImgTextType.PRODUCT:
                        setProductUI(viewHolder, context, imgTextType.getProductVo());
                        break;
                    case ImgTextType.RECIPE:
                        setRecipeUI(viewHolder, context, imgTextType.getRecipeVo());
                        break;
                    case ImgTextType.ARTICLE:
                        setArticleUI(viewHolder, context, imgTextType.getArticleVo());
                        break;
                    case ImgTextType.PROMOTION:
                        setPromotionUI(viewHolder, context, imgTextType.getPromotionVo());
                        break;
                    // The doctor advice path clears the view and calls showStatus itself, so in
                    // that case showStatus runs twice for this message.
                    case ImgTextType.DOCTORADVICE:
                        showDoctorAdviceUI(viewHolder, imgTextType.getDoctorAdvice());
                        break;
                }
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // Runs for every outcome of the parse, including an unknown type or a caught encoding
        // exception.
        showStatus(viewHolder); //显示消息状态
    }

    /**
     * Draws the product's picture next to a column holding its name and price; a null ProductVo
     * leaves the bubble empty and attaches no click handler.
     */
    private void setProductUI(final ChatAdapter.ViewHolder viewHolder, final Context context, final ProductVo productVo) {
        if (productVo != null) {
            LinearLayout linearLayout = new LinearLayout(AppContext.getAppContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);

            LinearLayout linearLayout_item = new LinearLayout(AppContext.getAppContext());
            linearLayout_item.setOrientation(LinearLayout.VERTICAL);
            linearLayout_item.setGravity(Gravity.CENTER);

            TextView textTitle = new TextView(AppContext.getAppContext());
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textTitle.setTextColor(AppContext.getAppContext().getResources().getColor(R.color.color_424242));
            textTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            textTitle.setText(productVo.getProductName() == null ? "" : productVo.getProductName());

            TextView textPrice = new TextView(AppContext.getAppContext());
            textPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textPrice.setTextColor(AppContext.getAppContext().getResources().getColor(R.color.color_a4a4a4));
            textPrice.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            // The price is passed through Utils.fenToYuan and prefixed with the yen sign U+00A5.
            textPrice.setText("\u00A5" + Utils.fenToYuan(productVo.getProductSalesPrice()));

            // The same params object is changed again in the isSelf branch, which overrides this
            // 2-pixel left margin with 5 pixels on every side.
            LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_item.setMargins(2, 0, 0, 0);
            linearLayout_item.setLayoutParams(lp_item);
            linearLayout_item.addView(textTitle);
            linearLayout_item.addView(textPrice);

            ImageView imgView = new ImageView(AppContext.getAppContext());
            ImageProxy.getInstance().loadListSmall(context, imgView, productVo.getProductImgUrl(), R.drawable.store_list_product_default);
            // Both sides are converted from 48 dp to pixels for the current screen density, giving
            // a square picture.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(width, height);

            // For the sender's own messages the text comes first and the picture last; for
            // received messages the order is reversed, and the 5-pixel margin goes on the picture
            // instead of the text column.
            if (message.isSelf()) {
                lp_item.setMargins(5, 5, 5, 5);
                linearLayout_item.setLayoutParams(lp_item);
                linearLayout.addView(linearLayout_item);
                imgView.setLayoutParams(lp_img);
                linearLayout.addView(imgView);
            } else {
                lp_img.setMargins(5, 5, 5, 5);
                imgView.setLayoutParams(lp_img);
                linearLayout.addView(imgView);
                linearLayout.addView(linearLayout_item);
            }
            getBubbleViewSelfRecommend(viewHolder).addView(linearLayout);

            // The listener is attached to the same container that received the row, so any tap on
            // the recommendation opens the detail screen.
            getBubbleViewSelfRecommend(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, MedicineDetailsActivity.class);
                    // Passing the ProductVo object as an extra requires it to be Serializable or
                    // Parcelable; the DoctorRecommend flag is sent along as true.
                    i.putExtra("ProductVo", productVo);
                    i.putExtra("DoctorRecommend", true);
                    context.startActivity(i);
                }
            });
        }
    }

    /**
     * Draws a fixed prescription icon beside the recipe name; a null TimRecipeVo draws nothing and
     * attaches no click handler.
     */
    private void setRecipeUI(final ChatAdapter.ViewHolder viewHolder, final Context context, final TimRecipeVo recipeVo) {
        if (recipeVo != null) {
            LinearLayout linearLayout = new LinearLayout(AppContext.getAppContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);

            TextView textTitle = new TextView(AppContext.getAppContext());
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textTitle.setTextColor(AppContext.getAppContext().getResources().getColor(R.color.color_424242));
            textTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            textTitle.setText(recipeVo.getRecipeName() == null ? "" : recipeVo.getRecipeName());

            ImageView imgView = new ImageView(AppContext.getAppContext());
            imgView.setImageResource(R.drawable.prescription);
            // The icon is 18 dp wide and 20 dp tall, converted to pixels for the current density.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);

            // Both branches use the same margins and differ only in whether the title or the icon
            // comes first in the row.
            if (message.isSelf()) {
                lp.setMargins(8, 5, 8, 5);
                linearLayout.addView(textTitle);
                imgView.setLayoutParams(lp);
                linearLayout.addView(imgView);
            } else {
                lp.setMargins(8, 5, 8, 5);
                imgView.setLayoutParams(lp);
                linearLayout.addView(imgView);
                linearLayout.addView(textTitle);
            }
            getBubbleViewSelfRecommend(viewHolder).addView(linearLayout);

            getBubbleViewSelfRecommend(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list screen receives the recipe buy number and the display name as
                    // separate extras.
                    Intent i = new Intent(context, RecipeListActivity.class);
                    i.putExtra("RecipeNo", recipeVo.getRecipeBuyNo());
                    i.putExtra("RecipeName", recipeVo.getRecipeName());
                    context.startActivity(i);
                }
            });
        }
    }

    /**
     * Draws the article cover, center-cropped to 48 dp square, beside its title; a null ArticleVo
     * draws nothing.
     */
    private void setArticleUI(final ChatAdapter.ViewHolder viewHolder, final Context context, final ArticleVo articleVo) {
        if (articleVo != null) {
            LinearLayout linearLayout = new LinearLayout(AppContext.getAppContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);

            TextView textTitle = new TextView(AppContext.getAppContext());
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textTitle.setTextColor(AppContext.getAppContext().getResources().getColor(R.color.color_424242));
            textTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            textTitle.setText(articleVo.getTitle() == null ? "" : articleVo.getTitle());

            ImageView imgView = new ImageView(AppContext.getAppContext());
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The default product drawable is used as the placeholder for the cover image.
            ImageProxy.getInstance().loadOnceOriginal(context, imgView, articleVo.getCoverImgUrl(), R.drawable.store_list_product_default);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);

            if (message.isSelf()) {
                lp.setMargins(8, 5, 8, 5);
                linearLayout.addView(textTitle);
                imgView.setLayoutParams(lp);
                linearLayout.addView(imgView);
            } else {
                lp.setMargins(8, 5, 8, 5);
                imgView.setLayoutParams(lp);
                linearLayout.addView(imgView);
                linearLayout.addView(textTitle);
            }
            getBubbleViewSelfRecommend(viewHolder).addView(linearLayout);

            getBubbleViewSelfRecommend(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, NewsDetailsActivity.class);
                    i.putExtra("ArticleVo", articleVo);
                    context.startActivity(i);
                }
            });
        }
    }

    /**
     * Draws the promotion picture beside the activity name and opens its static page in the web
     * browser screen when tapped; a null PromotionVo draws nothing.
     */
    private void setPromotionUI(final ChatAdapter.ViewHolder viewHolder, final Context context, final PromotionVo promotionVo) {
        if (promotionVo != null) {
            LinearLayout linearLayout = new LinearLayout(AppContext.getAppContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);

            TextView textTitle = new TextView(AppContext.getAppContext());
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textTitle.setTextColor(AppContext.getAppContext().getResources().getColor(R.color.color_424242));
            textTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            textTitle.setText(promotionVo.getActivityName() == null ? "" : promotionVo.getActivityName());

            ImageView imgView = new ImageView(AppContext.getAppContext());
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageProxy.getInstance().loadOnceOriginal(context, imgView, promotionVo.getActivityPicUrl(), R.drawable.store_list_product_default);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);

            if (message.isSelf()) {
                lp.setMargins(8, 5, 8, 5);
                linearLayout.addView(textTitle);
                imgView.setLayoutParams(lp);
                linearLayout.addView(imgView);
            } else {
                lp.setMargins(8, 5, 8, 5);
                imgView.setLayoutParams(lp);
                linearLayout.addView(imgView);
                linearLayout.addView(textTitle);
            }
            getBubbleViewSelfRecommend(viewHolder).addView(linearLayout);

            getBubbleViewSelfRecommend(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Title and picture URL go along with the page URL, and isShowShare is set to
                    // true for this screen.
                    Intent i = new Intent(context, WebBrowerActivity.class);
                    i.putExtra("WebUrl", promotionVo.getStaticUrl());
                    i.putExtra("WebTitle", promotionVo.getActivityName());
                    i.putExtra("WebImage", promotionVo.getActivityPicUrl());
                    i.putExtra("isShowShare", true);
                    context.startActivity(i);
                }
            });
        }
    }

    /**
     * Public and self-contained: it clears the bubble and updates the status itself, so it can
     * also be called outside showMessage. A null advice string is passed straight to setText.
     */
    public void showDoctorAdviceUI(final ChatAdapter.ViewHolder viewHolder,String advice) {
        clearView(viewHolder);
        TextView textView = new TextView(AppContext.getAppContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(AppContext.getAppContext().getResources().getColor(R.color.color_424242));
        textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

        textView.setText(advice);

        getBubbleView(viewHolder, false).addView(textView);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // Delegates to getLastSummary, which parses the whole payload again on every call.
        return getLastSummary();
    }

    @Override
    public void save() {

    }

    /**
     * Returns an empty string when the payload parses to null, carries an unknown type, or
     * triggers the caught encoding exception.
     */
    private String getLastSummary() {
        TIMCustomElem e = (TIMCustomElem) message.getElement(0);
        String summary = "";
        try {
            String customMsg = new String(e.getData(), "UTF-8");
            KLog.e("customMsg = " + customMsg);
            // Same rewrite as in showMessage. For {"a":true,"s":"x true"} the first true is
            // followed by four quotes, an even count, so it becomes "TRUE", while the second is
            // followed by only one quote, so the string value stays untouched.
            customMsg = customMsg.replaceAll("false" + BARE, "\"" + Bool.FALSE.name() + "\"");
            customMsg = customMsg.replaceAll("true" + BARE, "\"" + Bool.TRUE.name() + "\"");
            // Only the type field is read here, so the payload objects need not be complete for
            // the label to be chosen.
            ImgTextType imgTextType = JsonUtils.fromJson(customMsg, ImgTextType.class);

            if (imgTextType != null) {
                switch (imgTextType.getType()) {
                    case ImgTextType.PRODUCT:
                        summary = "[推荐商品]";
                        break;
                    case ImgTextType.RECIPE:
                        summary = "[推荐清单]";
                        break;
                    case ImgTextType.ARTICLE:
                        summary = "[推荐文章]";
                        break;
                    case ImgTextType.PROMOTION:
                        summary = "[推荐活动]";
                        break;
                    case ImgTextType.DOCTORADVICE:
                        summary = "[医嘱提醒]";
                        break;
                }
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // The labels are fixed text and do not depend on the payload contents.
        return summary;
    }
}
