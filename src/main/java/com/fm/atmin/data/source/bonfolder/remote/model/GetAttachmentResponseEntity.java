/*
 * Attachment metadata of four strings that can pass between Android components as a Parcelable;
 * the Parcel constructor and writeToParcel must stay symmetric.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAttachmentResponseEntity implements Parcelable {

    public String OriginalFileName;
    public String MimeType;
    public String AttachmentId;
    public String SourceUrl;

    /**
     * Reads the four strings in exactly the order writeToParcel writes them; adding or reordering
     * a field means changing both places, or values land in the wrong fields.
     */
    protected GetAttachmentResponseEntity(Parcel in) {
        OriginalFileName = in.readString();
        MimeType = in.readString();
        AttachmentId = in.readString();
        SourceUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OriginalFileName);
        dest.writeString(MimeType);
        dest.writeString(AttachmentId);
        dest.writeString(SourceUrl);
    }

    /**
     * Zero, since the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<GetAttachmentResponseEntity> CREATOR = new Creator<GetAttachmentResponseEntity>() {
        @Override
        public GetAttachmentResponseEntity createFromParcel(Parcel in) {
            return new GetAttachmentResponseEntity(in);
        }

        @Override
        public GetAttachmentResponseEntity[] newArray(int size) {
            return new GetAttachmentResponseEntity[size];
        }
    };

    /**
     * Builds an instance outside of unparceling, with every field left null.
     */
    public GetAttachmentResponseEntity() {

    }
}
