/*
 * Holds one bank card that Room stores as a row and that Android components can pass as a
 * Parcelable. Room builds rows through the no-argument constructor and the setters. writeToParcel
 * and the Parcel constructor copy all eight fields in one fixed order.
 */
package cn.tellazo.lieshang.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * A bank card as the server sends it (table bank_card_info). user_uuid and isSelected are set on
 * the device only.
 */
@Entity(tableName = "bank_card_info")
public class BankCardItem implements Parcelable {

    private boolean isSelected;
    /**
     * Room needs this key to be non-null, and a second card with the same uuid cannot be stored
     * beside the first.
     */
    @NonNull
    @PrimaryKey
    private String uuid;
    private String user_uuid;
    private String card;
    private String cardtype;
    private String create_time;
    private String bank_name;
    private String last_card;

    public BankCardItem() {
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @NonNull
    public String getUuid() {
        return uuid;
    }

    public void setUuid(@NonNull String uuid) {
        this.uuid = uuid;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getLast_card() {
        return last_card;
    }

    public void setLast_card(String last_card) {
        this.last_card = last_card;
    }

    public static final Creator<BankCardItem> CREATOR = new Creator<BankCardItem>() {
        @Override
        public BankCardItem createFromParcel(Parcel source) {
            return new BankCardItem(source);
        }

        @Override
        public BankCardItem[] newArray(int size) {
            return new BankCardItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean goes over as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        // The Parcel constructor reads the strings back by position, so these writes must keep
        // this order; swapping two of them, e.g. card and cardtype, would swap those values on the
        // other side.
        dest.writeString(uuid);
        dest.writeString(user_uuid);
        dest.writeString(card);
        dest.writeString(cardtype);
        dest.writeString(create_time);
        dest.writeString(bank_name);
        dest.writeString(last_card);
    }

    /**
     * Protected, so code outside the class and its subclasses gets instances through CREATOR.
     */
    protected BankCardItem(Parcel in) {
        isSelected = in.readByte() != 0;
        uuid = in.readString();
        user_uuid = in.readString();
        card = in.readString();
        cardtype = in.readString();
        create_time = in.readString();
        bank_name = in.readString();
        last_card = in.readString();
    }
}
