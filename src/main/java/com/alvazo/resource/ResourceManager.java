/*
 * Base class for sources of frames. Every constructor call stores the new object as the shared
 * instance, so getInstance returns the most recently made one, or null before any exists.
 */
package com.alvazo.resource;

import com.alvazo.ImageFrame;

/**
 * The shared source of frames; the last one made is the shared instance.
 */
public abstract class ResourceManager {

	private static ResourceManager instance;

	protected ResourceManager() {
		instance = this;
	}

	public static final ResourceManager getInstance() {
		return instance;
	}

	public abstract ImageFrame getFrame(int id);

}
