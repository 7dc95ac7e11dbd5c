/*
 * Body of ApiInterface.removeScript, which can remove several scripts in one call.
 */
package com.allarel.couplepets.apiv2.request;

/**
 * Removes from pet pid the scripts whose ids sids joins with "|".
 */
public class RemoveScriptRequest {
    public long pid;
    public String sids;
}
