/*
 * Keeps only each name's first path segment from the host's native asset listing, dropping repeats
 * in first-seen order.
 */
package com.evvera.quotes;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Host fix, not app code: Robolectric's AssetManager.list also returns the files of sub-folders
 * ("folder/file"), where Android lists each sub-folder once by its name. This lists as Android
 * does. Registered for every run in robolectric.properties.
 */
@Implements(AssetManager.class)
public class AssetListShadow extends ShadowArscAssetManager14 {

	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		LinkedHashSet<String> names = new LinkedHashSet<String>();
		for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
			// Example: "a/x.txt", "a/y.txt" and "b.txt" give "a" and "b"; a name without a slash
			// comes back unchanged.
			names.add(name.split("/")[0]);
		}
		return names.toArray(new String[0]);
	}
}
