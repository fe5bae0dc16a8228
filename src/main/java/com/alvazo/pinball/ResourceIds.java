/*
 * Sprite ids of the HUD images. Each is computed once by SpriteResources.spriteId from an index
 * when this class loads.
 */
package com.alvazo.pinball;

import com.alvazo.pinball.resource.SpriteResources;

public final class ResourceIds {

	/** The 90x9 region of /all.png: ten 9x9 digits. */
	public static final int HUD_FONT = SpriteResources.spriteId(9);
	public static final int BALL_ICON = SpriteResources.spriteId(40);
	public static final int TIMER_ICON = SpriteResources.spriteId(41);
	public static final int TIME_SEPARATOR = SpriteResources.spriteId(57);

}
