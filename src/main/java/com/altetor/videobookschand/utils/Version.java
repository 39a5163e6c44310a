package com.altetor.videobookschand.utils;

/**
 * A dotted version such as "1.2". Versions compare part by part; a missing part counts as 0, so
 * 1.0 and 1 compare equal and 1.10 is above 1.9.
 */
public class Version implements Comparable<Version> {

	private final int[] _parts;

	public Version(int... parts) {
		_parts = parts.clone();
	}

	/**
	 * Parses "1.2"-style text; a part that is not a whole number throws NumberFormatException.
	 */
	public static Version fromString(String text) {
		String[] pieces = text.trim().split("\\.");
		int[] parts = new int[pieces.length];
		for (int i = 0; i < pieces.length; ++i) {
			parts[i] = Integer.parseInt(pieces[i].trim());
		}
		return new Version(parts);
	}

	@Override
	public int compareTo(Version other) {
		int length = Math.max(_parts.length, other._parts.length);
		for (int i = 0; i < length; ++i) {
			int difference = Integer.compare(part(i), other.part(i));
			if (difference != 0) {
				return difference;
			}
		}
		return 0;
	}

	private int part(int index) {
		return index < _parts.length ? _parts[index] : 0;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int part : _parts) {
			text.append(text.length() == 0 ? "" : ".").append(part);
		}
		return text.toString();
	}
}
