/*
 * Deep-copies a list by serializing it to bytes and reading it back.
 */
package com.allarel.couplepets.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class ListUtils {

    public static final String TAG = "ListUtils";

    /**
     * Copies the list and its elements through serialization, so the elements must be
     * Serializable. Gives null for a null list or when copying fails.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // writeObject also takes null and reads it back as null, which is how a null list
            // gives null without an exception.
            out.writeObject(src);
            out.flush();
            // The cast is unchecked, so a wrong element type only surfaces when an element is
            // used.
            return (List<T>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            // A failure, such as an element that is not Serializable, is only logged, and the
            // caller gets null.
            LogUtils.e(TAG, e.getMessage());
            return null;
        }
    }
}
