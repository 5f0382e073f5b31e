/*
 * Realm-stored record that can also be passed between Android components as a Parcelable. Every
 * field is read and written through the realmGet$ and realmSet$ accessors of the Realm proxy
 * interface. A Realm-managed proxy subclass can override these accessors, while this class simply
 * uses its own fields. The parcel constructor and writeToParcel must handle the same ten fields in
 * the same order and with the same types. Otherwise values shift into the wrong fields on the
 * receiving side.
 */
package com.z3z.srthl.asw.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.com_z3z_srthl_asw_bean_MonoResultRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class MonoResult extends RealmObject implements Parcelable,com_z3z_srthl_asw_bean_MonoResultRealmProxyInterface {

    public long createTime;
    public String date;
    public String time;
    public boolean isNotice;
    public String noticeTimeStr;
    public int noticeTime;
    public int backgroundPosition;
    public String event;
    public long selectTime;
    public int state;

    /**
     * Reads fields in exactly the order writeToParcel writes them. isNotice travels as a byte, and
     * any nonzero byte means true.
     */
    public MonoResult(Parcel in) {
        // In a Realm proxy subclass this links the object to its Realm context before the setters
        // run. For a plain MonoResult the check is false and nothing happens.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$createTime(in.readLong());
        realmSet$date(in.readString());
        realmSet$time(in.readString());
        realmSet$isNotice(in.readByte() != 0);
        realmSet$noticeTimeStr(in.readString());
        realmSet$noticeTime(in.readInt());
        realmSet$backgroundPosition(in.readInt());
        realmSet$event(in.readString());
        realmSet$selectTime(in.readLong());
        realmSet$state(in.readInt());
    }

    /**
     * Realm needs a public no-argument constructor to create instances; it does the same proxy
     * check as the parcel constructor.
     */
    public MonoResult(){
            if (this instanceof RealmObjectProxy) {
                ((RealmObjectProxy)this).realm$injectObjectContext();
            }
        }

    /**
     * Rebuilds objects from parcels through the parcel constructor. newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<MonoResult> CREATOR = new Creator<MonoResult>() {
        @Override
        public MonoResult createFromParcel(Parcel in) {
            return new MonoResult(in);
        }

        @Override
        public MonoResult[] newArray(int size) {
            return new MonoResult[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(realmGet$createTime());
        parcel.writeString(realmGet$date());
        parcel.writeString(realmGet$time());
        // Writes 1 for true and 0 for false. For example, isNotice true goes out as byte 1 and is
        // read back as true.
        parcel.writeByte((byte) (realmGet$isNotice() ? 1 : 0));
        parcel.writeString(realmGet$noticeTimeStr());
        parcel.writeInt(realmGet$noticeTime());
        parcel.writeInt(realmGet$backgroundPosition());
        parcel.writeString(realmGet$event());
        parcel.writeLong(realmGet$selectTime());
        parcel.writeInt(realmGet$state());
    }

    /**
     * The accessors below read and write the plain fields directly. The parcel code goes through
     * them rather than the fields, so it also works on a Realm proxy.
     */
    @Override
    public int realmGet$backgroundPosition() {
        return this.backgroundPosition;
    }

    @Override
    public long realmGet$createTime() {
        return this.createTime;
    }

    @Override
    public String realmGet$date() {
        return this.date;
    }

    @Override
    public String realmGet$event() {
        return this.event;
    }

    @Override
    public boolean realmGet$isNotice() {
        return this.isNotice;
    }

    @Override
    public int realmGet$noticeTime() {
        return this.noticeTime;
    }

    @Override
    public String realmGet$noticeTimeStr() {
        return this.noticeTimeStr;
    }

    @Override
    public long realmGet$selectTime() {
        return this.selectTime;
    }

    @Override
    public int realmGet$state() {
        return this.state;
    }

    @Override
    public String realmGet$time() {
        return this.time;
    }

    @Override
    public void realmSet$backgroundPosition(int backgroundPosition) {
        this.backgroundPosition = backgroundPosition;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$event(String event) {
        this.event = event;
    }

    @Override
    public void realmSet$isNotice(boolean isNotice) {
        this.isNotice = isNotice;
    }

    @Override
    public void realmSet$noticeTime(int noticeTime) {
        this.noticeTime = noticeTime;
    }

    @Override
    public void realmSet$noticeTimeStr(String noticeTimeStr) {
        this.noticeTimeStr = noticeTimeStr;
    }

    @Override
    public void realmSet$selectTime(long selectTime) {
        this.selectTime = selectTime;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }
}
