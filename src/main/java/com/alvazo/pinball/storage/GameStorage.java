/*
 * Keeps the player's name and last score in memory and in record 1 of the record store named by
 * STORE_NAME. The first getInstance reads them back. Each setter writes both values again, so
 * changing one field also rewrites the other with its current value.
 */
package com.alvazo.pinball.storage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The player name and the last score, kept together in one record of an RMS record store.
 */
public final class GameStorage {

	private static final String STORE_NAME = "pinball";

	private static GameStorage instance;

	public String playerName = "";
	public int score;

	private GameStorage() {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			if (store.getNumRecords() > 0) {
				// The record holds a UTF string followed by an int, in the order save writes them.
				// Any store or read error keeps the defaults: an empty name and score 0.
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				playerName = in.readUTF();
				score = in.readInt();
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final GameStorage getInstance() {
		if (instance == null) {
			instance = new GameStorage();
		}
		return instance;
	}

	public final void setScore(int score) {
		this.score = score;
		save();
	}

	public final void setPlayerName(String playerName) {
		this.playerName = playerName;
		save();
	}

	private void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(playerName);
			out.writeInt(score);
			byte[] record = bytes.toByteArray();

			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			// The first save adds the record, which takes id 1 in a new store. Every later save
			// overwrites record 1.
			if (store.getNumRecords() > 0) {
				store.setRecord(1, record, 0, record.length);
			} else {
				store.addRecord(record, 0, record.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
