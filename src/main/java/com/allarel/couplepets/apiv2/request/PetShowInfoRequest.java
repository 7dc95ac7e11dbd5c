/*
 * Body of ApiInterface.getPetShowInfo; both ids are sent under their field names.
 */
package com.allarel.couplepets.apiv2.request;

public class PetShowInfoRequest {
    public long sid;
    public long suid;
}
