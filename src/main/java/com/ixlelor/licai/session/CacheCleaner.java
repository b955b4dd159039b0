/*
 * Removes cached API responses from the ActiveAndroid ApiCache table by action and controller, so
 * the next matching request fetches fresh data.
 */
package com.ixlelor.licai.session;

import com.activeandroid.query.Select;
import com.ixlelor.licai.cache.ApiCache;

public class CacheCleaner {

	/**
	 * 清楚首页缓存
	 */
	public static void clearIndexCache() {
        deleteApiCache("productIndexV2", "product");
		 
	}
	
	/**
	 * 按action和controller删除接口缓存
	 */
	private static void deleteApiCache(String action,String controllerr) {
		// executeSingle returns one match or null, so each call deletes at most one row.
		ApiCache cache = new Select().from(ApiCache.class).where("jz_action=?", action)
				.where("jz_controller=?", controllerr).executeSingle();

		if(cache != null) {
			ApiCache.delete(ApiCache.class, cache.getId());
		}
	}
	
	/**
     * 清楚新手缓存
     */
    public static void clearNoviceCache() {
    	deleteApiCache("productNoviceV2", "product");
    }
}
