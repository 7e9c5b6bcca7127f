/*
 * Adapts a named contact with a number and a check mark to the Indexable interface, so the index
 * field and the name are the same stored value.
 */
package com.jalrirex.bean.community;

import com.jalrirex.framework.widget.indexablerv.Indexable;

public class IndexableContact implements Indexable {
    private String name;
    private String number;
    /**
     * Package-private and false by default; setChecked and isChecked write and read it.
     */
    boolean isCheck=false;

    @Override
    public String getIndexField() {
        return name;
    }

    /**
     * 更换索引，此处不处理
     */
    @Override
    public void updateIndex(String indexByString) {
    }

    /**
     * 需要根据什么来生成索引
     */
    @Override
    public void setIndexField(String index) {
        // Overwrites the name, so setIndexField("B") makes getName() return "B" too.
        this.name = index;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setChecked(boolean checked) {
        isCheck = checked;
    }

    public boolean isChecked() {
        return isCheck;
    }
}
