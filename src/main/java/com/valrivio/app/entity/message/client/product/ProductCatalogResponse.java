package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.BasicCatalogVo;

import java.util.List;

/**
 * This carries root catalogs, a parentId and child catalogs. Nothing here enforces which of them
 * are filled, so any may be null, and parentId is null when unset.
 */
public class ProductCatalogResponse extends ResponseMessage {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 根目录加载.
	 */
	private List<BasicCatalogVo> rootList;
	/**
	 * 父目录id加载.
	 */
	private Integer parentId;
	/**
	 * 子级目录加载.
	 */
	private List<BasicCatalogVo> childList;
	/**
	 * @return the rootList
	 */
	public List<BasicCatalogVo> getRootList() {
		return rootList;
	}
	/**
	 * @param rootList the rootList to set
	 */
	public void setRootList(List<BasicCatalogVo> rootList) {
		this.rootList = rootList;
	}
	/**
	 * @return the childList
	 */
	public List<BasicCatalogVo> getChildList() {
		return childList;
	}
	/**
	 * @param childList the childList to set
	 */
	public void setChildList(List<BasicCatalogVo> childList) {
		this.childList = childList;
	}
	/**
	 * @return the parentId
	 */
	public Integer getParentId() {
		return parentId;
	}
	/**
	 * @param parentId the parentId to set
	 */
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

}
