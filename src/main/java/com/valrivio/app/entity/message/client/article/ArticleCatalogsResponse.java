/*
 * Response message holding a list of article catalog value objects. The setter keeps the caller's
 * list reference, so the getter returns that same list, or null if it was never set.
 */
package com.valrivio.app.entity.message.client.article;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ArticleCatalogVo;

import java.util.List;

public class ArticleCatalogsResponse extends ResponseMessage{
    
    private static final long serialVersionUID = 5096933016457212716L;
    /**
    * 文章列表目录
    */
    private List<ArticleCatalogVo> catalogs;

    public List<ArticleCatalogVo> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(List<ArticleCatalogVo> catalogs) {
        this.catalogs = catalogs;
    }

}
