/*
 * A class with no members, so it neither stores nor does anything.
 */
package com.altetor.videobookschand.foliomodel.parser;

public class FolioXmlReader {}
