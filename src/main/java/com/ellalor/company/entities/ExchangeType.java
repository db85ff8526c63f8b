/*
 * Int constants for whose oil exchange is meant: the user's own is 1, and the other user's is 2.
 */
package com.ellalor.company.entities;

public interface ExchangeType {

    /**
     * 我的兑油
     */
    int MY_OIL_EXCHANGE = 1;

    /**
     * ta的兑油
     */
    int USERB_OIL_EXCHANGE = 2;

}
