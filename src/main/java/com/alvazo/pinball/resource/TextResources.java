/*
 * The first getInstance reads the whole /texts.txt resource as UTF-8. It splits the text into
 * lines and maps each line's leading number to the rest of that line. getText then answers from
 * that table.
 */
package com.alvazo.pinball.resource;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The texts of /texts.txt, one "id text" a line, read once.
 */
public final class TextResources {

	private static TextResources instance;

	private final Hashtable texts = new Hashtable();

	private TextResources() {
		StringBuffer buffer = new StringBuffer();
		try {
			InputStream in = getClass().getResourceAsStream("/texts.txt");
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			int c;
			while ((c = reader.read()) != -1) {
				buffer.append((char) c);
			}
			reader.close();
		} catch (IOException e) {
			// A read error keeps whatever text was read before it, and the lines in that text
			// still get parsed.
			e.printStackTrace();
		}

		// Appending a newline gives the last line an end too, so a file with no trailing newline
		// still loses no entry.
		String all = buffer.append('\n').toString();
		int start = 0, end;
		while ((end = all.indexOf('\n', start)) >= 0) {
			String line = all.substring(start, end).trim();
			// After trim a line cannot start with a space, so only lines with no space at all,
			// including empty ones, are skipped. trim also drops a trailing carriage return, so
			// CRLF files parse the same. The line "6 Level one" maps key 6 to "Level one".
			int space = line.indexOf(' ');
			if (space > 0) {
				// A repeated id overwrites the text stored for it earlier.
				texts.put(Integer.valueOf(line.substring(0, space)), line.substring(space + 1));
			}
			start = end + 1;
		}
	}

	public static final TextResources getInstance() {
		if (instance == null) {
			instance = new TextResources();
		}
		return instance;
	}

	/**
	 * An unknown id gives "".
	 */
	public final String getText(int id) {
		String text = (String) texts.get(new Integer(id));
		return text == null ? "" : text;
	}

}
