/*
 * Editor step for speech: content is shown for the inherited duration. The nested builder sets the
 * fields in any order.
 */
package com.allarel.couplepets.widget.pet.petshow.bean;

/**
 * A step in which the pet says content in a speech bubble.
 */
public class TalkEditAction extends EditAction {

    public String content;
    /**
     * Whether the editor checks the talk against the pet's border; the engine does not read it.
     */
    public boolean checkBorder;

    /**
     * Fluent builder that writes into one action instance. build returns that same instance, so
     * setter calls made after build still change it.
     */
    public static class Buidler {

        public final TalkEditAction action = new TalkEditAction();

        public Buidler duration(long duration) {
            action.duration = duration;
            return this;
        }

        public Buidler content(String content) {
            action.content = content;
            return this;
        }

        public Buidler checkBorder(boolean checkBorder) {
            action.checkBorder = checkBorder;
            return this;
        }

        public TalkEditAction build() {
            return action;
        }
    }
}
