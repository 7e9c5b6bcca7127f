package com.jalrirex.framework.widget.indexablerv;

/**
 * 可按首字母索引的列表项：getIndexField() 给出用来生成索引的文字
 */
public interface Indexable {

    String getIndexField();

    void setIndexField(String index);

    /**
     * 生成索引后回调，传入计算出的索引文字
     */
    void updateIndex(String indexByString);
}
