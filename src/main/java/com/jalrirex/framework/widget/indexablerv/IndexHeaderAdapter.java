package com.jalrirex.framework.widget.indexablerv;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表顶部的一组（如当前国家）：有自己的索引符号与标题，行视图用主列表的 adapter
 */
public class IndexHeaderAdapter<T> {
    public final IndexableAdapter<T> adapter;
    public final String index;
    public final String indexTitle;
    public final List<T> data;

    public IndexHeaderAdapter(IndexableAdapter<T> adapter, String index, String indexTitle, List<T> data) {
        this.adapter = adapter;
        this.index = index;
        this.indexTitle = indexTitle;
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
    }
}
