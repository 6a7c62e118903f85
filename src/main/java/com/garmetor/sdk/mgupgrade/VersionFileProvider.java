/*
 * An empty FileProvider subclass; all its behaviour comes from FileProvider.
 */
package com.garmetor.sdk.mgupgrade;

import androidx.core.content.FileProvider;

public class VersionFileProvider extends FileProvider {
}
