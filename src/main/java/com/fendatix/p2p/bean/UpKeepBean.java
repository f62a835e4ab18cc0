/*
 * Holds a car's maintenance status and carries it through an Android Parcel: a flag, the expected,
 * last-maintenance and current readings, the work done, and two times. Only isUpkeep is numeric;
 * every reading stays a String, so a caller that compares readings has to parse them first. The
 * Parcel writer and reader handle the seven fields in the same order.
 */
package com.fendatix.p2p.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpKeepBean implements Parcelable {

    /**
     * isUpkeep : 1
     * expectObd : 100
     * upKeepObd : 80
     * upKeepContent : 更换机油。刹车。
     * currentObd : 210
     */

    private int isUpkeep;
    /**
     * Readings arrive as text, as "100" in the sample above. Compared as Strings, "210" sorts
     * before "80", so numeric checks need parsing.
     */
    private String expectObd;
    private String upKeepObd;
    private String upKeepContent;
    private String currentObd;
    /**
     * upKeepTime and expectTime are absent from the sample above, but they are carried through the
     * Parcel after currentObd in the same way as the other strings.
     */
    private String upKeepTime;
    private String expectTime;

    public int getIsUpkeep() {
        return isUpkeep;
    }

    public void setIsUpkeep(int isUpkeep) {
        this.isUpkeep = isUpkeep;
    }

    public String getExpectObd() {
        return expectObd;
    }

    public void setExpectObd(String expectObd) {
        this.expectObd = expectObd;
    }

    public String getUpKeepObd() {
        return upKeepObd;
    }

    public void setUpKeepObd(String upKeepObd) {
        this.upKeepObd = upKeepObd;
    }

    public String getUpKeepContent() {
        return upKeepContent;
    }

    public void setUpKeepContent(String upKeepContent) {
        this.upKeepContent = upKeepContent;
    }

    public String getCurrentObd() {
        return currentObd;
    }

    public void setCurrentObd(String currentObd) {
        this.currentObd = currentObd;
    }

    public String getUpKeepTime() {
        return upKeepTime;
    }

    public void setUpKeepTime(String upKeepTime) {
        this.upKeepTime = upKeepTime;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isUpkeep goes first as an int and the Parcel constructor reads it first too; every
        // String after it keeps its slot only while both lists match.
        dest.writeInt(this.isUpkeep);
        dest.writeString(this.expectObd);
        dest.writeString(this.upKeepObd);
        dest.writeString(this.upKeepContent);
        dest.writeString(this.currentObd);
        dest.writeString(this.upKeepTime);
        dest.writeString(this.expectTime);
    }

    /**
     * Must be declared because the Parcel constructor removes the implicit default one; it leaves
     * isUpkeep at 0 and every String null.
     */
    public UpKeepBean() {
    }

    protected UpKeepBean(Parcel in) {
        this.isUpkeep = in.readInt();
        this.expectObd = in.readString();
        this.upKeepObd = in.readString();
        this.upKeepContent = in.readString();
        this.currentObd = in.readString();
        this.upKeepTime = in.readString();
        this.expectTime = in.readString();
    }

    public static final Parcelable.Creator<UpKeepBean> CREATOR = new Parcelable.Creator<UpKeepBean>() {
        @Override
        public UpKeepBean createFromParcel(Parcel source) {
            return new UpKeepBean(source);
        }

        @Override
        public UpKeepBean[] newArray(int size) {
            return new UpKeepBean[size];
        }
    };
}
