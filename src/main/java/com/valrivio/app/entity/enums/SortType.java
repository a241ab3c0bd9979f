/*
 * Ascending and descending sort directions, each with a mutable memo label.
 */
package com.valrivio.app.entity.enums;

public enum SortType {
	ASC("升序"), DESC("降序");
	
	SortType(String memo) {
		setMemo(memo);
	}

	private String memo;

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

}
