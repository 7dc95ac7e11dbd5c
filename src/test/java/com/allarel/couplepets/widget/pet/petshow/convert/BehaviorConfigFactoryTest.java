/*
 * Checks that BehaviorConfigFactory turns edit actions into a behaviour config. Remote script
 * steps, converted by ActionPoseConvert, become pose actions in their original order. A talk edit
 * action becomes a TalkAction with its content and duration. An empty list gives null.
 */
package com.allarel.couplepets.widget.pet.petshow.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.allarel.couplepets.utils.ListUtils;
import com.allarel.couplepets.widget.pet.PetFrames;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.action.PoseAction;
import com.allarel.couplepets.widget.pet.animation.action.TalkAction;
import com.allarel.couplepets.widget.pet.petshow.bean.RemoteActionRef;
import com.allarel.couplepets.widget.pet.petshow.bean.TalkEditAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BehaviorConfigFactoryTest {

    /**
     * Builds one script step; the duration is a string, as the bean holds it.
     */
    static RemoteActionRef ref(String ref, String duration) {
        RemoteActionRef step = new RemoteActionRef();
        step.ref = ref;
        step.duration = duration;
        return step;
    }

    @Test
    public void scriptStepsBecomeABehaviourInOrder() throws Exception {
        // Only the poses "left" and "jump" of pet 5 have frames.
        PetFrames.write(5, "left", "jump");
        List<RemoteActionRef> refs = ListUtils.deepCopy(Arrays.asList(ref("jump", "300"), ref(null, "1"), ref("wave", "200"), ref("stop", "400")));
        String out = "";
        // The manager converts a deep copy; a step without a ref is dropped, and "wave" is
        // missing from the package, so "left" plays.
        for (Action action : BehaviorConfigFactory.convert(ActionPoseConvert.getInstance().convertToEditAction(refs), "cat", 5).getActions()) {
            // Records each pose's duration and the folder of its first image, so "200left" means
            // the wave step kept its 200 ms but used the left frames.
            out += " " + ((PoseAction) action).mDuration + new File(((PoseAction) action).getPose().getImgs().get(0)).getParentFile().getName();
        }
        assertEquals(" 300jump 200left 400left", out);

        TalkAction talk = (TalkAction) BehaviorConfigFactory.convert(new TalkEditAction.Buidler()
                .duration(10000).content("hi").checkBorder(false).build(), "cat", 5).getActions().get(0);
        assertEquals("hi 10000", talk.getContent() + " " + talk.getDuration());
        // An empty list gives a null config rather than an empty one.
        assertNull(BehaviorConfigFactory.convert(new ArrayList<>(), "cat", 5));
    }
}
