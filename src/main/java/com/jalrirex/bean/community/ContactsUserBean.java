/*
 * Represents a phone contact for an indexed contact list, with a name, a number and a public
 * selection flag changed through setIsCheck.
 */
package com.jalrirex.bean.community;

import app.core.common.contacts.index.IndexableContact;

public class ContactsUserBean implements IndexableContact {

    /**
     * The display name and the name share this one field, so setDisplayName and setName overwrite
     * each other and getDisplayName always equals getName.
     */
    private String name;
    private String number;

    @Override
    public void setDisplayName(String name) {
        this.name = name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public void setSortKey(String name) {

    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }


    /**
     * 是否选择
     */
    public boolean isCheck = false;

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck){
        this.isCheck = isCheck;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
