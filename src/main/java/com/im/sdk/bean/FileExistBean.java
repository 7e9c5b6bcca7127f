/*
 * Holds a status code, an integer curpos and an _id for the file existence check, each with a
 * getter and setter. toString prints these three values under the label DataBean, so log lines
 * read that way.
 */
package com.im.sdk.bean;

/**
 * @Description 文件上传的时候判断文件是否存在
 */

public class FileExistBean {

    /**
     * status : 200
     * curpos : 10618
     * _id : FmgOAOj_h-2O2rkAAAFr
     */

    private int status;
    private int curpos;
    private String _id;

    public int getCurpos() {
        return curpos;
    }

    public int getStatus() {
        return status;
    }

    public String get_id() {
        return _id;
    }

    public void setCurpos(int curpos) {
        this.curpos = curpos;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        return "DataBean{" +
                "status=" + status +
                ", curpos=" + curpos +
                ", _id='" + _id + '\'' +
                '}';
    }


}
