/*
 * Caches one BitmapFont per frame id. Each font is built from the shared resource manager's frame
 * on the first request. The cache is static and is never emptied.
 */
package com.alvazo.ui.font;

import com.alvazo.resource.ResourceManager;
import com.alvazo.ui.BitmapFont;

import java.util.Hashtable;

public final class FontManager {

	private static final Hashtable fonts = new Hashtable();

	/**
	 * The font is built once from frame id and then shared.
	 */
	public static final BitmapFont getFont(int id) {
		Integer key = new Integer(id);
		BitmapFont font = (BitmapFont) fonts.get(key);
		if (font == null) {
			font = new BitmapFont(ResourceManager.getInstance().getFrame(id));
			fonts.put(key, font);
		}
		return font;
	}

}
