package com.valrivio.app.entity.message.client.cart;

import com.valrivio.app.entity.enums.ActionType;
import com.valrivio.app.entity.message.client.ResponseMessage;
import com.valrivio.app.entity.message.vo.ShoppingCartVo;

import java.util.List;

public class ShoppingCartResponse extends ResponseMessage {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as given by setCartList; this class applies no copy or null check.
	 */
	private List<ShoppingCartVo> cartList;

	/**
	 * Starts false, so a response that never calls setIsSelected reports not selected.
	 */
	private boolean isSelected = false;

	/**
	 * Unlike isSelected, this has no default and is null until setActionType is called.
	 */
	private ActionType actionType;

	/**
	 * @return the cartList
	 */
	public List<ShoppingCartVo> getCartList() {
		return cartList;
	}

	/**
	 * @param cartList
	 *            the cartList to set
	 */
	public void setCartList(List<ShoppingCartVo> cartList) {
		this.cartList = cartList;
	}

	/**
	 * @return the isSelected
	 */
	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * @param isSelected
	 *            the isSelected to set
	 */
	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * @return the actionType
	 */
	public ActionType getActionType() {
		return actionType;
	}

	/**
	 * @param actionType
	 *            the actionType to set
	 */
	public void setActionType(ActionType actionType) {
		this.actionType = actionType;
	}

}
