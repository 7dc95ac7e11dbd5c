/*
 * Lists a pose's frame paths in number order from a folder on disk, falling back to the standing
 * pose's folder. The list is filled once, in the constructor.
 */
package com.allarel.couplepets.widget.pet.animation.bean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A pose of a pet: the numbered PNG frames (1.png, 2.png, ...) of one folder in its package.
 */
public class Pose {

    /**
     * The standing pose, which every package has.
     */
    public static final String LEFT = "left";

    public final List<String> imgs = new ArrayList<>();

    /**
     * Reads the frames of the named folder, or of "left" when the package lacks that pose.
     */
    public Pose(String petPath, String name) {
        addFrames(new File(petPath, name));
        // A package lacking both folders yields an empty list, which ResourceManager shows as a
        // placeholder.
        if (imgs.isEmpty()) {
            addFrames(new File(petPath, LEFT));
        }
    }

    private void addFrames(File folder) {
        // Stops at the first missing number: 1.png, 2.png and 4.png give two frames.
        for (int i = 1; new File(folder, i + ".png").isFile(); i++) {
            imgs.add(new File(folder, i + ".png").getPath());
        }
    }

    public List<String> getImgs() {
        return imgs;
    }
}
