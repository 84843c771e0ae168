/*
 * Pairs a Uri with an absolute file path and flattens both into a Parcel, so the pair can be
 * passed between components and rebuilt on the other side.
 */
package com.quavimex.mediapicker.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UriPathInfo implements Serializable, Parcelable {


  /**
   * uri
   */
  public Uri uri;
  /**
   * Absolute path
   */
  public String absolutePath;


  public UriPathInfo(Uri uri, String path) {
    this.uri = uri;
    this.absolutePath = path;
  }


  /**
   * Reads the fields in the same order writeToParcel writes them, Uri first and then the path;
   * changing one order without the other mixes up the values.
   */
  protected UriPathInfo(Parcel in) {
    uri = in.readParcelable(Uri.class.getClassLoader());
    absolutePath = in.readString();
  }

  /**
   * Android looks up this static CREATOR field to rebuild instances, and arrays of them, from a
   * Parcel.
   */
  public static final Creator<UriPathInfo> CREATOR = new Creator<UriPathInfo>() {
    @Override
    public UriPathInfo createFromParcel(Parcel in) {
      return new UriPathInfo(in);
    }

    @Override
    public UriPathInfo[] newArray(int size) {
      return new UriPathInfo[size];
    }
  };

  @Override
  public int describeContents() {
    // 0 means no file descriptors are flattened into the parcel.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(uri, flags);
    dest.writeString(absolutePath);
  }
}
