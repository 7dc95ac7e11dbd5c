/*
 * Body of ApiInterface.queryAllPets, paged by the last pet id rather than by a page number.
 */
package com.allarel.couplepets.apiv2.request;

/**
 * A page of the pets of user ouid (0: all pets) after pet pid (0: the first page); isScript 1
 * asks for pets that can play in shows.
 */
public class PetPageRequest {
    public long ouid;
    public long pid;
    public int isScript;
}
