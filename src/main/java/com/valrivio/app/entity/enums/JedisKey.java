/*
 * Names the cache keys used with a Jedis client, each with a descriptive memo. The first key
 * segment comes from the constant name, and the second segment is optional.
 */
package com.valrivio.app.entity.enums;

/**
 * 缓存键值枚举
 * </br>
 *    key样例:  first:second
 *
 * Description: used by jedis client
 */
public enum JedisKey {
	SuggestWord(null, "搜索推荐词：二级key是当前关键词，后台任务定期更新，使用时直接获取list"),
	MostPopularToday(null, "今日最受欢迎（当日销量前12）: 后台任务定期更新，使用时直接获取list"),
	StoreAccessUser(null, "店铺日访客数：二级key是店铺编号+日期，接口实时更新，后台任务每天同步并清理今日之前的数据到数据库，jedis数据为数值型的访客数"),
	StoreAccess(null, "店铺日访问量：二级key是店铺编号+日期，接口实时更新，后台任务每天同步并清理今日之前的数据到数据库，jedis数据为数值型的访问量"),
	ProductAccess(null, "商品日访问量：二级key是商品编号，处理流程同StoreAccess"),
	ValidCodeSMS(null, "短信验证码：二级key是手机号，10分钟有效期"),
	Mobiles(null, "发送短信过滤：jedis数据结构为Map(电话号码,过期日期)，如('110', 2015-10-30)"),
	StoreId(null, "StoreId生成器"),
	RxTips(null, "处方药提示语"),
	;
	
	private String second; // one more key node, 二级键值
	private String memo; // description
	
	public String getSecond() {
		return second;
	}

	/**
	 * Every constant starts with a null second segment; setting it mutates the shared constant for
	 * all callers.
	 */
	public void setSecond(String second) {
		this.second = second;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	private JedisKey(String second, String memo) {
		this.second = second; 
		this.memo = memo;		
	}

	/**
	 * Returns name(), so renaming a constant changes the cache key it addresses; for example,
	 * ValidCodeSMS yields the segment "ValidCodeSMS".
	 */
	public String getFirst() {
		return this.name();
	}
	
}
