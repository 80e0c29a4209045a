/*
 * Empty type with no members, passed to TextPainter as its scroll bar argument.
 */
package com.belrinix.text;

public interface ScrollBar
{
}
