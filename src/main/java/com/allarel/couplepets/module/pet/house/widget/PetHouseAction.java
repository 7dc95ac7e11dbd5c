/*
 * One shared holder, reached through instance or getInstance, of a single flag: whether the
 * desktop pet house takes two pets. Callers set the field directly and read it through the getter.
 */
package com.allarel.couplepets.module.pet.house.widget;

/**
 * The pet house on the desktop.
 */
public class PetHouseAction {

    /**
     * Created when the class loads, so getInstance never gives null and every caller shares the
     * same flag.
     */
    public static final PetHouseAction instance = new PetHouseAction();

    /**
     * Whether the house holds two pets; false until a house says otherwise.
     */
    public boolean houseSupportDouble;

    public static PetHouseAction getInstance() {
        return instance;
    }

    public boolean getHouseSupportDouble() {
        return houseSupportDouble;
    }
}
