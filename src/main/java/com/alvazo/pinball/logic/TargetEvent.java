/*
 * Empty marker type passed to TableListener.onTargetEvent, carrying no data.
 */
package com.alvazo.pinball.logic;

public final class TargetEvent {
}
