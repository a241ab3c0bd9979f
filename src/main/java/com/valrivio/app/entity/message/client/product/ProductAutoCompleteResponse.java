/*
 * The response holding suggested search words as plain strings; the list is kept and returned by
 * reference.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.ResponseMessage;

import java.util.List;

/**
 * 产品关键字自动补充 (ProductAutoComplete) 响应
 */
public class ProductAutoCompleteResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;
    private List<String> wordList;

    public List<String> getWordList() {
        return wordList;
    }

    public void setWordList(List<String> wordList) {
        this.wordList = wordList;
    }
}
