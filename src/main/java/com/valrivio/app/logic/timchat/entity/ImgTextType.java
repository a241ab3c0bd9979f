/*
 * Holds the payload of an image-text chat message: a numeric type plus one field per kind of
 * content. ImgTextMessage serializes it to JSON for outgoing messages and parses it back, then
 * reads only the content field that matches the type.
 */
package com.valrivio.app.logic.timchat.entity;

import com.valrivio.app.entity.message.vo.ArticleVo;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.entity.message.vo.PromotionVo;

public class ImgTextType {

    /**
     * Values of the type field; ImgTextMessage switches on them for both rendering and summary
     * labels.
     */
    public static final int PRODUCT = 0;
    public static final int RECIPE = 1;
    public static final int ARTICLE = 2;
    public static final int PROMOTION = 3;
    public static final int DOCTORADVICE = 4;

    /**
     * Defaults to 0, which is PRODUCT, when nothing sets it.
     */
    private int type;
    private ProductVo mProductVo;
    private TimRecipeVo mRecipeVo;
    private ArticleVo articleVo;
    private PromotionVo promotionVo;
    /**
     * Plain text shown when the type is DOCTORADVICE.
     */
    private String doctorAdvice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ProductVo getProductVo() {
        return mProductVo;
    }

    public void setProductVo(ProductVo mProductVo) {
        this.mProductVo = mProductVo;
    }

    public TimRecipeVo getRecipeVo() {
        return mRecipeVo;
    }

    public void setRecipeVo(TimRecipeVo mRecipeVo) {
        this.mRecipeVo = mRecipeVo;
    }

    public ArticleVo getArticleVo() {
        return articleVo;
    }

    public void setArticleVo(ArticleVo articleVo) {
        this.articleVo = articleVo;
    }

    public PromotionVo getPromotionVo() {
        return promotionVo;
    }

    public void setPromotionVo(PromotionVo promotionVo) {
        this.promotionVo = promotionVo;
    }

    public String getDoctorAdvice() {
        return doctorAdvice;
    }

    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
    }
}
