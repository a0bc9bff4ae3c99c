/*
 * Holds a fixed key, a changeable value and an observable checked flag for data binding. Only
 * setChecked tells bound views about a change; value changes are not announced. equals and
 * hashCode use key and value only, so two params that differ only in checked are equal. copy
 * returns a param with checked false.
 */
package com.torletor.lib_common.commonimpl.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import unnamed.BR;

public final class KeyValueParam extends BaseObservable {

  public final String key;

  public String value;

  /**
   * 是否被选中
   */
  public boolean checked;

  @Bindable
  public final boolean isChecked() {
    return this.checked;
  }

  /**
   * Fires BR.checked so that views bound to isChecked refresh.
   */
  public final void setChecked(boolean value) {
    this.checked = value;
    this.notifyPropertyChanged(BR.checked);
  }

  /**
   * Goes through the two-argument constructor first, so the notification in setChecked fires
   * before any observer can be attached.
   */
  public KeyValueParam(String key, String value, boolean checked) {
    this((String)Objects.requireNonNull(key), (String)Objects.requireNonNull(value));
    this.setChecked(checked);
  }

  public KeyValueParam(String key, String value) {
    super();
    key = (String)Objects.requireNonNull(key);
    value = (String)Objects.requireNonNull(value);
    this.key = key;
    this.value = value;
  }

  public final String component1() {
    return this.key;
  }

  public final String component2() {
    return this.value;
  }

  public final KeyValueParam copy(String key, String value) {
    key = (String)Objects.requireNonNull(key);
    value = (String)Objects.requireNonNull(value);
    return new KeyValueParam(key, value);
  }

  public final String getKey() {
    return this.key;
  }

  public final String getValue() {
    return this.value;
  }

  public final void setValue(String value) {
    value = (String)Objects.requireNonNull(value);
    this.value = value;
  }

  public String toString() {
    return "KeyValueParam(key=" + this.key + ", value=" + this.value + ")";
  }

  @Override
  public int hashCode() {
    // Combines the two string hashes; for example key "a" (97) and value "b" (98) give 97 * 31 +
    // 98 = 3105.
    return ((Object)this.key).hashCode() * 31 + ((Object)this.value).hashCode();
  }

  public boolean equals(Object oldItem) {
    if (this != oldItem) {
      if (oldItem instanceof KeyValueParam) {
        final KeyValueParam other = (KeyValueParam)oldItem;
        if (Intrinsics.areEqual(this.key, other.key)) {
          if (Intrinsics.areEqual(this.value, other.value)) {
            return true;
          }
        }

        return false;
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

  /**
   * Bit 1 of mask keeps the current key and bit 2 keeps the current value, so mask 3 yields a copy
   * equal to param; marker is not read.
   */
  public static KeyValueParam copyWithDefaults$default(KeyValueParam param, String key, String value, int mask, Object marker) {
    if ((mask & 1) != 0) {
      key = param.key;
    }

    if ((mask & 2) != 0) {
      value = param.value;
    }

    return param.copy(key, value);
  }
}
