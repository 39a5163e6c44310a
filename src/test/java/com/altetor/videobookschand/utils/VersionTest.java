/*
 * Checks Version parsing and ordering. Parts compare numerically one by one, so 1.9 is below 1.10,
 * and a missing part counts as zero, so 1.0 equals 1. Surrounding spaces are trimmed, and a
 * non-numeric part throws NumberFormatException.
 */
package com.altetor.videobookschand.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {

	@Test
	public void comparesPartByPart() {
		assertTrue(Version.fromString("1.1").compareTo(new Version(1, 0)) > 0);
		assertTrue(Version.fromString("1.9").compareTo(Version.fromString("1.10")) < 0);
		assertEquals(0, Version.fromString("1.0").compareTo(Version.fromString("1")));
		assertTrue(Version.fromString("2").compareTo(Version.fromString("1.5")) > 0);
	}

	@Test
	public void printsTheParsedForm() {
		assertEquals("1.2", Version.fromString(" 1.2 ").toString());
		assertEquals("3.0.7", Version.fromString("3.0.7").toString());
	}

	@Test(expected = NumberFormatException.class)
	public void refusesPartsThatAreNotNumbers() {
		Version.fromString("1.x");
	}
}
