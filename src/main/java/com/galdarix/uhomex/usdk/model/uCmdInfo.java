/*
 * Carries one command for a device: its attribute list, a sequence number and, for group commands,
 * a flag and a group name. It implements Parcelable so Android can flatten it into a Parcel and
 * rebuild it. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, or every value after the first mismatch is read into the wrong field.
 */
package com.galdarix.uhomex.usdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;

import java.util.ArrayList;
import java.util.List;

public class uCmdInfo implements Parcelable {
    private boolean isGroupCmd;
    private int cmdSn;
    private String groupCmdName;
    private List<uSDKDeviceAttribute> cmdAttrs;

    public uCmdInfo(){
    }

    public uCmdInfo(List<uSDKDeviceAttribute> cmdAttrs) {
        this.cmdAttrs = cmdAttrs;
    }

    public boolean isGroupCmd() {
        return isGroupCmd;
    }

    public void setIsGroupCmd(boolean isGroupCmd) {
        this.isGroupCmd = isGroupCmd;
    }

    public int getCmdSn() {
        return cmdSn;
    }

    public void setCmdSn(int cmdSn) {
        this.cmdSn = cmdSn;
    }

    public String getGroupCmdName() {
        return groupCmdName;
    }

    public void setGroupCmdName(String groupCmdName) {
        this.groupCmdName = groupCmdName;
    }

    public List<uSDKDeviceAttribute> getCmdAttrs() {
        return cmdAttrs;
    }

    public void setCmdAttrs(List<uSDKDeviceAttribute> cmdAttrs) {
        this.cmdAttrs = cmdAttrs;
    }

    //    ======================Implements Parcelable============================
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as a byte, 1 or 0, and the field order here must match the Parcel
        // constructor below.
        dest.writeByte(this.isGroupCmd ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cmdSn);
        dest.writeString(this.groupCmdName);
        dest.writeList(this.cmdAttrs);
    }

    protected uCmdInfo(Parcel in) {
        // Any nonzero byte reads back as true.
        this.isGroupCmd = in.readByte() != 0;
        this.cmdSn = in.readInt();
        this.groupCmdName = in.readString();
        // readList fills an existing list, so a new one is created first; after this constructor
        // cmdAttrs is never null.
        this.cmdAttrs = new ArrayList<uSDKDeviceAttribute>();
        // The element class loader is passed so each uSDKDeviceAttribute can be rebuilt from the
        // parcel.
        in.readList(this.cmdAttrs, uSDKDeviceAttribute.class.getClassLoader());
    }

    /**
     * Android uses this static field to rebuild instances and arrays of instances from a Parcel.
     */
    public static final Parcelable.Creator<uCmdInfo> CREATOR = new Parcelable.Creator<uCmdInfo>() {
        @Override
        public uCmdInfo createFromParcel(Parcel source) {
            return new uCmdInfo(source);
        }

        @Override
        public uCmdInfo[] newArray(int size) {
            return new uCmdInfo[size];
        }
    };
}
