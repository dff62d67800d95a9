/*
 * Wraps a native configuration object. Each setter and accessor forwards the held pointer and this
 * wrapper to one native call, and enum arguments cross as their integer swigValue. The pointer is
 * stored here and, after upcasting, in GnConfigObject, so delete must release it here before the
 * superclass clears its own copy.
 */
package com.ixdavan.gnsdk;

public class GnConfig extends GnConfigObject {
  private transient long swigCPtr;

  public GnConfig(long cPtr, boolean cMemoryOwn) {
    super(gnsdk_javaJNI.GnConfig_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(GnConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Ownership is cleared before super.delete runs, because GnConfigObject.delete throws while it
    // still sees ownership. A repeat call, such as one from finalize, finds the pointer 0 and
    // skips the native delete.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      gnsdk_javaJNI.delete_GnConfig(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public GnConfig() {
    this(gnsdk_javaJNI.new_GnConfig__SWIG_0(), true);
  }

  public void set(GnConfigOptionAccess option_type) {
    // A null enum argument fails with NullPointerException at swigValue() before any native call
    // is made.
    gnsdk_javaJNI.GnConfig_set__SWIG_1(swigCPtr, this, option_type.swigValue());
  }

  public void set(GnConfigOptionEnable option_type, boolean enabled) {
    gnsdk_javaJNI.GnConfig_set__SWIG_2(swigCPtr, this, option_type.swigValue(), enabled);
  }

  public void set(String option_key, String option_value) {
    gnsdk_javaJNI.GnConfig_set__SWIG_0(swigCPtr, this, option_key, option_value);
  }

  public void set(GnConfigOptionLocation option_type, String location_string) {
    gnsdk_javaJNI.GnConfig_set__SWIG_3(swigCPtr, this, option_type.swigValue(), location_string);
  }

  public GnConfig(String config) {
    this(gnsdk_javaJNI.new_GnConfig__SWIG_1(config), true);
  }

  /**
   * The accessor wrappers are built with ownership false, so deleting them never frees native
   * memory; render passes true instead.
   */
  public GnConfigLookupDatabase lookupDatabase() {
    return new GnConfigLookupDatabase(gnsdk_javaJNI.GnConfig_lookupDatabase(swigCPtr, this), false);
  }

  public GnConfigManagerStorage managerStorage() {
    return new GnConfigManagerStorage(gnsdk_javaJNI.GnConfig_managerStorage(swigCPtr, this), false);
  }

  public GnString render() {
    return new GnString(gnsdk_javaJNI.GnConfig_render(swigCPtr, this), true);
  }

}
