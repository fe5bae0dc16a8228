package com.alvazo.pinball;

import com.alvazo.pinball.resource.SpriteResources;

public final class ResourceIds {

	/** The 90x9 region of /all.png: ten 9x9 digits. */
	public static final int HUD_FONT = SpriteResources.kindId3(9);
	public static final int BALL_ICON = SpriteResources.kindId3(40);
	public static final int TIMER_ICON = SpriteResources.kindId3(41);
	public static final int TIME_SEPARATOR = SpriteResources.kindId3(57);

}
