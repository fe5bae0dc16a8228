/*
 * Empty marker type passed to TableListener.onSpinnerEvent, carrying no data.
 */
package com.alvazo.pinball.logic;

public final class SpinnerEvent {
}
