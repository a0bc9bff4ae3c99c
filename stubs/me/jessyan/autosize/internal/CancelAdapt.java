/* Stand-in for AndroidAutoSize's marker interface (not served): an activity that opts out of screen adaptation. */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
