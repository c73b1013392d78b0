/*
 * Serializable pair of an int index and a title string, both set once by the constructor.
 */
package com.vellanix.banking;

import java.io.Serializable;

public final class IndexedTitle
        implements Serializable {

    public IndexedTitle(int i, String t) {
        index = i;
        title = t;
    }

    int index;
    String title;
}
