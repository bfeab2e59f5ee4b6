// Stand-in for the flowlayout library's TagAdapter (not served): the items of a TagFlowLayout and their views.
package com.zhy.view.flowlayout;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;

    /** A null list counts as empty. */
    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() { return data.size(); }

    public T getItem(int position) { return data.get(position); }

    /** The view for the item at position; the layout adds it as a child. */
    public abstract View getView(FlowLayout parent, int position, T t);
}
