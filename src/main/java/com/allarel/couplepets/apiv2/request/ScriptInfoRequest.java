/*
 * Body of ApiInterface.scriptInfo, paged by the last script id seen.
 */
package com.allarel.couplepets.apiv2.request;

/**
 * A page of pet pid's scripts after script sid (0: the first page).
 */
public class ScriptInfoRequest {
    public long pid;
    public long sid;
}
