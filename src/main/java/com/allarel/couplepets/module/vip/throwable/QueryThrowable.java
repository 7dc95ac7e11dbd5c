package com.allarel.couplepets.module.vip.throwable;

/**
 * The pay order has no final status yet, so it is queried again.
 */
public class QueryThrowable extends Throwable {
}
