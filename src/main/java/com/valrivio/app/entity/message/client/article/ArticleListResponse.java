/*
 * The response for the discovery article list: the articles sit beside the inherited code and
 * message, and succeed() tells whether the call worked.
 */
package com.valrivio.app.entity.message.client.article;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ArticleVo;

import java.util.List;

/**
 * 发现-文章内容列表 (FindArticleList) 响应
 */
public class ArticleListResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private List<ArticleVo> articles;

    public List<ArticleVo> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleVo> articles) {
        this.articles = articles;
    }
}
