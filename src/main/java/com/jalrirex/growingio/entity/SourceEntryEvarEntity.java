/*
 * A plain mutable holder for a source chain, with names and ids at three levels plus the goods
 * source type and name.
 */
package com.jalrirex.growingio.entity;

public class SourceEntryEvarEntity {
    public String firstSourceName;
    public String goodSourceName;
    public String goodsSourceType;
    public String sndSourceId;
    public String sndSourceName;
    public String thirdSourceId;
    public String thirdSourceName;

    /**
     * Prints every field with its value in quotes; a null field shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "SourceEntryEvarEntity{firstSourceName='" + this.firstSourceName + "', sndSourceId='" + this.sndSourceId + "', sndSourceName='" + this.sndSourceName + "', thirdSourceId='" + this.thirdSourceId + "', thirdSourceName='" + this.thirdSourceName + "', goodsSourceType='" + this.goodsSourceType + "', goodSourceName='" + this.goodSourceName + "'}";
    }
}
