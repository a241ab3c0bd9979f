package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.CommentVo;
import com.valrivio.app.entity.message.vo.EquityProductVo;
import com.valrivio.app.entity.message.vo.ProductPictureVo;
import com.valrivio.app.entity.message.vo.ProductVo;
import com.valrivio.app.entity.message.vo.StoreVo;

import java.util.List;

/**
 * 商品详情响应报文
 */
public class ProductDetailResponse extends ResponseMessage {

	/**
	 * commentTotalSize, commentCurrentPage and CommentPageSize describe the page of commentList
	 * being returned. They are primitives, so they read 0 when never set, and 0 cannot signal
	 * "unknown".
	 */
	private static final long serialVersionUID = 1L;

	// 商品
	private ProductVo productVo;

	// 商品轮播图
	private List<ProductPictureVo> rotateList;

	// 商品评论列表
	private List<CommentVo> commentList;

	// 商品 等值品
	private List<EquityProductVo> equityList;
	// 评论总条数
	private int commentTotalSize;

	// 当前评论页
	private int commentCurrentPage;
	// 评论每页大小
	private int CommentPageSize;
	
	//店铺信息
	private StoreVo storeVo;
	
	// 收藏标志
	private boolean favoriteFlag;
	/**
	 * 商品展示页URL
	 */
	private String productShowPageUrl;
	/**
	 * 买家直接转发分享数据
	 */
	private String buyerShareProductUrl;
	/**
	 * @return the productVo
	 */
	public ProductVo getProductVo() {
		return productVo;
	}

	/**
	 * @param productVo
	 *            the productVo to set
	 */
	public void setProductVo(ProductVo productVo) {
		this.productVo = productVo;
	}

	/**
	 * @return the rotateList
	 */
	public List<ProductPictureVo> getRotateList() {
		// The list is returned as stored, not copied. Like the other lists here, it is null until
		// its setter is called.
		return rotateList;
	}

	/**
	 * @param rotateList
	 *            the rotateList to set
	 */
	public void setRotateList(List<ProductPictureVo> rotateList) {
		this.rotateList = rotateList;
	}

	/**
	 * @return the commentList
	 */
	public List<CommentVo> getCommentList() {
		return commentList;
	}

	/**
	 * @param commentList
	 *            the commentList to set
	 */
	public void setCommentList(List<CommentVo> commentList) {
		this.commentList = commentList;
	}

	/**
	 * @return the equityList
	 */
	public List<EquityProductVo> getEquityList() {
		return equityList;
	}

	/**
	 * @param equityList
	 *            the equityList to set
	 */
	public void setEquityList(List<EquityProductVo> equityList) {
		this.equityList = equityList;
	}

	/**
	 * @return the commentTotalSize
	 */
	public int getCommentTotalSize() {
		return commentTotalSize;
	}

	/**
	 * @param commentTotalSize
	 *            the commentTotalSize to set
	 */
	public void setCommentTotalSize(int commentTotalSize) {
		this.commentTotalSize = commentTotalSize;
	}

	/**
	 * @return the commentCurrentPage
	 */
	public int getCommentCurrentPage() {
		return commentCurrentPage;
	}

	/**
	 * @param commentCurrentPage
	 *            the commentCurrentPage to set
	 */
	public void setCommentCurrentPage(int commentCurrentPage) {
		this.commentCurrentPage = commentCurrentPage;
	}

	/**
	 * @return the commentPageSize
	 */
	public int getCommentPageSize() {
		// The field is spelled CommentPageSize, but these accessors name the bean property
		// commentPageSize. Serializers that read fields rather than accessors will use the
		// capitalised name.
		return CommentPageSize;
	}

	/**
	 * @param commentPageSize
	 *            the commentPageSize to set
	 */
	public void setCommentPageSize(int commentPageSize) {
		CommentPageSize = commentPageSize;
	}

	public void setStoreVo(StoreVo storeVo) {
		this.storeVo = storeVo;
	}

	public StoreVo getStoreVo() {
		return storeVo;
	}

	/**
	 * 设置收藏标志
	 * @param favoriteFlag
	 */
	public void setFavoriteFlag(boolean favoriteFlag) {
		this.favoriteFlag = favoriteFlag;
	}

	/**
	 * This is a primitive, so it is false both when the item is not favourited and when the flag
	 * was never set.
	 */
	public boolean isFavoriteFlag() {
		return favoriteFlag;
	}
	public String getProductShowPageUrl() {
		return productShowPageUrl;
	}

	public void setProductShowPageUrl(String productShowPageUrl) {
		this.productShowPageUrl = productShowPageUrl;
	}

	public String getBuyerShareProductUrl() {
		return buyerShareProductUrl;
	}

	public void setBuyerShareProductUrl(String buyerShareProductUrl) {
		this.buyerShareProductUrl = buyerShareProductUrl;
	}

}
