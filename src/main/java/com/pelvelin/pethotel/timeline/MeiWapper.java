/*
 * Generic holder for an error flag and a list of results.
 */
package com.pelvelin.pethotel.timeline;

import java.util.ArrayList;

public class MeiWapper<T> {
    public boolean error;
    public ArrayList<T> results;

    /**
     * True only when there is no error and the list is empty. A null list throws when error is
     * false.
     */
    public boolean isEmpty() {
        return !error && results.isEmpty();
    }

}
