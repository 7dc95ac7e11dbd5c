/*
 * Carries everything a PetView needs at construction. The Builder fills one shared instance, and
 * PetView reads it once in showView to choose the first behaviour.
 */
package com.allarel.couplepets.widget.pet.animation.bean;

import android.content.Context;

/**
 * How a PetView starts: its pet, and the cp, separation (sp) or script behaviour it plays first,
 * if any. A once-only view exists just for that behaviour; with isPre a script pet starts at
 * (x, y).
 */
public class PetViewConstructConfig {

    public Context context;
    public int petActionViewMode;
    public long pid;
    public String petName;
    public String petPath;
    /**
     * PetView tries this first; null or empty means none.
     */
    public String cpBehaviorKey;
    /**
     * Used only when cpBehaviorKey is empty.
     */
    public String separationKey;
    /**
     * 0 means no script.
     */
    public long sid;
    public String sName;
    public boolean isOnceAnimation;
    public String attachUuid;
    public boolean isPre;
    /**
     * Read only with isPre; PetView clamps the point onto the screen before the script starts.
     */
    public int x;
    public int y;

    public static class Builder {

        /**
         * build returns this same object, so setters called after build change the config already
         * handed out.
         */
        public final PetViewConstructConfig config = new PetViewConstructConfig();

        public Builder context(Context context) {
            config.context = context;
            return this;
        }

        public Builder petActionViewMode(int petActionViewMode) {
            config.petActionViewMode = petActionViewMode;
            return this;
        }

        public Builder pid(long pid) {
            config.pid = pid;
            return this;
        }

        public Builder petName(String petName) {
            config.petName = petName;
            return this;
        }

        public Builder petPath(String petPath) {
            config.petPath = petPath;
            return this;
        }

        public Builder cpBehaviorKey(String cpBehaviorKey) {
            config.cpBehaviorKey = cpBehaviorKey;
            return this;
        }

        public Builder separationKey(String separationKey) {
            config.separationKey = separationKey;
            return this;
        }

        public Builder sid(long sid) {
            config.sid = sid;
            return this;
        }

        public Builder sName(String sName) {
            config.sName = sName;
            return this;
        }

        public Builder isOnceAnimation(boolean isOnceAnimation) {
            config.isOnceAnimation = isOnceAnimation;
            return this;
        }

        public Builder attachUuid(String attachUuid) {
            config.attachUuid = attachUuid;
            return this;
        }

        public Builder isPre(boolean isPre) {
            config.isPre = isPre;
            return this;
        }

        public Builder x(int x) {
            config.x = x;
            return this;
        }

        public Builder y(int y) {
            config.y = y;
            return this;
        }

        public PetViewConstructConfig build() {
            return config;
        }
    }
}
