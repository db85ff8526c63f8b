package com.ellalor.company.utils;

/**
 * The other versions' name for WeiboTokenStore.
 */
public class AccessTokenKeeper extends WeiboTokenStore {
}
