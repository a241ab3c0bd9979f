package com.valrivio.app.entity.message.client.article;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ArticleVo;

import java.util.List;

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
