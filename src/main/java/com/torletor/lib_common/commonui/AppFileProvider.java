/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.torletor.lib_common.commonui;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
