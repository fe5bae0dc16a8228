/*
 * Lazily loads four images and hands out cached ImageFrame objects, each cutting one rectangular
 * region out of an image. A frame id packs an image index (the kind) above bit 16 and a region
 * index in the low 16 bits; the *Id helpers build such ids and getFrame unpacks them to pick a
 * REGION_TABLE row and a cache slot. releaseFrame empties a cache slot, and releaseUnusedImages
 * frees an image only when its whole row of slots is empty.
 */
package com.alvazo.pinball.resource;

import com.alvazo.ImageFrame;
import com.alvazo.resource.ResourceManager;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Caches images and their sub-regions (frames) lazily, keyed by frame ids built with the *Id
 * helpers.
 */
public final class SpriteResources extends ResourceManager {

	/**
	 * One row per image, in the same order as IMAGE_PATHS; each entry is x, y, width, height, so
	 * the row is the kind and the entry is the region index of a frame id.
	 */
	private static final int[][][] REGION_TABLE = new int[][][] {
		// /title.png
		{
			{ 0, 0, 176, 215 }, { 0, 215, 101, 89 },
		},
		// /bonus_background.png
		{
			{ 0, 0, 18, 15 },
		},
		// /table_background.png
		{
			{ 0, 0, 18, 15 },
		},
		// /all.png
		{
			{ 0, 0, 176, 5 }, // 0
			{ 0, 5, 176, 3 }, // 1
			{ 0, 8, 176, 5 }, // 2
			{ 0, 13, 153, 168 }, // 3
			{ 0, 181, 140, 39 }, // 4
			{ 0, 220, 132, 2 }, // 5
			{ 0, 222, 121, 15 }, // 6
			{ 0, 237, 100, 48 }, // 7
			{ 0, 285, 97, 33 }, // 8
			{ 100, 237, 90, 9 }, // 9
			{ 121, 222, 69, 12 }, // 10
			{ 0, 318, 67, 69 }, // 11
			{ 100, 246, 66, 22 }, // 12
			{ 67, 318, 55, 64 }, // 13
			{ 122, 268, 46, 52 }, // 14
			{ 153, 13, 35, 19 }, // 15
			{ 153, 32, 30, 53 }, // 16
			{ 153, 85, 27, 21 }, // 17
			{ 153, 106, 27, 21 }, // 18
			{ 153, 127, 26, 33 }, // 19
			{ 153, 160, 25, 20 }, // 20
			{ 140, 181, 25, 20 }, // 21
			{ 165, 180, 24, 25 }, // 22
			{ 97, 285, 24, 25 }, // 23
			{ 122, 320, 24, 25 }, // 24
			{ 146, 320, 24, 25 }, // 25
			{ 168, 246, 22, 56 }, // 26
			{ 140, 201, 19, 20 }, // 27
			{ 170, 302, 19, 20 }, // 28
			{ 159, 205, 19, 11 }, // 29
			{ 170, 322, 17, 31 }, // 30
			{ 100, 268, 16, 13 }, // 31
			{ 122, 345, 15, 20 }, // 32
			{ 137, 345, 15, 20 }, // 33
			{ 152, 345, 14, 22 }, // 34
			{ 122, 365, 13, 22 }, // 35
			{ 179, 127, 11, 30 }, // 36
			{ 180, 85, 10, 9 }, // 37
			{ 180, 94, 9, 8 }, // 38
			{ 180, 106, 8, 15 }, // 39
			{ 178, 160, 8, 8 }, // 40
			{ 178, 168, 8, 11 }, // 41
			{ 183, 32, 7, 6 }, // 42
			{ 176, 8, 6, 5 }, // 43
			{ 183, 38, 6, 6 }, // 44
			{ 182, 1, 6, 5 }, // 45
			{ 182, 6, 6, 5 }, // 46
			{ 183, 44, 6, 5 }, // 47
			{ 183, 49, 6, 4 }, // 48
			{ 183, 53, 6, 4 }, // 49
			{ 183, 57, 6, 4 }, // 50
			{ 183, 61, 6, 11 }, // 51
			{ 183, 72, 5, 4 }, // 52
			{ 183, 76, 5, 3 }, // 53
			{ 166, 345, 4, 20 }, // 54
			{ 135, 365, 4, 20 }, // 55
			{ 186, 157, 4, 15 }, // 56
			{ 183, 79, 3, 6 }, // 57
			{ 187, 322, 3, 18 }, // 58
			{ 187, 340, 3, 18 }, // 59
		}
	};

	private static final String[] IMAGE_PATHS = new String[] {
		"/title.png",
		"/bonus_background.png",
		"/table_background.png",
		"/all.png",
	};

	/**
	 * Loaded images by kind; a slot stays null until loadImage first needs it and returns to null
	 * in releaseUnusedImages.
	 */
	private Image[] images;
	private ImageFrame[][] frames;

	public SpriteResources() {
		images = new Image[IMAGE_PATHS.length];

		// Every image gets a cache row as wide as the total of all region counts, 2 + 1 + 1 + 60 =
		// 64 slots.
		int frameCount =
			REGION_TABLE[0].length +
			REGION_TABLE[1].length +
			REGION_TABLE[2].length +
			REGION_TABLE[3].length;

		frames = new ImageFrame[images.length][frameCount];
	}

	private static int inBonusBackground(int frame) {
		return frame | 0x10000;
	}

	private static int inTableBackground(int frame) {
		return frame | 0x20000;
	}

	private static int inTitle(int frame) {
		// The title is image 0, so its id is the region index unchanged.
		return frame | 0;
	}

	/**
	 * Sets the image index in the upper 16 bits, e.g. spriteId(5) = 0x30005 selects region 5 of
	 * /all.png.
	 */
	private static int inSprites(int frame) {
		return frame | 0x30000;
	}

	public static final int bonusBackgroundId(int region) {
		return inBonusBackground(region);
	}

	public static final int tableBackgroundId(int region) {
		return inTableBackground(region);
	}

	public static final int titleId(int region) {
		return inTitle(region);
	}

	public static final int spriteId(int region) {
		return inSprites(region);
	}

	// a frame id keeps the image index in the upper 16 bits and the region index in the lower 16 bits
	private static int kindOf(int frame) {
		// Masking with 0x7fff0000 drops the sign bit before the shift; tableBackgroundId(1) =
		// 0x20001 yields kind 2 and index 1.
		return (frame & 0x7fff0000) >> 16;
	}

	private static int indexOf(int frame) {
		return frame & 0xffff;
	}

	/**
	 * Only the cached frame is dropped; the image stays loaded until releaseUnusedImages finds its
	 * row empty.
	 */
	public final void releaseFrame(int id) {
		int kind = kindOf(id);
		int frameIndex = indexOf(id);

		frames[kind][frameIndex] = null;
	}

	public final ImageFrame getFrame(int id) {
		int kind = kindOf(id);
		int frameIndex = indexOf(id);
		int x, y, w, h;

		// On a miss the image is loaded if needed, the region is read and a new frame is cached,
		// so later calls with the same id return the same object.
		if (frames[kind][frameIndex] == null) {
			Image image = loadImage(kind);

			x = REGION_TABLE[kind][frameIndex][0];
			y = REGION_TABLE[kind][frameIndex][1];
			w = REGION_TABLE[kind][frameIndex][2];
			h = REGION_TABLE[kind][frameIndex][3];

			// A negative value in any coordinate makes the frame cover the whole image.
			if ((x < 0) || (y < 0) || (w < 0) || (h < 0)) {
				x = 0;
				y = 0;
				w = image.getWidth();
				h = image.getHeight();
			}

			frames[kind][frameIndex] = new ImageFrame(image, x, y, w, h);
		}

		return frames[kind][frameIndex];
	}

	public final void releaseUnusedImages() {
		boolean release;

		// An image is freed only when none of its slots holds a frame; the next getFrame loads it
		// again.
		for (int i = 0; i < images.length; i++) {
			if (images[i] != null) {
				release = true;
				for (int j = 0; j < frames[i].length; j++) {
					if (frames[i][j] != null) {
						release = false;
						break;
					}
				}

				if (release) {
					images[i] = null;
				}
			}
		}
	}

	private Image loadImage(int kind) {
		if (images[kind] == null) {
			// On IOException the trace is printed and the slot stays null, so null is returned and
			// the next call tries again.
			try {
				images[kind] = Image.createImage(IMAGE_PATHS[kind]);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return images[kind];
	}

}
