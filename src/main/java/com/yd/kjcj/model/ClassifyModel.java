/*
 * A question category with kid, name and question count, as Gson reads it from classify, made
 * Parcelable so it can be put in an Intent or Bundle.
 */
package com.yd.kjcj.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassifyModel implements Parcelable {
    private String kid, name;
    private int shiti_count;

    public String getKid() { return kid; }
    public String getName() { return name; }
    public int getShiti_count() { return shiti_count; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kid);
        dest.writeString(name);
        dest.writeInt(shiti_count);
    }

    public static final Creator<ClassifyModel> CREATOR = new Creator<ClassifyModel>() {
        @Override
        public ClassifyModel createFromParcel(Parcel in) {
            ClassifyModel m = new ClassifyModel();
            m.kid = in.readString();
            m.name = in.readString();
            m.shiti_count = in.readInt();
            return m;
        }

        @Override
        public ClassifyModel[] newArray(int size) { return new ClassifyModel[size]; }
    };
}
